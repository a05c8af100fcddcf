/*
 * Static wait helpers built on Selenium's FluentWait, each polling a check or lookup at a fixed
 * period until it succeeds or a timeout passes. Most millisecond timeouts are first scaled by
 * TO_Constant.faktor, so the default 15000 ms becomes 19500 ms. The PageElement and
 * PatientWebDriver overloads of waitUntilTrue are not scaled. The lookups build on each other:
 * find calls findElement, which wraps driver.findElement in an Attempt and runs it through
 * attempt. The helpers differ in which exceptions they ignore while polling.
 */
package priraren.utils.driver.patient;

import com.gargoylesoftware.htmlunit.ElementNotFoundException;
import com.google.common.base.Function;
import com.google.common.base.Predicate;

import priraren.pageobjects.PO_Navigation;
import priraren.pageobjects.elements.PageElement;
import priraren.utils.TO_Constant;
import priraren.utils.TO_Tools;

import java.util.List;
import java.util.concurrent.TimeUnit;

import org.openqa.selenium.Alert;
import org.openqa.selenium.By;
import org.openqa.selenium.ElementNotVisibleException;
import org.openqa.selenium.NoAlertPresentException;
import org.openqa.selenium.NoSuchElementException;
import org.openqa.selenium.StaleElementReferenceException;
import org.openqa.selenium.TimeoutException;
import org.openqa.selenium.WebDriver;
import org.openqa.selenium.WebElement;
import org.openqa.selenium.support.ui.ExpectedConditions;
import org.openqa.selenium.support.ui.FluentWait;
import org.openqa.selenium.support.ui.WebDriverWait;

public abstract class Patient {

    public static final long DEFAULT_TIMEOUT = 15000;
    public static final long DEFAULT_POLL_PERIOD = 100;
   
    /**
     * Waits on the PageElement itself with the unscaled defaults and no ignored exceptions, so any
     * exception from the test ends the wait.
     */
    public static void waitUntilTrue(final PageElement ele, Predicate<PageElement> test){
        FluentWait<PageElement> wait = new FluentWait<PageElement>(ele);
        wait.withTimeout(DEFAULT_TIMEOUT, TimeUnit.MILLISECONDS);
        wait.pollingEvery(DEFAULT_POLL_PERIOD, TimeUnit.MILLISECONDS);
        wait.until(test);
    }
   
    public static void waitUntilTrue(WebDriver driver, Predicate<WebDriver> test, long timeout, long pollPeriod){
        // The compound assignment casts back to long: 15000 * 1.3 gives 19500 ms.
        timeout*=TO_Constant.faktor;
        FluentWait<WebDriver> wait = new FluentWait<WebDriver>(driver);
        wait.withTimeout(timeout, TimeUnit.MILLISECONDS);
        wait.pollingEvery(pollPeriod, TimeUnit.MILLISECONDS);
        // A missing or replaced element during a check counts as not yet true, so polling goes on
        // instead of failing.
        wait.ignoring(NoSuchElementException.class);
        wait.ignoring(StaleElementReferenceException.class);
        wait.until(test);
    }
   
    public static void waitUntilTrue(WebDriver driver, Predicate<WebDriver> test){
        waitUntilTrue(driver, test, DEFAULT_TIMEOUT, DEFAULT_POLL_PERIOD);
    }
   
    public static void waitUntilTrue(WebDriver driver, Predicate<WebDriver> test, long timeout){
        waitUntilTrue(driver, test, timeout, DEFAULT_POLL_PERIOD);
    }
   
    public static Alert tjekAlarm(WebDriver driver, long timeout) {
        try {
            // WebDriverWait takes whole seconds, so the unscaled millisecond timeout is cut by
            // integer division: 5000 gives 5 s, and anything under 1000 gives 0 s.
            final WebDriverWait wait = new WebDriverWait(driver, timeout / 1000);
            wait.until(ExpectedConditions.alertIsPresent());
            return driver.switchTo().alert();
        } catch (final NoAlertPresentException e) {
            System.out.println("Der var ikke nogen alarm.");
            return null;
        } catch (final TimeoutException e2) {
            System.out.println("Alarm timeout.");
            return null;
        }
    }

    public static WebElement waitUntilClickable(final WebElement element, long timeout, long pollPeriod) {
        timeout*=TO_Constant.faktor;
        FluentWait<WebElement> wait = new FluentWait<WebElement>(element);
        wait.withTimeout(timeout, TimeUnit.MILLISECONDS);
        wait.pollingEvery(pollPeriod, TimeUnit.MILLISECONDS);
        // Every exception is ignored, including the one thrown below for a null element, which
        // therefore ends only in a timeout after the full wait.
        wait.ignoring(Exception.class);
        wait.until(new Predicate<WebElement>(){
            public boolean apply(final WebElement webElement) {
                if (webElement == null) {
                    throw new RuntimeException("webElement was null");
                }
                // Don't use the element for anything unless it is enabled and visible.
                return webElement.isDisplayed() && webElement.isEnabled();
            }
        });
        // There is a short pause before returning; the returned reference is the same element that
        // was passed in.
        TO_Tools.sleep(50);
        return element;
    }

    public static WebElement waitUntilClickable(final WebElement element) {
        return waitUntilClickable(element, DEFAULT_TIMEOUT, DEFAULT_POLL_PERIOD);
    }

    /**
     * Timeout and period come from the driver's own settings without faktor scaling, and every
     * exception inside the check is ignored.
     */
    public static void waitUntilTrue(PatientWebDriver driver, Function<WebDriver, Boolean> test){
        FluentWait<PatientWebDriver> wait = new FluentWait<PatientWebDriver>(driver);
        wait.withTimeout(driver.getTimeout(), TimeUnit.MILLISECONDS);
        wait.pollingEvery(driver.getPollPeriod(), TimeUnit.MILLISECONDS);
        wait.ignoring(Exception.class);
        wait.until(test);
    }

    /**
     * FluentWait keeps polling while the action returns null or throws one of the four ignored
     * exceptions, and it returns the first non-null element. Any other exception ends the wait at
     * once.
     */
    public static WebElement attempt(final WebDriver driver, final Attempt action, long timeout, long pollPeriod){
        timeout*=TO_Constant.faktor;
        FluentWait<WebDriver> wait = new FluentWait<WebDriver>(driver);
        wait.withTimeout(timeout, TimeUnit.MILLISECONDS);
        wait.pollingEvery(pollPeriod, TimeUnit.MILLISECONDS);
        wait.ignoring(NoSuchElementException.class);
        wait.ignoring(ElementNotFoundException.class);
        wait.ignoring(ElementNotVisibleException.class);
        wait.ignoring(StaleElementReferenceException.class);
       
        Function<WebDriver, WebElement> function = new Function<WebDriver, WebElement>(){
            public WebElement apply(WebDriver arg0) {
                return action.attempt(driver);
            }
        };
       
        return wait.until(function);
    }

    public static WebElement attempt(WebDriver driver, final Attempt action){
        return attempt(driver, action, DEFAULT_TIMEOUT, DEFAULT_POLL_PERIOD);
    }

    /**
     * Because attempt ignores NoSuchElementException, a missing element is retried until the
     * scaled timeout instead of failing on the first lookup.
     */
    public static WebElement findElement(WebDriver driver, final By by, long timeout, long pollPeriod){
        Attempt attempt = new Attempt() {
            public WebElement attempt(WebDriver driver) {
                return driver.findElement(by);
            }
        };
        return attempt(driver, attempt, timeout, pollPeriod);
    }

    /**
     * findElements returns an empty list rather than throwing, so an empty list counts as not yet
     * found and the wait goes on until something matches or the timeout passes.
     */
    public static List<WebElement> findElements(WebDriver driver, final By by, long timeout, long pollPeriod){
        timeout*=TO_Constant.faktor;
        FluentWait<WebDriver> wait = new FluentWait<WebDriver>(driver);
        wait.withTimeout(timeout, TimeUnit.MILLISECONDS);
        wait.pollingEvery(pollPeriod, TimeUnit.MILLISECONDS);
        wait.ignoring(Exception.class);
       
        Function<WebDriver, List<WebElement>> function = new Function<WebDriver, List<WebElement>>(){
            public List<WebElement> apply(WebDriver driver) {
            	if (driver == null) {
                    throw new RuntimeException("driver was null");
                }
                List<WebElement> elements = driver.findElements(by);
                // Returning null tells FluentWait to poll again; a non-empty list ends the wait
                // and is returned.
                return elements.isEmpty() ? null : elements;
            }
        };
       
        return wait.until(function);
    }

    public static WebElement find(WebDriver driver, By by, long timeout){
        return findElement(driver, by, timeout, DEFAULT_POLL_PERIOD);
    }

    public static WebElement find(WebDriver driver, By by){
        return findElement(driver, by, DEFAULT_TIMEOUT, DEFAULT_POLL_PERIOD);
    }
          
    public static void ventTilHoejreMenuErLoadet(final PatientWebDriver driver)
    {
        // These fixed sleeps add at least 2.5 s around the wait for
        // PO_Navigation.btn_OpgaveoversigtOpdater to be displayed.
        TO_Tools.sleep(2000);
        Patient.waitUntilTrue(driver, new Predicate<WebDriver>() {
            public boolean apply(WebDriver arg0) {
                return driver.findElement(PO_Navigation.btn_OpgaveoversigtOpdater).isDisplayed();
            }
        });
        TO_Tools.sleep(500);
    }

    /**
     * Each poll clicks the element and reports success only once it is disabled. The click
     * therefore repeats every 100 ms until then or until 19500 ms pass, and the element is looked
     * up afresh for both the click and the check.
     */
    public static void klikPaaKnapIndtilGraa(final WebDriver driver, final Attempt attempt)
    {
        Predicate<WebDriver> test = new Predicate<WebDriver>()
        {
            public boolean apply(WebDriver arg0)
            {
                attempt.attempt(driver).click();
                TO_Tools.sleep(50);
                return !attempt.attempt(driver).isEnabled();
            }
        };
          
        waitUntilTrue(driver, test);
    }
       
}
