package priraren.testng;

import priraren.pageobjects.PO_Navigation;
import priraren.pageobjects.frames.IFrame;
import priraren.utils.TO_Tools;
import priraren.utils.driver.Engine;
import priraren.utils.driver.patient.PatientFirefoxDriver;
import priraren.utils.driver.patient.PatientWebDriver;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.apache.commons.io.FileUtils;
import org.openqa.selenium.JavascriptExecutor;
import org.openqa.selenium.Keys;
import org.openqa.selenium.OutputType;
import org.openqa.selenium.TakesScreenshot;
import org.openqa.selenium.WebDriver;
import org.openqa.selenium.interactions.Actions;
import org.testng.ITestResult;
import org.testng.annotations.AfterSuite;

public abstract class TestContext
{
	private PropertyProvider propertyProvider;
	private User activeUser;
	private UserRole activeUserRole = UserRole.DEFAULT;
	protected String testCaseName = this.getClass().getSimpleName();

	/**
	 * Should we continue on unhandled assertion failures? Intended for use during development.
	 * Default: disabled
	 */
	protected boolean continueOnAssertionFailure = false;

	private boolean screeenShotsEnabled = true;
	private boolean ssoEnabled;
	/**
	 * Static, so every test class loaded in the same JVM shares one timestamp for its screenshot
	 * folders.
	 */
	private static String testClassStartedAt = new SimpleDateFormat("yyyy-MM-dd-_HH-mm-ss")
			.format(new Date());

	public TestContext()
	{
		// Repeats the field initializer, so subclasses start with continue-on-failure disabled.
		continueOnAssertionFailure = false;
	}

	/**
	 * Waits for menu bar and opgaveoversigt to appear on dashboard
	 */
	protected void waitStart(PatientFirefoxDriver driver)
	{
		// \tbd It is p necessary to wait for Menu and opgaveoversigt?
		driver.findElementPatiently(PO_Navigation.btn_OpgaveoversigtOpdater);
		driver.findElementPatiently(PO_Navigation.btn_Menu);
	}

	/**
	 * Used for waiting for ajax-loaded to be complete.
	 * 
	 * @return false if ajax is not loaded, true if loading is complete.
	 */
	public boolean isAjaxLoaded()
	{
		JavascriptExecutor js = (JavascriptExecutor) getDriver();
		return js.executeScript("return document.readyState").toString().equals(
				"complete");
	}

	/**
	 * Waits up to about 10 seconds for page to be loaded. Returns at once if the page is already
	 * loaded; otherwise polls until the page is loaded and its source has changed, then sleeps
	 * another half second.
	 */
	public void waitForPageToBeLoaded()
	{
		WebDriver webDriver = getDriver();
		// Captured before the readiness check so a navigation can be detected by a change in the
		// source.
		String oldPage = webDriver.getPageSource();
		if (isAjaxLoaded())
			return;

		for (int i=0; i<100; i++)
		{
			try
			{
				Thread.sleep(100);
			} catch (InterruptedException e)
			{
				System.out.println("Thread interrupted");
				Thread.currentThread().interrupt();
				break;
			}
			String newPage = webDriver.getPageSource();
			// Requires both ready state and changed source; a page that reloads to identical
			// source waits the full 10 s.
			if (isAjaxLoaded() && !oldPage.equals(newPage))
				break;
		}

		// sleep another half a second to make sure page is fully loaded
		TO_Tools.sleep(500);
	}

	public PatientWebDriver getDriver()
	{
		return Engine.getDriver();
	}

	public PropertyProvider getPropertyProvider()
	{
		return propertyProvider;
	}

	public void setPropertyProvider(PropertyProvider propertyProvider)
	{
		this.propertyProvider = propertyProvider;
		// SSO mode is copied from the provider at this moment; a later setSsoEnabled call
		// overrides it.
		ssoEnabled = getPropertyProvider().getUseSSO();
	}

	public User getActiveUser()
	{
		if (getPropertyProvider() == null)
			throw new RuntimeException(
					"Property Provider must be set before getting active user");

		// Lazily resolves the current role, DEFAULT unless set, into credentials on first access.
		if (this.activeUser == null)
			setActiveUserRole(this.activeUserRole);

		return this.activeUser;
	}

	public void setActiveUser(User activeUser)
	{
		this.activeUser = activeUser;
		// Keeps role and user in step so the lazy lookup in getActiveUser uses the same role.
		this.activeUserRole = activeUser.getUserRole();
	}

	public UserRole getActiveUserRole()
	{
		return activeUserRole;
	}

	public void setActiveUserRole(UserRole userRole) throws RuntimeException
	{
		if (getPropertyProvider() == null)
			throw new RuntimeException(
					"Property Provider must be set before setting role for active user");

		// Credentials are still replaced under SSO; only the login path ignores them.
		if (isSsoEnabled())
			System.out.println("SSO enabled, so setting active user role does not have any affect");

		switch (userRole)
		{
		case DEFAULT:
			this.setActiveUser(new User(getPropertyProvider().getUsername(),
					getPropertyProvider().getPassword(), UserRole.DEFAULT));
			break;
		case SAGSBEHANDLER:
			this.setActiveUser(new User(getPropertyProvider().getSagsbehandlerUserName(),
					getPropertyProvider().getSagsbehandlerPassword(), UserRole.SAGSBEHANDLER));
			break;
		case ADMIN:
			this.setActiveUser(new User(getPropertyProvider().getAdminUserName(),
					getPropertyProvider().getAdminPassword(), UserRole.ADMIN));
			break;
		default:
			System.out.println("Should never end up here");
			break;
		}
	}

	public String getLoginUrl() throws RuntimeException
	{
		if (getPropertyProvider() == null)
			throw new RuntimeException(
					"Property Provider must be set before retrieving login url");
		// The URL follows the SSO flag at call time, not the provider's current setting.
		if (isSsoEnabled())
			return getPropertyProvider().getUrlSSO();
		else
			return getPropertyProvider().getUrl();
	}

	public String getTestCaseName()
	{
		return testCaseName;
	}

	public void setTestCaseName(String testCaseName)
	{
		this.testCaseName = testCaseName;
	}

	public boolean isScreeenShotsEnabled()
	{
		return screeenShotsEnabled;
	}

	public void setScreeenShotsEnabled(boolean screeenShotsEnabled)
	{
		this.screeenShotsEnabled = screeenShotsEnabled;
	}

	public boolean isSsoEnabled()
	{
		return ssoEnabled;
	}

	public void setSsoEnabled(boolean ssoEnabled)
	{
		this.ssoEnabled = ssoEnabled;
	}

	/**
	 * Takes a screenshot and saves it to a folder specified by
	 * {@link PropertyProvider#getScreenShotsPath()}.
	 * 
	 * @param screenshotTypeIdentifier
	 *          I.e. "EXCEPTION"
	 * @return Path of the created screenshot, or empty string if screenshots are disabled and no
	 *         screenshot was created.
	 */
	public String doScreenshot(String screenshotTypeIdentifier)
	{
		if (getPropertyProvider() == null)
			throw new RuntimeException("Property Provider must be set before doing screenshots");
		if (!screeenShotsEnabled)
		{
			// An empty string means no screenshot; callers cannot tell this apart from a written
			// path.
			return "";
		}

		String fileName = null;
		// Second resolution only, so two screenshots of one type within a second share a name and
		// the later overwrites.
		String time = new SimpleDateFormat("HH-mm-ss").format(new Date());

		File scrFile = ((TakesScreenshot) Engine.getDriver()).getScreenshotAs(OutputType.FILE);

		try
		{
			// The provider path is concatenated without a separator, so it must end with one
			// itself.
			fileName = getPropertyProvider().getScreenShotsPath() + generateFolderName() + "/" +
					screenshotTypeIdentifier + "_" + time + ".png";
			FileUtils.copyFile(scrFile, new File(fileName));
		} catch (IOException e)
		{
			// On a copy failure the path is still returned although no file was written.
			e.printStackTrace();
		}

		return fileName;
	}

	public String doScreenshot()
	{
		return doScreenshot("img");
	}

	public void doLogin()
	{
		LoginLogout.login(this, false);
	}

	public void doLogin(String userRoleString)
	{
		// The role-string login exists only for SSO; password login goes through doLogin().
		if (!isSsoEnabled())
			throw new RuntimeException("SSO is disabled");

		LoginLogout.loginSSO(this, userRoleString);
	}

	public void doLogout()
	{
		LoginLogout.logout(this);
		// Cookies are cleared after the logout menu action so the next login starts without a
		// session.
		getDriver().manage().deleteAllCookies();
	}

	public void doMaximizeWindow()
	{
		getDriver().manage().window().maximize();
	}

	public void doPressKey(Keys key)
	{
		Actions builder = new Actions(getDriver());
		builder.sendKeys(key).perform();
	}

	public void gotoFrame(IFrame iFrame)
	{
		getDriver().goTo(iFrame);
	}

	public void resetFrameContext()
	{
		getDriver().switchTo().defaultContent();
	}

	private String generateFolderName()
	{

		// Example: test case "Foo" started 09:05:07 gives "Foo/test_started_at_<date>-_09-05-07".
		return testCaseName + "/test_started_at_" + testClassStartedAt;
	}

	/**
	 * Takes a screenshot if test result is not successful and save it.
	 */
	public void doScreenshotIfIsFailure(ITestResult result)
	{
		if (!result.isSuccess())
		{
			// Without a driver on this thread no screenshot can be taken, so only a message is
			// printed.
			if (!Engine.hasDriver())
			{
				System.err.printf("Error: Attempted to take screenshot upon failure of %s, but no"
						+ " driver was found. Perhaps you are using parallel=\"methods\" in your"
						+ " test suite?%n", testCaseName);
			} else
			{
				doScreenshot("EXCEPTION");
			}
		}
	}

	/**
	 * Enables or disables "continue on assertion failure" mode.
	 * 
	 * This is useful during development, as it allows you to see multiple failures at once.
	 */
	public void setContinueOnAssertionFailure(boolean enable)
	{
		this.continueOnAssertionFailure = enable;
	}

	public boolean getContinueOnAssertionFailure()
	{
		return continueOnAssertionFailure;
	}

	/**
	 * Quits every thread's driver once the suite ends, when the provider asks for it.
	 */
	@AfterSuite(alwaysRun = true)
	public void quitAllDriversAfterSuite()
	{
		if (getPropertyProvider() != null && getPropertyProvider().getQuitAllDriversAfterSuite())
			Engine.stop();
	}
}
