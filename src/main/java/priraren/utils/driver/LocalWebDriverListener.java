package priraren.utils.driver;

import org.openqa.selenium.support.events.EventFiringWebDriver;
import org.testng.IInvokedMethod;
import org.testng.IInvokedMethodListener;
import org.testng.ITestResult;

/**
 * Injects a driver into each test method: before the method it creates the browser that the
 * suite's parameter "browserName" names and hands it to {@link LocalDriverManager}, where
 * {@link Engine#getDriver()} finds it; after the method it quits that driver.
 * <p>
 * Register it in the suite: {@code <listeners><listener class-name="priraren.utils.driver.LocalWebDriverListener"/></listeners>}
 */
public class LocalWebDriverListener implements IInvokedMethodListener {

	@Override
	public void beforeInvocation(IInvokedMethod method, ITestResult testResult) {
		// Configuration methods are skipped, so a driver lives only for the span of one test
		// method.
		if (method.isTestMethod()) {
			// A suite without the parameter yields null, which is handed to the factory as it is.
			String browserName = method.getTestMethod().getXmlTest().getParameter("browserName");
			LocalDriverManager.setWebDriver(LocalDriverFactory.createInstance(browserName));
		}
	}

	@Override
	public void afterInvocation(IInvokedMethod method, ITestResult testResult) {
		if (method.isTestMethod()) {
			EventFiringWebDriver driver = LocalDriverManager.getDriver();
			// Null when no driver was set for this thread or it was already cleared.
			if (driver != null) {
				driver.quit();
				// Cleared after quitting, so no later method on this thread is handed the quit
				// driver.
				LocalDriverManager.setWebDriver(null);
			}
			// Also closes the driver that Engine holds for this thread, whether or not one was
			// injected.
			Engine.closeDriver();
		}
	}
}
