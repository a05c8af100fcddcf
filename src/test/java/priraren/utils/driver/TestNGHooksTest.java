/*
 * Runs small test classes through a TestNG suite built in code to check three hooks.
 * LocalWebDriverListener must inject the suite's browser and quit it after each test method.
 * RetryAnalyzer must rerun a failed test once. TestContext must quit all drivers after the suite
 * when its provider asks. The case classes record what they observe in static fields, and the
 * outer tests read those fields after each run. Every run happens on a thread of its own, which
 * closes its driver afterwards.
 */
package priraren.utils.driver;

import static org.testng.Assert.assertEquals;
import static org.testng.Assert.assertFalse;
import static org.testng.Assert.assertThrows;
import static org.testng.Assert.assertTrue;

import priraren.testng.StubAppProvider;
import priraren.testng.TestContext;
import priraren.utils.driver.patient.PatientFirefoxDriver;
import priraren.utils.driver.patient.PatientWebDriver;

import java.util.Collections;
import java.util.List;

import org.openqa.selenium.WebDriverException;
import org.testng.TestListenerAdapter;
import org.testng.TestNG;
import org.testng.annotations.AfterMethod;
import org.testng.annotations.Test;
import org.testng.xml.XmlClass;
import org.testng.xml.XmlSuite;
import org.testng.xml.XmlTest;

public class TestNGHooksTest {

    /**
     * These are static so that the case classes, which TestNG creates itself, can report back.
     * None of them is reset between runs.
     */
    static boolean usedInjectedDriver;
    /**
     * This starts true, so the check fails if the case's afterMethod never runs.
     */
    static boolean driverLeftAfterMethod = true;
    static int flakyRuns;
    static int brokenRuns;
    static boolean quitAllDriversAfterSuite;
    static PatientWebDriver suiteDriver;
    static boolean driverHeldAfterSuite;

    /**
     * Builds a suite with one test whose 'browserName' parameter is 'firefox', which the listener
     * reads. It returns the adapter that collected passed and failed results.
     */
    private static TestListenerAdapter run(Class<?> testClass, boolean injectDriver) throws InterruptedException {
        XmlSuite suite = new XmlSuite();
        XmlTest test = new XmlTest(suite);
        test.setParameters(Collections.singletonMap("browserName", "firefox"));
        test.setXmlClasses(List.of(new XmlClass(testClass)));
        // false turns off TestNG's default listeners for this nested run.
        TestNG testng = new TestNG(false);
        testng.setXmlSuites(List.of(suite));
        TestListenerAdapter results = new TestListenerAdapter();
        testng.addListener(results);
        // Only the injection test adds the listener, so the other runs get drivers through Engine
        // alone.
        if (injectDriver) {
            testng.addListener(new LocalWebDriverListener());
        }
        // A thread of its own, so that no driver of this thread's is found first.
        Thread thread = new Thread(() -> {
            testng.run();
            // This is recorded after the suite hooks have run and before the thread's remaining
            // driver is closed.
            driverHeldAfterSuite = Engine.hasDriver();
            Engine.closeDriver();
        });
        thread.start();
        thread.join();
        return results;
    }

    @Test
    public void listenerInjectsTheSuitesBrowserAndQuitsItAfter() throws Exception {
        TestListenerAdapter results = run(InjectedDriverCase.class, true);
        assertEquals(results.getPassedTests().size(), 1);
        assertTrue(usedInjectedDriver);
        assertFalse(driverLeftAfterMethod);
    }

    @Test
    public void retryAnalyzerRetriesAFailedTestOnce() throws Exception {
        TestListenerAdapter results = run(RetriedCase.class, false);
        // Both methods ran twice. failsOnce passes on its retry and is reported once as passed,
        // while alwaysFails fails again and is reported once as failed.
        assertEquals(flakyRuns, 2);
        assertEquals(brokenRuns, 2);
        assertEquals(results.getPassedTests().size(), 1);
        assertEquals(results.getPassedTests().get(0).getName(), "failsOnce");
        assertEquals(results.getFailedTests().size(), 1);
        assertEquals(results.getFailedTests().get(0).getName(), "alwaysFails");
    }

    @Test
    public void contextQuitsAllDriversAfterTheSuiteWhenItsProviderAsks() throws Exception {
        // The case's provider reads this field during the run, so it must be set before run
        // starts.
        quitAllDriversAfterSuite = true;
        assertEquals(run(QuitAfterSuiteCase.class, false).getPassedTests().size(), 1);
        assertFalse(driverHeldAfterSuite);
        // The driver the case received must have been quit by the hook that runs after the suite.
        assertThrows(WebDriverException.class, suiteDriver::getWindowHandle);

        quitAllDriversAfterSuite = false;
        assertEquals(run(QuitAfterSuiteCase.class, false).getPassedTests().size(), 1);
        // With the switch off, the thread still holds its driver after the suite, and run then
        // closes it.
        assertTrue(driverHeldAfterSuite);
    }
}

/** Run by TestNGHooksTest's own TestNG run, not by the build's. */
class InjectedDriverCase {
    @Test
    public void usesInjectedDriver() {
        // Engine's driver must be a PatientFirefoxDriver and the very object wrapped by the
        // manager's EventFiringWebDriver, which shows the listener's browser is the one in use.
        TestNGHooksTest.usedInjectedDriver = Engine.getDriver() instanceof PatientFirefoxDriver
                && Engine.getDriver() == LocalDriverManager.getDriver().getWrappedDriver();
    }

    @AfterMethod
    public void afterMethod() {
        // This runs after the listener has handled the test method, so neither Engine nor the
        // manager should still hold a driver.
        TestNGHooksTest.driverLeftAfterMethod = Engine.hasDriver() || LocalDriverManager.getDriver() != null;
    }
}

class RetriedCase {
    @Test(retryAnalyzer = RetryAnalyzer.class)
    public void failsOnce() {
        // The pre-increment makes the first run see 1 and fail, and the retry see 2 and pass.
        assertTrue(++TestNGHooksTest.flakyRuns > 1);
    }

    @Test(retryAnalyzer = RetryAnalyzer.class)
    public void alwaysFails() {
        TestNGHooksTest.brokenRuns++;
        // This fails on every run, so the retry fails too.
        assertTrue(false);
    }
}

/**
 * Extends TestContext so that the context's after-suite behaviour takes part in this nested run.
 */
class QuitAfterSuiteCase extends TestContext {
    @Test
    public void startsADriver() {
        // Only the quit switch is overridden, so each outer test chooses it through the static
        // field.
        setPropertyProvider(new StubAppProvider(false) {
            @Override
            public boolean getQuitAllDriversAfterSuite() {
                return TestNGHooksTest.quitAllDriversAfterSuite;
            }
        });
        // getDriver starts the thread's driver, and the reference is kept so the outer test can
        // probe it after the suite.
        TestNGHooksTest.suiteDriver = getDriver();
    }
}
