package priraren;

import priraren.utils.driver.Engine;
import priraren.utils.driver.patient.PatientFirefoxDriver;
import priraren.utils.driver.patient.PatientWebDriver;

import java.nio.file.Paths;

import org.testng.annotations.AfterSuite;

/**
 * Test helper: opens the test pages in src/test/resources/pages in the thread's driver, which is
 * shared by all browser tests and quit after the suite.
 */
public abstract class BrowserTest {

    protected static String page(String name) {
        try {
            // Going through a Path turns the classpath resource into a file: URI the browser can
            // open; a missing page makes getResource return null and this call throw.
            return Paths.get(BrowserTest.class.getResource("/pages/" + name).toURI()).toUri().toString();
        } catch (java.net.URISyntaxException e) {
            throw new IllegalStateException(e);
        }
    }

    protected static PatientWebDriver open(String name) {
        PatientWebDriver driver = Engine.getDriver();
        // Reset on every open, since some tests lower the timeout on the shared driver.
        driver.setTimeout(PatientFirefoxDriver.DEFAULT_TIMEOUT);
        driver.get(page(name));
        return driver;
    }

    /**
     * alwaysRun, so the drivers are stopped even when tests failed.
     */
    @AfterSuite(alwaysRun = true)
    public void stopDrivers() {
        Engine.stop();
    }
}
