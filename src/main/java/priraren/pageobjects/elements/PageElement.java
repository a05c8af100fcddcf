package priraren.pageobjects.elements;

import com.google.common.base.Predicate;

import priraren.pageobjects.frames.Frame;
import priraren.utils.driver.Engine;
import priraren.utils.driver.patient.Patient;
import priraren.utils.driver.patient.PatientWebDriver;

import java.util.List;
import java.util.Locale;

import org.openqa.selenium.By;
import org.openqa.selenium.Dimension;
import org.openqa.selenium.JavascriptExecutor;
import org.openqa.selenium.OutputType;
import org.openqa.selenium.Point;
import org.openqa.selenium.WebDriver;
import org.openqa.selenium.WebDriverException;
import org.openqa.selenium.WebElement;
import org.openqa.selenium.support.ui.ExpectedConditions;
import org.openqa.selenium.support.ui.WebDriverWait;

/**
 * 
 * A PageElement object is like a {@link WebElement} in that it represents a
 * HTML element, but is more capable.
 * 
 * <p>
 * The underlying mechanism of a {@link PageElement} is a {@link By} locator,
 * plus a frame, which is where the element is found.
 * 
 * <p>
 * Any consumer of a PageElement should assist the PageElement object in making
 * sure that the driver resides in the correct frame, before consuming the
 * PageElement.
 * 
 * <p>
 * Most operations performed on a PageElement are done in a patient manner:
 * the element is looked up again and the operation is retried until it
 * succeeds or the driver's timeout passes. This means that changes in the page
 * during the operation will be handled, e.g in the case of a clicking a button,
 * but that the button moves elsewhere, or is replaced by an identical button
 * having another UNIQ id.
 * 
 * <p>
 * PageElement implements the {@link WebElement} interface. It is important to
 * remember that whenever an operation is performed, it might not have an effect
 * on the same underlying WebElement. For example, in the case of 'getAttribute(),
 * the returned value could have changed, it is not guaranteed that the value
 * returned is from the underlying WebElement object which is send to
 * getAttribute(). This also applies to getCssValue(), getLocation() and
 * getSize().
 * 
 * <p>
 * In the case of other methods like e.g isDiplayed() and isEnabled() the
 * state of a PageElement can change in time,
 * because of changes to the page. Therefore calling isDisplayed() and isEnabled
 * can be misleading because the value returned does not necessarily reflect the
 * current value of the underlying {@link WebElement}.
 *
 */
public class PageElement implements WebElement {

    public final Frame frame;
    public final By by;
    
    public PageElement(Frame frame, By by) {
        this.frame = frame;
        this.by = by;
    }
    
    public boolean isReadOnly(){
    	WebElement webElement = getWebElement(getDriver());
		// Only the exact attribute value "true" counts as read-only; other values of readonly are
		// treated as editable.
		if("true".equals(webElement.getAttribute("readonly"))){
			System.out.println("webelement named : "+webElement.getAttribute("id")+"is readonly");
			return true;
		}
		return false;
    }
    
    @Override
    public void clear() {
    	if (isReadOnly()){
			return;
		}
        new PageElementAttempter(Engine.getDriver(), this) {
            @Override
            public Object pageElementOperation(PatientWebDriver driver, PageElement po) {
            	po.getWebElement(driver).clear();
            	return null;
            }
        }.perform();
    }
    
    public void clearForced(){
    	WebElement webElement = getWebElement(getDriver());
    	((JavascriptExecutor) getDriver()).executeScript("arguments[0].removeAttribute('readonly')", webElement);
    	webElement.clear();
    }
    
    public WebElement getWebElement(PatientWebDriver driver) {
    	// Every call looks the element up again through the patient driver, so no WebElement
    	// reference is kept between operations.
    	return driver.findElementPatiently(PageElement.this);
    }
    
    @Override
    public void click() {
        new PageElementAttempter(Engine.getDriver(), this) {

            @Override
            public Object pageElementOperation(PatientWebDriver driver, PageElement po) {
            	po.getWebElement(driver).click();
            	return null;
            }
        }.perform();
    }
    
    public void clickAttemptUsingJS() {
        new PageElementAttempter(Engine.getDriver(), this) {

            @Override
            public Object pageElementOperation(PatientWebDriver driver, PageElement po) {
                // When the driver cannot run scripts, this falls back to a normal patient click.
                if (driver instanceof JavascriptExecutor) {
                    JavascriptExecutor executor = (JavascriptExecutor) driver;
                    executor.executeScript("arguments[0].click();", po.getWebElement(driver));
                } else {
                    System.err.println("Driver does not implement JavascriptExecutor");
                    click();
                }
                return null;
            }
        }.perform();
    }

    public void clickUsingJS() {
	// Not retried and casts without checking, unlike clickAttemptUsingJS.
	PatientWebDriver driver = getDriver();
	WebElement clickableElement = getWebElement(driver);
        JavascriptExecutor executor = (JavascriptExecutor) driver;
        executor.executeScript("arguments[0].click();", clickableElement);
    }

    @Override
    public String getAttribute(final String name) {
        return (String) new PageElementAttempter(Engine.getDriver(), this) {
            @Override
            public Object pageElementOperation(PatientWebDriver driver, PageElement po) {
            	return po.getWebElement(driver).getAttribute(name);
            }
        }.perform();
    }

    @Override
    public String getTagName() {
        return (String) new PageElementAttempter(Engine.getDriver(), this) {
            @Override
            public Object pageElementOperation(PatientWebDriver driver, PageElement po) {
            	return po.getWebElement(driver).getTagName();
            }
        }.perform();
    }
    
    @Override
    public void sendKeys(CharSequence... keys) {
        new PageElementAttempter(Engine.getDriver(), this) {

            @Override
            public Object pageElementOperation(PatientWebDriver driver, PageElement po) {
            	po.getWebElement(driver).sendKeys(keys);
            	return null;
            }
        }.perform();

    }

    public void waitFor(long sleepTimeInMilliseconds) {
        PatientWebDriver driver = Engine.getDriver();
        // Waits up to the given time while polling at the driver's own poll period.
        driver.findElementPatiently(PageElement.this, sleepTimeInMilliseconds, driver.getPollPeriod());
    }

    public void waitFor() {
        waitFor(Engine.getDriver().getTimeout());
    }

    /**
     * This method over-rides the webelement method to implement 
     * patient driver behaviour on the webelement when we check to see if one is displayed
     */
    @Override
    public boolean isDisplayed() {
        return (Boolean) new PageElementAttempter(Engine.getDriver(), this) {
            @Override
            public Object pageElementOperation(PatientWebDriver driver, PageElement po) {
            	return po.getWebElement(driver).isDisplayed();
            }
        }.perform();
    }

    protected PatientWebDriver getDriver() {
        return Engine.getDriver();
    }

    /**
     * Retries an operation on a PageElement until it completes without an exception,
     * rethrowing the last exception once the driver's timeout has passed.
     */
    public abstract static class PageElementAttempter {

        PageElement po;
        PatientWebDriver driver;
        long timeout;

        public PageElementAttempter(PatientWebDriver driver, PageElement po) {
            this.po = po;
            // The driver argument is ignored; Engine's current driver is always used.
            this.driver = Engine.getDriver();
            timeout = driver.getTimeout();
        }

        public Object perform() {
            long t0 = System.currentTimeMillis();
            while (true) {
                try {
                    // Any exception, not just WebDriverException, leads to an immediate retry with
                    // no pause, so the loop spins until timeout.
                    return pageElementOperation(driver, po);
                } catch (Exception e) {
                    if (System.currentTimeMillis() - t0 > timeout) {
                        // The last exception is rethrown only after the timeout has passed, so a
                        // failing operation blocks for the whole driver timeout.
                        throw e;
                    }
                }
            }
        }

        public abstract Object pageElementOperation(PatientWebDriver driver, PageElement po);
    }

    @Override
    public <X> X getScreenshotAs(OutputType<X> outputTarget) throws WebDriverException {
        // The delegating methods below do no retrying; only the lookup itself is patient.
        return getWebElement(getDriver()).getScreenshotAs(outputTarget);
    }

    @Override
    public WebElement findElement(By locator) {
        return getWebElement(getDriver()).findElement(locator);
    }

    @Override
    public List<WebElement> findElements(By locator) {
        return getWebElement(getDriver()).findElements(locator);
    }

    @Override
    public String getCssValue(String propertyName) {
        return getWebElement(getDriver()).getCssValue(propertyName);
    }

    @Override
    public Point getLocation() {
        return getWebElement(getDriver()).getLocation();
    }

    @Override
    public Dimension getSize() {
        return getWebElement(getDriver()).getSize();
    }

    @Override
    public String getText() {
        return (String) new PageElementAttempter(Engine.getDriver(), this) {
            @Override
            public Object pageElementOperation(PatientWebDriver driver, PageElement po) {
            	return po.getWebElement(driver).getText();
            }
        }.perform();
    }

    @Override
    public boolean isEnabled() {
        return (Boolean) new PageElementAttempter(Engine.getDriver(), this) {
            @Override
            public Object pageElementOperation(PatientWebDriver driver, PageElement po) {
                return po.getWebElement(driver).isEnabled();
            }
        }.perform();
    }

    @Override
    public boolean isSelected() {
        return (Boolean) new PageElementAttempter(Engine.getDriver(), this) {
            @Override
            public Object pageElementOperation(PatientWebDriver driver, PageElement po) {
                return po.getWebElement(driver).isSelected();
            }
        }.perform();
    }

    @Override
    public void submit() {
        new PageElementAttempter(Engine.getDriver(), this) {
            @Override
            public Object pageElementOperation(PatientWebDriver driver, PageElement po) {
                po.getWebElement(driver).submit();
                return null;
            }
        }.perform();
    }

    /**
     * 
     * Keep pausing the thread until {@link #getText()} equals
     * <code>textToMatchIgnoreCase</code>
     * 
     * @param textToMatchIgnoreCase
     */
    public void waitUntilTextEquals(String textToMatchIgnoreCase) {
        Patient.waitUntilTrue(this, isPageElementEqual(this, textToMatchIgnoreCase));
    }

    private static Predicate<PageElement> isPageElementEqual(final PageElement pageElement, final String text) {
        return new Predicate<PageElement>() {
            @Override
            public boolean apply(PageElement p) {
                // Patient passes the element in; null is treated as a programming error rather
                // than as "not yet".
                if (p == null) {
                    throw new RuntimeException("PageElement is null");
                }

                return p.getText().equalsIgnoreCase(text);
            }
        };
    }

    /**
     * Keep pausing the thread until {@link #getText()} contains
     * <code>textToContainIgnoreCase</code>
     * 
     * @param textToContainIgnoreCase
     */
    public void waitUntilTextContains(String textToContainIgnoreCase) {
        Patient.waitUntilTrue(this, untilPageElementContains(this, textToContainIgnoreCase));
    }

    private static Predicate<PageElement> untilPageElementContains(final PageElement pageElement, final String text) {
        return new Predicate<PageElement>() {
            @Override
            public boolean apply(PageElement p) {
                if (p == null) {
                    throw new RuntimeException("PageElement is null");
                }

                return p.getText().toLowerCase(Locale.ENGLISH).contains(text.toLowerCase(Locale.ENGLISH));
            }
        };
    }

    /**
     * 
     * wait for this Page Element to be clickable.
     * 
     * The given timeout is ignored; the default timeout of the driver is used for waiting,
     * as in {@link #waitUntilClickable()}.
     * @param timeout
     */
    public void waitForElementToBeClickable(int timeout) {
    	waitUntilClickable();
    }

    
    public void waitUntilClickable() {
	PatientWebDriver driver = Engine.getDriver();
	// The driver timeout is in milliseconds while WebDriverWait takes seconds; e.g. 30000 gives
	// 30, and anything under 1000 gives 0.
	int timeout = (int) (driver.getTimeout()/1000);
        WebDriverWait wait = new WebDriverWait(driver, timeout);
        // The element is resolved once before waiting, so if it is replaced during the wait a
        // stale reference may be checked.
        wait.until(ExpectedConditions.elementToBeClickable(PageElement.this.getWebElement(driver)));
    }
    
    /**
     * 
     * Clicks this element, then waits, using the driver's pause, until more windows are open than
     * before the click, and switches the driver to the last window handle returned.
     */
	public void clickElementAndSwitchToNewWindow() {
		PatientWebDriver driver = Engine.getDriver();
		int originalNumWindows = driver.getWindowHandles().size();
		click();
		NewWindowChecker checker = new NewWindowChecker(originalNumWindows);
		driver.pause().until(checker);

		// Switch to each window in turn, ending on the last handle returned.
		for (String h : driver.getWindowHandles()) {
			driver.switchTo().window(h);
		}
	}

	public String clickJSElementAndSwitchToNewWindow() {
		PatientWebDriver driver = Engine.getDriver();
		String parentWindow = driver.getWindowHandle();
		int originalNumWindows = driver.getWindowHandles().size();
		PageElement.this.clickAttemptUsingJS();
		NewWindowChecker checker = new NewWindowChecker(originalNumWindows);
		driver.pause().until(checker);

		// Switch to each window in turn, ending on the last handle returned.
		for (String h : driver.getWindowHandles()) {
			driver.switchTo().window(h);
		}
		// The parent handle is returned so the caller can switch back.
		return parentWindow;
	}
	
	/**
	 * This method is meant to ensure this PageElement is clicked until the WebElement represented 
	 * by this page element cannot be found. It first starts by clicking the WebElement and then 
	 * iterates attempting another click if the WebElement can still be found, until the driver's
	 * timeout has passed. It stops as soon as a click fails.
	 */
	public void clickElementUntilNotPresent(){
		PatientWebDriver driver = Engine.getDriver();
		long t0 = System.currentTimeMillis();
		long timeout = driver.getTimeout();
		
		PageElement.this.click();
		// Each further click uses a plain lookup; the first failure, usually not finding the
		// element, ends the loop.
		while(System.currentTimeMillis() - t0 < timeout){
			try{
				driver.findElement(by).click();
			}catch (WebDriverException e) {
				break;
			}
		}
	}
	
	/**
	 * This method is meant to execute a pair of broader actions for particular instances of PageElement pairs
	 * The actions the method allows for are
	 * 	1)Clicking a PageElement and then waiting for another PageElement to be present
	 * 	2)Pressing a key on a PageElement and then waiting for another PageElement to be present
	 *  3)Submitting a Page Element (form) and then waiting for another page element to be present
	 *  
	 *  the waiting for is done by the other PageElement method and the method object {@code ele2}
	 *  represents the PageElement that must be located on the Page after executing the methods.
	 *  
	 * @param ele2 the PageElement that is expected when the methods {click(), pressKey(Keys) or submit()} are run.
	 */
	public WaitingFor waitingFor(PageElement ele2){
		return new WaitingFor(this,ele2);
	}

    /**
     *
     * This is an inner class of the PageElement object implementing the {@link Predicate} interface so as to track
     * the number of windows open using a given {@link WebDriver} object.
     */
    private static class NewWindowChecker implements Predicate<WebDriver> {

        int origNumWindows;

        public NewWindowChecker(int originalNumWindows) {
            origNumWindows = originalNumWindows;
        }

        @Override
        public boolean apply(WebDriver driver) {
            // A null driver counts as no new window yet, so waiting continues.
            if (driver != null)
                return driver.getWindowHandles().size() > origNumWindows;
            return false;
        }

    }
}
