/*
 * Checks the static Patient helpers against the dashboard frame of frames.html: waiting for
 * elements and conditions, clicking, polling for a set number of matches, and tjekAlarm returning
 * an alert or null.
 */
package priraren.utils.driver.patient;

import static org.testng.Assert.assertEquals;
import static org.testng.Assert.assertFalse;
import static org.testng.Assert.assertNull;

import priraren.BrowserTest;
import priraren.pageobjects.frames.Frames;

import com.google.common.base.Predicate;

import org.openqa.selenium.Alert;
import org.openqa.selenium.By;
import org.openqa.selenium.WebDriver;
import org.testng.annotations.Test;

public class PatientTest extends BrowserTest {

    @Test
    public void helpersWaitForTheDashboard() {
        PatientWebDriver driver = open("frames.html");
        Patient.ventTilHoejreMenuErLoadet(driver);

        driver.goTo(Frames.dashboard);
        driver.findElement(By.id("late")).click();
        assertEquals(Patient.find(driver, By.id("arrived")).getText(), "here");
        Patient.waitUntilTrue(driver,
                (Predicate<WebDriver>) d -> d.findElement(By.id("status")).getText().equals("late"));
        Patient.waitUntilClickable(driver.findElement(By.id("button"))).click();
        // After the helper returns, the element its function locates must be disabled.
        Patient.klikPaaKnapIndtilGraa(driver, d -> d.findElement(By.id("disabling")));
        assertFalse(driver.findElement(By.id("disabling")).isEnabled());
        assertEquals(Patient.findElements(driver, By.tagName("input"), 1000, 50).size(), 3);
        // A second click on "late" should add another "arrived" paragraph.
        driver.findElement(By.id("late")).click();
        // The XPath matches only the second "arrived" paragraph, so this waits up to 5000 ms for
        // the element added by the second click.
        assertEquals(Patient.findElements(driver, By.xpath("(//p[@id='arrived'])[2]"), 5000, 50).size(), 1);
    }

    @Test
    public void tjekAlarmGivesTheAlertOrNull() {
        PatientWebDriver driver = open("frames.html");
        driver.goTo(Frames.dashboard);
        // No alert has been raised, so null is expected once the 500 ms have passed.
        assertNull(Patient.tjekAlarm(driver, 500));

        driver.findElement(By.id("alert")).click();
        Alert alert = Patient.tjekAlarm(driver, 2000);
        assertEquals(alert.getText(), "Hej");
        // The alert is accepted so it does not stay open over the page.
        alert.accept();
    }
}
