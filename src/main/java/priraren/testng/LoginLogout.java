/*
 * Logs a test session into the application, either by typing the active user's username and
 * password on the login page or by choosing a role on the SSO page. Both paths then run the same
 * recovery step. It waits for the page to load, can reload with a debug flag, and handles the
 * language dialog. TestContext supplies the driver, the login URL and the user, and logout goes
 * through the user menu.
 */
package priraren.testng;

import priraren.navigation.menu.fluent.MenuNavigator;
import priraren.pageobjects.PO_Login_Side;
import priraren.pageobjects.elements.Button;
import priraren.pageobjects.elements.Dropdown;
import priraren.pageobjects.frames.Frames;
import priraren.utils.driver.patient.PatientWebDriver;

import org.openqa.selenium.By;

public class LoginLogout
{
	public static void login(TestContext testContext, boolean enableDebug)
	{
		PatientWebDriver driver = testContext.getDriver();

		String url = testContext.getLoginUrl();
		String username = testContext.getActiveUser().getUsername();
		String password = testContext.getActiveUser().getPassword();

		driver.get(url);

		PO_Login_Side.txtbox_BrugerKode.sendKeys(username);
		PO_Login_Side.txtbox_password.sendKeys(password);
		PO_Login_Side.btn_Login.click();

		// The credentials are submitted before this, so it runs against the page that loads after
		// login.
		recoverAfterLogin(testContext, enableDebug, driver);
	}

	private static void recoverAfterLogin(TestContext testContext, boolean enableDebug,
			PatientWebDriver driver)
	{
		// Must finish before the language dropdown is looked up, or that element may not exist
		// yet.
		testContext.waitForPageToBeLoaded(); // \todo \fixme Should be using smartwaits instead
		// of waitForPageToBeLoaded();

		if (enableDebug)
		{
			String url = driver.getCurrentUrl();
			String newurl = url + "?debug=true";
			// Reloads the current page with the debug parameter, so the language check below runs
			// on the reloaded page.
			driver.get(newurl);
		}

		Dropdown language = new Dropdown(Frames.dashboard, By.id("switchLanguageSelect"));
		// When the dropdown already shows "Danish", the update button is clicked; otherwise no
		// alerts are expected and none are accepted.
		if (language.getVisibleText().equals("Danish"))
		{
			Button opdater = new Button(Frames.dashboard,
					By.xpath("//*[@onclick='changeActiveUserLanguage()']"));

			opdater.click();
			System.out.println("Changed language to Danish");

			// The two accepts must come in this order, since the second alert appears only after
			// the first is accepted.
			driver.acceptAlert(); // vi er klar over vi har en alert icon

			// Anden alert kommer når man trykker ja.
			driver.acceptAlert();
		}
	}

	/**
	 * Logs into icis via SSO with the given user role.
	 */

	public static void loginSSO(TestContext testContext, String userRoleString)
	{
		PatientWebDriver driver = testContext.getDriver();

		String url = testContext.getLoginUrl();

		driver.get(url);

		// Selects the dropdown option matching the role string through loosePick, in place of
		// typed credentials.
		PO_Login_Side.drp_User_Selector.loosePick(userRoleString);
		PO_Login_Side.lnk_Login_SSO_link.click();

		// The SSO path never enables the debug reload.
		recoverAfterLogin(testContext, false, driver);
	}

	public static void logout(TestContext testContext)
	{
		MenuNavigator.userMenu().logUd();
	}
}
