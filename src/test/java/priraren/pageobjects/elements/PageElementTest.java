/*
 * Exercises PageElement and Button against frames.html. Most elements there sit in the dashboard
 * frame, and a 'where' marker sits in the main frame. Calls alternate between frames, so the tests
 * expect each operation to switch to its own element's frame before locating it. The tests cover
 * typing, clearing, three kinds of click, waits for text and for late elements, failure after the
 * driver timeout, repeated clicks and clicks that open new windows.
 */
package priraren.pageobjects.elements;

import static org.testng.Assert.assertEquals;
import static org.testng.Assert.assertFalse;
import static org.testng.Assert.assertNotEquals;
import static org.testng.Assert.assertTrue;

import priraren.BrowserTest;
import priraren.pageobjects.frames.Frames;
import priraren.utils.driver.patient.PatientWebDriver;

import org.openqa.selenium.By;
import org.testng.annotations.Test;

public class PageElementTest extends BrowserTest {

    /**
     * These are created once per test instance and reused across tests. Each test calls open
     * first, so they are looked up in the freshly loaded page.
     */
    private final PageElement field = new PageElement(Frames.dashboard, By.id("field"));
    private final PageElement locked = new PageElement(Frames.dashboard, By.id("locked"));
    private final PageElement status = new PageElement(Frames.dashboard, By.id("status"));
    private final PageElement where = new PageElement(Frames.main, By.id("where"));

    @Test
    public void operationsFindTheirElementInItsFrame() {
        open("frames.html");
        PageElement button = new PageElement(Frames.dashboard, By.id("button"));
        PageElement check = new PageElement(Frames.dashboard, By.id("check"));

        field.clear();
        field.sendKeys("abc");
        // Reading from the main frame right after typing in the dashboard frame checks that the
        // element switches frames by itself.
        assertEquals(where.getText(), "main");
        assertEquals(field.getAttribute("value"), "abc");
        assertEquals(field.getTagName(), "input");
        assertFalse(field.isReadOnly());

        button.click();
        // Each of the three click variants must register one click, so the page's counter reaches
        // 'CLICKED 3'.
        button.clickUsingJS();
        button.clickAttemptUsingJS();
        status.waitUntilTextEquals("CLICKED 3");
        button.waitUntilClickable();
        assertTrue(check.isSelected() && check.isEnabled() && check.isDisplayed());

        new PageElement(Frames.dashboard, By.id("form")).submit();
        status.waitUntilTextContains("Submit");
        // The inputs are searched relative to the form element, and the form holds three.
        assertEquals(new PageElement(Frames.dashboard, By.id("form")).findElements(By.tagName("input")).size(), 3);
    }

    @Test
    public void clearLeavesReadOnlyFieldUnlessForced() {
        open("frames.html");
        assertTrue(locked.isReadOnly());
        // Plain clear is expected to skip a read-only field, so its value stays 'fixed', while
        // clearForced empties it anyway.
        locked.clear();
        assertEquals(locked.getAttribute("value"), "fixed");
        locked.clearForced();
        assertEquals(locked.getAttribute("value"), "");
    }

    @Test
    public void waitsForLateElement() {
        open("frames.html");
        // The 'arrived' element appears only after 'late' is clicked, and waitFor must block until
        // it exists before getText reads it.
        new PageElement(Frames.dashboard, By.id("late")).click();
        PageElement arrived = new PageElement(Frames.dashboard, By.id("arrived"));
        arrived.waitFor();
        assertEquals(arrived.getText(), "here");
    }

    @Test
    public void operationOnMissingElementFailsAfterTimeout() {
        PatientWebDriver driver = open("frames.html");
        driver.setTimeout(1000);
        long t0 = System.currentTimeMillis();
        try {
            // 'arrived' exists only after 'late' is clicked, which this test never does, so the
            // lookup must give up with NoSuchElementException.
            new PageElement(Frames.dashboard, By.id("arrived")).click();
            throw new AssertionError("clicked an element that is not there");
        } catch (org.openqa.selenium.NoSuchElementException expected) {
        }
        assertTrue(System.currentTimeMillis() - t0 >= 1000);
    }

    @Test
    public void clicksUntilGoneOrDisabled() {
        open("frames.html");
        Button disabling = new Button(Frames.dashboard, By.id("disabling"));
        // Expected to keep clicking until the button reports itself disabled.
        disabling.clickUntilDisabled();
        assertFalse(disabling.isEnabled());

        // Reloading the page gives the second check the initial page, and the returned driver is
        // needed for the manual frame switch below.
        PatientWebDriver driver = open("frames.html");
        new PageElement(Frames.dashboard, By.id("vanishing")).clickElementUntilNotPresent();
        // findElements on the raw driver searches only the current frame, so the dashboard frame
        // is entered first.
        driver.goTo(Frames.dashboard);
        assertTrue(driver.findElements(By.id("vanishing")).isEmpty());
    }

    @Test
    public void clicksIntoNewWindows() {
        PatientWebDriver driver = open("frames.html");
        String parent = driver.getWindowHandle();
        PageElement popup = new PageElement(Frames.dashboard, By.id("popup"));

        // The driver is left on the new window, whose title is 'Popup', and the saved handle is
        // used to switch back.
        popup.clickElementAndSwitchToNewWindow();
        assertEquals(driver.getTitle(), "Popup");
        driver.switchTo().window(parent);

        // The script-based variant is expected to return the handle of the window it started from
        // while leaving the driver on the new window.
        assertEquals(popup.clickJSElementAndSwitchToNewWindow(), parent);
        assertNotEquals(driver.getWindowHandle(), parent);
        assertEquals(driver.getTitle(), "Popup");
        driver.switchTo().window(parent);
        // This runs after switching back, so the parent window is the active one. The driver is
        // shared with later browser tests.
        driver.closeNonactiveWindows();
    }
}
