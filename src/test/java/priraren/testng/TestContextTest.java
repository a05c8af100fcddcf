/*
 * Drives TestContext with StubAppProvider against the pages in stubs/app and frames.html. It
 * covers password and SSO login and logout, and the mapping from role to the provider's
 * credentials. It also covers refusal of calls made before a provider is set, screenshots on
 * demand and on failure, and SmartAssert's throw or log modes and failure count. Finally it covers
 * the helpers for page waits, window size, frames and key presses. Each test builds its own
 * context, so providers, names and flags are not shared, but the thread's browser driver is.
 */
package priraren.testng;

import static org.testng.Assert.assertEquals;
import static org.testng.Assert.assertFalse;
import static org.testng.Assert.assertTrue;

import priraren.BrowserTest;
import priraren.pageobjects.PO_Login_Side;
import priraren.pageobjects.elements.Dropdown;
import priraren.pageobjects.elements.PageElement;
import priraren.pageobjects.frames.Frames;
import priraren.utils.driver.patient.PatientFirefoxDriver;

import java.nio.file.Files;
import java.nio.file.Path;

import org.openqa.selenium.By;
import org.openqa.selenium.JavascriptExecutor;
import org.openqa.selenium.Keys;
import org.testng.ITestResult;
import org.testng.internal.TestResult;
import org.testng.annotations.Test;

public class TestContextTest extends BrowserTest {

    private final PageElement userShown = new PageElement(Frames.main, By.id("user"));

    /**
     * An empty anonymous subclass is enough to get a context. The case name 'Kontekst' becomes the
     * screenshot sub-folder and appears in SmartAssert messages.
     */
    private static TestContext context(boolean useSSO) {
        TestContext context = new TestContext() { };
        context.setPropertyProvider(new StubAppProvider(useSSO));
        context.setTestCaseName("Kontekst");
        return context;
    }

    /**
     * This passes only if the call throws a RuntimeException whose message is exactly the given
     * text. The AssertionError raised for a call that does not throw is an Error, so it escapes
     * the catch and fails the test.
     */
    private static void assertRefused(Runnable call, String message) {
        try {
            call.run();
            throw new AssertionError("not refused: " + message);
        } catch (RuntimeException e) {
            assertEquals(e.getMessage(), message);
        }
    }

    @Test
    public void passwordLoginTypesTheRolesCredentialsAndUpdatesLanguage() {
        TestContext context = context(false);
        context.setActiveUserRole(UserRole.SAGSBEHANDLER);
        // The role picks the provider's SAGSBEHANDLER credentials, so the page shows
        // 'sagsbehandler' as the logged-in user.
        context.doLogin();
        assertEquals(userShown.getText(), "sagsbehandler");
        // "Dansk" is chosen only once both alerts are accepted.
        assertEquals(new Dropdown(Frames.dashboard, By.id("switchLanguageSelect")).getVisibleText(), "Dansk");

        // The second argument makes the URL end in '?debug=true', and logging in again keeps the
        // same user.
        LoginLogout.login(context, true);
        assertTrue(context.getDriver().getCurrentUrl().endsWith("?debug=true"));
        assertEquals(userShown.getText(), "sagsbehandler");

        context.doLogout();
        PO_Login_Side.txtbox_BrugerKode.waitFor();
        // Logout is expected to clear every cookie and return to the login form.
        assertTrue(context.getDriver().manage().getCookies().isEmpty());
    }

    @Test
    public void ssoLoginPicksTheRoleOnlyWhenSsoIsOn() {
        TestContext context = context(true);
        // The SSO login picks the role by the key 'sagsbeh', and the page then shows the role name
        // rather than a username.
        context.doLogin("sagsbeh");
        assertEquals(userShown.getText(), "Sagsbehandler");

        // A context whose provider has SSO off refuses the keyed login with exactly this message.
        assertRefused(() -> context(false).doLogin("admin"), "SSO is disabled");
    }

    @Test
    public void rolesMapToTheProvidersCredentials() {
        TestContext context = context(false);
        // With no role set, the active user is the provider's default username.
        assertEquals(context.getActiveUser().getUsername(), "bruger");
        context.setActiveUserRole(UserRole.ADMIN);
        assertEquals(context.getActiveUser().getPassword(), "adminkode");
        // Setting a User directly also makes its role the active role.
        context.setActiveUser(new User("sb", "x", UserRole.SAGSBEHANDLER));
        assertEquals(context.getActiveUserRole(), UserRole.SAGSBEHANDLER);
        assertEquals(context.getLoginUrl(), StubAppProvider.app("login.html"));
        // The context's own switch overrides the provider's false and turns the login URL to the
        // SSO page.
        context.setSsoEnabled(true);
        assertEquals(context.getLoginUrl(), StubAppProvider.app("sso.html"));

        // A context without a provider refuses each of these four calls, each with its own
        // message.
        TestContext noProvider = new TestContext() { };
        assertRefused(noProvider::getActiveUser, "Property Provider must be set before getting active user");
        assertRefused(() -> noProvider.setActiveUserRole(UserRole.ADMIN),
                "Property Provider must be set before setting role for active user");
        assertRefused(noProvider::getLoginUrl, "Property Provider must be set before retrieving login url");
        assertRefused(noProvider::doScreenshot, "Property Provider must be set before doing screenshots");
    }

    @Test
    public void screenshotsArePngFilesUnderTheProvidersPath() throws Exception {
        TestContext context = context(false);
        open("frames.html");
        // The file must lie under the provider's folder plus the case name, and its name must
        // start with the given type and an underscore.
        Path shot = Path.of(context.doScreenshot("TYPE"));
        assertTrue(shot.startsWith(context.getPropertyProvider().getScreenShotsPath() + "Kontekst"));
        assertTrue(shot.getFileName().toString().startsWith("TYPE_"));
        // Byte 1 of every PNG file is 'P', part of the format's signature.
        assertEquals(Files.readAllBytes(shot)[1], (byte) 'P');

        // A TestResult marked FAILURE is enough to trigger the failure screenshot, whose file name
        // starts with 'EXCEPTION_'.
        TestResult failed = TestResult.newEmptyTestResult();
        failed.setStatus(ITestResult.FAILURE);
        context.doScreenshotIfIsFailure(failed);
        try (var shots = Files.list(shot.getParent())) {
            assertTrue(shots.anyMatch(p -> p.getFileName().toString().startsWith("EXCEPTION_")));
        }

        // The failure screenshot is run on a thread that owns no driver, and join waits for it
        // before the next step.
        Thread withoutDriver = new Thread(() -> context.doScreenshotIfIsFailure(failed));
        withoutDriver.start();
        withoutDriver.join();

        // With screenshots turned off, doScreenshot returns an empty string instead of a path.
        context.setScreeenShotsEnabled(false);
        assertEquals(context.doScreenshot("TYPE"), "");
    }

    @Test
    public void smartAssertThrowsOrLogsAndCounts() throws Exception {
        TestContext context = context(false);
        open("frames.html");
        SmartAssert counter = new SmartAssert();
        // The count is compared with its value before these assertions, so failures counted
        // earlier do not affect the check.
        int before = counter.getNumFailures();
        try {
            SmartAssert.assertEquals(context, "a", "b");
            throw new AssertionError("SmartAssert did not fail");
        } catch (AssertionError e) {
            // The message puts the first argument as the found value and the second as the
            // expected one.
            assertEquals(e.getMessage(), "in Kontekst: Expected b, but found a");
        }
        SmartAssert.assertTrue(context, true, "true is true");
        SmartAssert.assertPresent(new PageElement(Frames.dashboard, By.id("status")));

        // From here on, failures are logged and counted and get a screenshot instead of being
        // thrown.
        context.setContinueOnAssertionFailure(true);
        SmartAssert.assertFalse(context, true, "logged, not thrown");
        SmartAssert.assertExistence(context, By.id("nowhere"), "no such element");
        // Three failures are counted: the thrown assertEquals and the two logged ones. The passing
        // assertTrue and assertPresent add none.
        assertEquals(counter.getNumFailures(), before + 3);
        // A screenshot with no type lands in the same case folder where the logged failures'
        // 'IGNORED_SMART_ASSERTION_' shots were written.
        Path folder = Path.of(context.doScreenshot()).getParent();
        try (var shots = Files.list(folder)) {
            assertTrue(shots.anyMatch(p -> p.getFileName().toString().startsWith("IGNORED_SMART_ASSERTION_")));
        }
    }

    @Test
    public void pageHelpersWaitAndMove() {
        TestContext context = context(false);
        context.getDriver().get(StubAppProvider.app("start.html"));
        context.waitForPageToBeLoaded();
        assertTrue(context.isAjaxLoaded());
        // waitStart takes a PatientFirefoxDriver, so this cast requires the thread's driver to be
        // the Firefox one.
        context.waitStart((PatientFirefoxDriver) context.getDriver());

        context.doMaximizeWindow();
        // executeScript returns whole numbers as Long, so the width is widened to long so that
        // assertEquals compares equal objects.
        assertEquals((long) context.getDriver().manage().window().getSize().getWidth(),
                ((JavascriptExecutor) context.getDriver()).executeScript("return screen.availWidth"));

        // After gotoFrame the dashboard's document is current, so its title and refresh button are
        // found. resetFrameContext returns to the top document, where the button is absent.
        context.gotoFrame(Frames.dashboard);
        assertEquals(context.getDriver().getTitle(), "Forside");
        assertFalse(context.getDriver().findElements(By.id("opgaveoversigtOpdater")).isEmpty());
        context.resetFrameContext();
        assertTrue(context.getDriver().findElements(By.id("opgaveoversigtOpdater")).isEmpty());

        context.getDriver().get(StubAppProvider.app("login.html"));
        context.getDriver().findElement(By.id("userId")).click();
        // The key goes to the focused element, so TAB moves focus from the user field to the
        // password field.
        context.doPressKey(Keys.TAB);
        assertEquals(context.getDriver().switchTo().activeElement().getAttribute("id"), "password");
    }
}
