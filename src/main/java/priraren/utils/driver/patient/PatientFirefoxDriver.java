/*
 * A FirefoxDriver that also fulfils PatientWebDriver: it finds elements by polling instead of
 * failing at once, and it enters a PageElement's frame before looking the element up. Each get
 * also waits for page scripts. The per-instance driverTimeout and pollPeriod, in milliseconds,
 * feed every overload without explicit timing and the wait from pause; setTimeout and
 * setPollPeriod change them for later calls. Several waits run on Engine.getDriver(), the calling
 * thread's registered driver, rather than on this instance. currentFrame changes only through
 * setCurrentFrame, because goTo does not update it.
 */
package priraren.utils.driver.patient;

import com.gargoylesoftware.htmlunit.ElementNotFoundException;

import priraren.pageobjects.elements.PageElement;
import priraren.pageobjects.frames.Frame;
import priraren.pageobjects.frames.Frames;
import priraren.utils.driver.Engine;

import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import org.openqa.selenium.Alert;
import org.openqa.selenium.By;
import org.openqa.selenium.ElementNotVisibleException;
import org.openqa.selenium.NoAlertPresentException;
import org.openqa.selenium.NoSuchElementException;
import org.openqa.selenium.StaleElementReferenceException;
import org.openqa.selenium.WebDriver;
import org.openqa.selenium.WebElement;
import org.openqa.selenium.firefox.FirefoxDriver;
import org.openqa.selenium.firefox.FirefoxProfile;
import org.openqa.selenium.support.ui.ExpectedCondition;
import org.openqa.selenium.support.ui.ExpectedConditions;
import org.openqa.selenium.support.ui.FluentWait;
import org.openqa.selenium.support.ui.Wait;
import org.openqa.selenium.support.ui.WebDriverWait;

public class PatientFirefoxDriver extends FirefoxDriver implements PatientWebDriver {

    /**
     * Each new driver starts with these: 15000 ms and a 20 ms poll.
     */
    public static final long DEFAULT_TIMEOUT = 15000;
    public static final long DEFAULT_POLL_PERIOD = 20;

    private static final long IMPLICIT_WAIT_DEFAULT_TIMEOUT = 15;
    private long driverTimeout = DEFAULT_TIMEOUT;
    private long pollPeriod = DEFAULT_POLL_PERIOD;

    private Frame currentFrame; 
    
    public PatientFirefoxDriver() {
		super();
		this.currentFrame = Frames.defaultContent;
	}
    public PatientFirefoxDriver(FirefoxProfile prof)
    {
        super(prof);
        this.currentFrame = Frames.defaultContent;
    }

    @Override
    public WebElement findElement(PageElement po)
    {
        // The frame switch comes first because findElement searches only the selected frame. This
        // lookup does not wait.
        goTo(po.frame);
        return findElement(po.by);
    }
    
    @Override
    public WebElement findElementPatiently(By by) {
    	return findElementPatiently(by, driverTimeout, pollPeriod);
    }

    @Override
    public WebElement findElementPatiently(By by, long timeout, long pollPeriod) {
    	// It first waits for presence in whole seconds (15000 ms gives 15 s) and throws on
    	// timeout. It then fetches the element with pollWithTimeout.
    	waitUntilElementShouldBeReady(by, timeout, pollPeriod);
		return pollWithTimeout(by, timeout, pollPeriod);
	}

    private void waitUntilElementShouldBeReady(By by,
			long timeout, long pollPeriod) {
		Wait<WebDriver> wait = new WebDriverWait(Engine.getDriver(), timeout / 1000);
		wait.until(ExpectedConditions.presenceOfElementLocated(by));
	}

    public WebElement pollWithTimeout(By by, long timeout, long pollPeriod) {
        FluentWait<WebDriver> wait = new FluentWait<WebDriver>(Engine.getDriver());
        wait.withTimeout(timeout, TimeUnit.MILLISECONDS);
        wait.pollingEvery(pollPeriod, TimeUnit.MILLISECONDS);
        wait.ignoring(NoSuchElementException.class);
        wait.ignoring(ElementNotFoundException.class);
        wait.ignoring(ElementNotVisibleException.class);
        wait.ignoring(StaleElementReferenceException.class);
        return wait.until(ExpectedConditions.presenceOfElementLocated(by));
    }

    @Override
    public WebElement findElementPatiently(PageElement po) {
    	return findElementPatiently(po, driverTimeout, pollPeriod);
    }

    @Override
    public WebElement findElementPatiently(PageElement po, long timeout, long pollPeriod) {
        // Retries the frame switch and lookup straight away, with no pause, until one try
        // succeeds. Once more than timeout ms have passed since the start, the last exception is
        // rethrown.
        long t0 = System.currentTimeMillis();
		while(true){
        	try{
        		goTo(po.frame);
        		return findElement(po.by);
        	}catch(Exception e){
        		if(System.currentTimeMillis() - t0 > timeout){
        			throw e;
        		}
        	}
        }
	}

    @Override
    public List<WebElement> findElementsPatiently(By by) {
    	return findElementsPatiently(by, driverTimeout, pollPeriod);
    }
    
    @Override
    public List<WebElement> findElementsPatiently(By by, long timeout, long pollPeriod) {
        // Patient.findElements scales the timeout by faktor (15000 ms becomes 19500 ms) and polls
        // until at least one element matches.
        return Patient.findElements(this, by, timeout, pollPeriod);
    }
    
    @Override
    public List<WebElement> findElementsPatiently(PageElement po){
    	return findElementsPatiently(po, driverTimeout, pollPeriod);
    }
    
    @Override
    public List<WebElement> findElementsPatiently(PageElement po, long timeout, long pollPeriod)
    {
        // The frame is entered once, and the polling that follows stays in that frame.
        goTo(po.frame);
        return findElementsPatiently(po.by, timeout, pollPeriod);
    }
    
    private void switchTo(Frame frame){
    	switchTo(frame, driverTimeout, pollPeriod);
    }
    
    private void switchTo(Frame frame, long timeout, long pollPeriod){
    	String frameName = frame.getName();
    	// A null name stands for the top document; any other frame is selected by name within the
    	// current frame.
    	if(frameName == null){
    		switchTo().defaultContent();
    	}else{
    		switchTo().frame(frame.getName());
    	}
    }
    
    public void goTo(Frame frame)
    {
        //Rekursivt: skift foerst til foraeldre-frames, derefter til selve frame
    	Frame parent = frame.getParent();
        // Parents are entered first, from the outermost down. For frame C whose parent B has a
        // parent A with no parent, goTo(C) switches to A, then B, then C. Without this, C's name
        // would be looked up in whatever frame happened to be current.
        if(parent != null)
        {
        	goTo(parent);
        }
        switchTo(frame);
    }
    
    public void setCurrentFrame(Frame frame)
    {
        currentFrame = frame;
    }
    
    public Frame getCurrentFrame()
    {
        return currentFrame;
    }
    
    public boolean waitForJStoLoad() {
        WebDriverWait wait = new WebDriverWait(Engine.getDriver(), 30);

        // wait for jQuery to load
        ExpectedCondition<Boolean> jQueryLoad = new ExpectedCondition<Boolean>() {
            @Override
            public Boolean apply(WebDriver driver) {
                try {
                    // Any exception, for instance when jQuery is undefined on the page, counts as
                    // loaded.
                    return ((Long) executeJavaScript("return jQuery.active") == 0);
                }
                catch (Exception e) {
                    return true;
                }
            }
        };

        // wait for Javascript to load
        ExpectedCondition<Boolean> jsLoad = new ExpectedCondition<Boolean>() {
            @Override
            public Boolean apply(WebDriver driver) {
                return executeJavaScript("return document.readyState")
                        .toString().equals("complete");
            }
        };


        // One 30 s wait serves both checks. The && runs the readyState wait only after jQuery has
        // settled, and a timeout in either check throws rather than returning false.
        return 	wait.until(jQueryLoad) && wait.until(jsLoad);
    }
    
    private Object executeJavaScript(String script) {
    	return executeScript(script);
	}

    public void setTimeout(long timeout){
    	this.driverTimeout = timeout;
    }

    public void setPollPeriod(long pollPeriod){
    	this.pollPeriod = pollPeriod;
    }
    
    /**
     * Every navigation through this driver blocks until waitForJStoLoad finishes.
     */
    public void get(String url) {
    	super.get(url);
    	waitForJStoLoad();
    }
    
    public long getTimeout(){
    	return this.driverTimeout;
    }
    
    public long getPollPeriod(){
    	return this.pollPeriod;
    }

    //Returns a wait with the driver's timeout and polling period.
    //Made for situations in the test file
    public WebDriverWait pause(){
    	// The constructor takes whole seconds and a sleep in milliseconds. withTimeout then sets
    	// the exact timeout, so 2500 ms stays 2500 rather than being cut to 2 s.
    	WebDriverWait wait = new WebDriverWait(this, driverTimeout/1000, pollPeriod);
    	wait.withTimeout(driverTimeout, TimeUnit.MILLISECONDS);
        wait.pollingEvery(pollPeriod, TimeUnit.MILLISECONDS);
        wait.ignoring(NoSuchElementException.class);
    	wait.ignoring(ElementNotFoundException.class);
        wait.ignoring(ElementNotVisibleException.class);
    	wait.ignoring(StaleElementReferenceException.class);
    	return wait;
    }
    
    public void acceptAlert() {
    	try{
        	// Uses the calling thread's driver from Engine. With no alert open, it only logs and
        	// returns.
        	Alert alert = Engine.getDriver().switchTo().alert();
        	System.out.println("There was a popup: "+alert.getText());
    		alert.accept();	
    	}catch(NoAlertPresentException e){
    		System.out.println("There was no popup");
    	}
	}
    
    public void closeNonactiveWindows(){
    	Set<String> windowHandles = getWindowHandles(); //All opened windows
        if(windowHandles.size() <= 1) return;
        String originalActiveWindow = getWindowHandle(); //Current active window
        // The active handle is taken out so that the loop closes every other window.
        windowHandles.remove(originalActiveWindow); // set of windows to close
        for(String handle : windowHandles){
            switchTo().window(handle);
            close();
        }
        // After close the driver still points at a closed window, so it switches back to the
        // original.
        switchTo().window(originalActiveWindow);
    }
}
