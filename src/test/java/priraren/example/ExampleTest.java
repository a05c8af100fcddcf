/*
 * Runs one end-to-end check against the application pages in stubs/app. Before the class, a
 * PropertyProvider is installed. The test logs in through TestContext, uses SmartAssert to check
 * that the dashboard's refresh button is displayed, and logs out. After each method a screenshot
 * is taken if the method failed, and after the class the thread's driver is closed. The nested
 * provider supplies the URLs, three pairs of credentials, the screenshot folder and the SSO and
 * quit-after-suite switches.
 */
package priraren.example;

import priraren.pageobjects.PO_Navigation;
import priraren.testng.PropertyProvider;
import priraren.testng.SmartAssert;
import priraren.testng.TestContext;
import priraren.utils.driver.Engine;

import java.io.File;
import java.nio.file.Paths;

import org.testng.ITestResult;
import org.testng.annotations.AfterClass;
import org.testng.annotations.AfterMethod;
import org.testng.annotations.BeforeClass;
import org.testng.annotations.Test;

/**
 * The README's example: logs in to the application, checks the dashboard and logs out.
 */
public class ExampleTest extends TestContext {

    @BeforeClass
    public void setUp() {
        // This must happen before any test method, because TestContext's user, login and
        // screenshot helpers refuse to work until a provider is set.
        setPropertyProvider(new StandInApplication());
    }

    @Test
    public void logsInAndSeesTheDashboard() {
        doLogin();
        SmartAssert.assertTrue(this, PO_Navigation.btn_OpgaveoversigtOpdater.isDisplayed(),
                "The task overview is not on the dashboard");
        doLogout();
    }

    @AfterMethod
    public void screenshotOnFailure(ITestResult result) {
        doScreenshotIfIsFailure(result);
    }

    @AfterClass(alwaysRun = true)
    public void tearDown() {
        // alwaysRun closes the driver even when setUp or the test failed.
        Engine.closeDriver();
    }

    /** The application under test and its users: here the stand-in pages in stubs/app. */
    static class StandInApplication implements PropertyProvider {
        private static String page(String name) {
            // The path resolves against the working directory, so stubs/app is only found when the
            // test runs from the project root. For example, login.html becomes a file: URI of its
            // absolute path.
            return Paths.get("stubs", "app", name).toAbsolutePath().toUri().toString();
        }

        public String getUrl() { return page("login.html"); }
        public String getUrlSSO() { return page("sso.html"); }
        public String getUsername() { return "bruger"; }
        public String getPassword() { return "kode"; }
        public String getSagsbehandlerUserName() { return "sagsbehandler"; }
        public String getSagsbehandlerPassword() { return "sbkode"; }
        public String getAdminUserName() { return "admin"; }
        public String getAdminPassword() { return "adminkode"; }
        /**
         * The folder sits under the JVM temp directory and ends in a separator, so file names can
         * be appended to it directly.
         */
        public String getScreenShotsPath() {
            return System.getProperty("java.io.tmpdir") + File.separator + "screenshots" + File.separator;
        }
        /**
         * False makes the context log in at getUrl's page rather than at the SSO page.
         */
        public boolean getUseSSO() { return false; }
        public boolean getQuitAllDriversAfterSuite() { return true; }
    }
}
