/*
 * Checks Dropdown against the colour select on elements.html. It covers picking by option value,
 * by exact visible text, by case-insensitive loose text and by index. It also checks that a
 * missing value fails only after the driver's timeout and leaves the selection as it was.
 */
package priraren.pageobjects.elements;

import static org.testng.Assert.assertEquals;
import static org.testng.Assert.assertTrue;

import priraren.BrowserTest;
import priraren.pageobjects.frames.Frames;

import org.openqa.selenium.By;
import org.openqa.selenium.WebDriverException;
import org.testng.annotations.Test;

public class DropdownTest extends BrowserTest {

    private final Dropdown farve = new Dropdown(Frames.defaultContent, By.id("farve"));

    @Test
    public void picksByValueTextLooseTextAndIndex() {
        open("elements.html");
        farve.pick("b");
        assertEquals(farve.getVisibleText(), "Blue");
        farve.pickByVisibleText("Red");
        assertEquals(farve.getVisibleText(), "Red");
        // The test expects 'BLUE' to select 'Light Blue', not the 'Blue' option picked earlier.
        farve.loosePick("BLUE");
        assertEquals(farve.getVisibleText(), "Light Blue");
        // Index 2 is expected to land on 'Blue', the same option that value 'b' chose.
        farve.pick(2);
        assertEquals(farve.getVisibleText(), "Blue");
    }

    @Test
    public void missingValueFailsAfterTimeout() {
        // Shortening the timeout to one second keeps the failure quick. The elapsed-time check
        // then shows the pick kept trying for at least that long.
        open("elements.html").setTimeout(1000);
        long t0 = System.currentTimeMillis();
        try {
            farve.pick("gul");
            throw new AssertionError("picked a value that is not there");
        } catch (WebDriverException expected) {
        }
        assertTrue(System.currentTimeMillis() - t0 >= 1000);
        // open reloads the page, so 'Red' is the selection before any pick, and the failed pick
        // must leave it unchanged.
        assertEquals(farve.getVisibleText(), "Red");
    }
}
