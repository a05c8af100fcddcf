/*
 * Exercises a PatientWebDriver opened on frames.html: lookups qualified by frame through
 * PageElement, patient finds that poll until late content appears, failure after an explicit
 * timeout, alert and window handling, and the wait returned by pause. The poll-period test puts
 * the driver's default back when it ends.
 */
package priraren.utils.driver.patient;

import static org.testng.Assert.assertEquals;
import static org.testng.Assert.assertTrue;

import priraren.BrowserTest;
import priraren.pageobjects.elements.PageElement;
import priraren.pageobjects.frames.Frames;

import org.openqa.selenium.By;
import org.openqa.selenium.NoAlertPresentException;
import org.openqa.selenium.TimeoutException;
import org.openqa.selenium.support.ui.ExpectedConditions;
import org.testng.annotations.Test;

public class PatientFirefoxDriverTest extends BrowserTest {

    @Test
    public void findsLateElementsInFrameInFrame() {
        PatientWebDriver driver = open("frames.html");
        assertEquals(driver.findElement(new PageElement(Frames.main, By.id("where"))).getText(), "main");

        driver.findElement(new PageElement(Frames.dashboard, By.id("late"))).click();
        // A patient find is used because "arrived" is expected only some time after the click on
        // "late".
        assertEquals(driver.findElementPatiently(By.id("arrived")).getText(), "here");
        assertEquals(driver.findElementsPatiently(new PageElement(Frames.dashboard, By.tagName("input"))).size(), 3);

        driver.goTo(Frames.main);
        // The explicit 1000 and 50 are the timeout and poll period; the next test shows the 1000
        // acting as a bound in milliseconds.
        assertEquals(driver.findElementsPatiently(By.id("where"), 1000, 50).size(), 1);
        assertEquals(driver.findElementPatiently(new PageElement(Frames.dashboard, By.id("status"))).getText(), "late");
    }

    @Test
    public void missingElementFailsAfterTheGivenTimeout() {
        PatientWebDriver driver = open("frames.html");
        driver.setPollPeriod(50);
        long t0 = System.currentTimeMillis();
        try {
            // "late" is never clicked here, so "arrived" cannot show up and the lookup must end in
            // NoSuchElementException.
            driver.findElementPatiently(new PageElement(Frames.dashboard, By.id("arrived")), 1000, 50);
            throw new AssertionError("found an element that is not there");
        } catch (org.openqa.selenium.NoSuchElementException expected) {
        }
        // An elapsed time of at least 1000 ms proves the driver kept polling for the whole timeout
        // instead of failing on the first miss.
        assertTrue(System.currentTimeMillis() - t0 >= 1000);
        driver.setPollPeriod(PatientFirefoxDriver.DEFAULT_POLL_PERIOD);
    }

    @Test
    public void acceptsAlertsAndClosesOtherWindows() {
        PatientWebDriver driver = open("frames.html");
        driver.acceptAlert(); // no popup: only a message
        driver.findElement(new PageElement(Frames.dashboard, By.id("alert"))).click();
        driver.pause().until(ExpectedConditions.alertIsPresent());
        driver.acceptAlert();
        try {
            driver.switchTo().alert();
            throw new AssertionError("the alert is still open");
        } catch (NoAlertPresentException expected) {
        }

        String parent = driver.getWindowHandle();
        driver.findElement(new PageElement(Frames.dashboard, By.id("popup"))).click();
        // Two clicks open two popups, which with the parent makes the three handles the wait below
        // expects.
        driver.findElement(new PageElement(Frames.dashboard, By.id("popup"))).click();
        // The cast to Guava's Predicate selects that overload of until for the lambda.
        driver.pause().until((com.google.common.base.Predicate<org.openqa.selenium.WebDriver>)
                d -> d.getWindowHandles().size() == 3);
        driver.closeNonactiveWindows();
        assertEquals(driver.getWindowHandles().size(), 1);
        assertEquals(driver.getWindowHandle(), parent);
    }

    @Test
    public void pauseWaitsForTheDriversTimeout() {
        PatientWebDriver driver = open("frames.html");
        driver.setTimeout(500);
        long t0 = System.currentTimeMillis();
        try {
            driver.pause().until(ExpectedConditions.alertIsPresent());
            throw new AssertionError("an alert that was never raised");
        } catch (TimeoutException expected) {
        }
        long waited = System.currentTimeMillis() - t0;
        // The lower bound shows the wait lasted the 500 ms set above; the upper bound shows a
        // longer timeout was not used instead.
        assertTrue(waited >= 500 && waited < 5000, "waited " + waited);
    }
}
