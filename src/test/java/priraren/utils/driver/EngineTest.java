/*
 * Checks Engine's per-thread driver handling. getDriver creates a PatientFirefoxDriver and returns
 * the same one on later calls, and another thread sees none. closeDriver quits the driver, and
 * getDriver afterwards makes a new one. stop leaves the thread without a driver, and setDriver
 * installs a given driver.
 */
package priraren.utils.driver;

import static org.testng.Assert.assertFalse;
import static org.testng.Assert.assertNotSame;
import static org.testng.Assert.assertSame;
import static org.testng.Assert.assertTrue;

import priraren.BrowserTest;
import priraren.utils.driver.patient.PatientFirefoxDriver;
import priraren.utils.driver.patient.PatientWebDriver;

import java.util.concurrent.atomic.AtomicBoolean;

import org.openqa.selenium.WebDriverException;
import org.testng.annotations.Test;

public class EngineTest extends BrowserTest {

    @Test
    public void keepsOneDriverPerThreadUntilClosed() throws Exception {
        PatientWebDriver driver = Engine.getDriver();
        assertTrue(driver instanceof PatientFirefoxDriver);
        assertSame(Engine.getDriver(), driver);

        // The flag starts true, so the check fails if the other thread's lookup never ran.
        AtomicBoolean otherThreadHasDriver = new AtomicBoolean(true);
        // A fresh thread has never asked for a driver, so it must not see this thread's driver.
        Thread other = new Thread(() -> otherThreadHasDriver.set(Engine.hasDriver()));
        other.start();
        other.join();
        assertFalse(otherThreadHasDriver.get());

        Engine.closeDriver();
        assertFalse(Engine.hasDriver());
        try {
            // Any call on the quit driver is expected to throw WebDriverException.
            driver.getWindowHandle();
            throw new AssertionError("the closed driver still answers");
        } catch (WebDriverException expected) {
        }

        PatientWebDriver next = Engine.getDriver();
        assertNotSame(next, driver);
        Engine.stop();
        assertFalse(Engine.hasDriver());

        // setDriver accepts even the quit driver, which is closed again so the thread ends with
        // none.
        Engine.setDriver(driver);
        assertSame(Engine.getDriver(), driver);
        Engine.closeDriver();
    }
}
