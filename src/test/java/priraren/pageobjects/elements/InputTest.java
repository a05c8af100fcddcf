/*
 * Checks Input.sendKeys on elements.html. Text must end up in an ordinary field, and an empty
 * string must leave the field unchanged. A read-only field must keep its value. A field that
 * cannot hold the whole text must keep what it accepted, without sendKeys throwing.
 */
package priraren.pageobjects.elements;

import static org.testng.Assert.assertEquals;

import priraren.BrowserTest;
import priraren.pageobjects.frames.Frames;

import org.openqa.selenium.By;
import org.testng.annotations.Test;

public class InputTest extends BrowserTest {

    @Test
    public void typesUntilTheFieldHoldsTheText() {
        open("elements.html");
        Input navn = new Input(Frames.defaultContent, By.id("navn"));
        navn.sendKeys("Jens");
        assertEquals(navn.getInputText(), "Jens");
        // An empty string must not clear what is already there.
        navn.sendKeys("");
        assertEquals(navn.getInputText(), "Jens");
    }

    @Test
    public void leavesReadOnlyFieldAsItIs() {
        open("elements.html");
        Input laast = new Input(Frames.defaultContent, By.id("laast"));
        laast.sendKeys("nyt");
        assertEquals(laast.getInputText(), "fast");
    }

    @Test
    public void keepsWhatTheFieldTookWhenItNeverHoldsTheText() {
        open("elements.html");
        Input kort = new Input(Frames.defaultContent, By.id("kort"));
        // Only the first three characters are expected to stay, and the test expects sendKeys to
        // return normally rather than throw.
        kort.sendKeys("abcdef");
        assertEquals(kort.getInputText(), "abc");
    }
}
