/*
 * Tests three widgets on elements.html. DatePicker must choose a day two months ahead and leave
 * the driver on the starting window. Menu must hover and pick a sub-entry. PageElement.waitingFor
 * must repeat a click or key press until another element appears.
 */
package priraren.pageobjects.elements;

import static org.testng.Assert.assertEquals;

import priraren.BrowserTest;
import priraren.pageobjects.frames.Frames;
import priraren.utils.driver.patient.PatientWebDriver;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import org.openqa.selenium.By;
import org.openqa.selenium.Keys;
import org.testng.annotations.Test;

public class PopupElementsTest extends BrowserTest {

    @Test
    public void datePickerPagesForwardAndPicksTheDay() {
        PatientWebDriver driver = open("elements.html");
        String parent = driver.getWindowHandle();
        Calendar day = Calendar.getInstance();
        // Going two months ahead makes the picker page forward past the current month. The day of
        // month carries over, clamped to the target month's length by Calendar.
        day.add(Calendar.MONTH, 2);

        new DatePicker(Frames.defaultContent, By.id("kalender"))
                .pick(new SimpleDateFormat("dd-MM-yyyy").format(day.getTime()));

        // pick must leave the driver on the window it started from.
        assertEquals(driver.getWindowHandle(), parent);
        // The chosen day appears in the 'dato' field as year-month-day, a different format from
        // the day-month-year string that pick takes.
        assertEquals(new Input(Frames.defaultContent, By.id("dato")).getInputText(),
                new SimpleDateFormat("yyyy-MM-dd").format(day.getTime()));
    }

    @Test
    public void menuHoversAndPicksTheSubMenu() {
        open("elements.html");
        new Menu(Frames.defaultContent, By.id("menu")).pick("Log ud");
        // Waiting for 'valgt' shows that the sub-menu entry was actually clicked after the hover.
        new PageElement(Frames.defaultContent, By.id("valgt")).waitFor();
    }

    @Test
    public void waitingForRepeatsTheActionUntilTheOtherIsThere() {
        open("elements.html");
        // waitingFor wraps the action. The click on 'vis' is expected to repeat until 'vist'
        // exists, and ENTER on 'tast' until 'tastet' exists.
        new PageElement(Frames.defaultContent, By.id("vis"))
                .waitingFor(new PageElement(Frames.defaultContent, By.id("vist"))).click();
        new PageElement(Frames.defaultContent, By.id("tast"))
                .waitingFor(new PageElement(Frames.defaultContent, By.id("tastet"))).pressKey(Keys.ENTER);
    }
}
