/*
 * The driver contract that Engine hands out: a WebDriver plus patient lookups by By or
 * PageElement, frame navigation, an alert helper and an adjustable timeout and poll period. In
 * PatientFirefoxDriver, that timeout and poll period serve the overloads without explicit timing.
 */
package priraren.utils.driver.patient;

import priraren.pageobjects.elements.PageElement;
import priraren.pageobjects.frames.Frame;

import java.util.List;

import org.openqa.selenium.By;
import org.openqa.selenium.WebDriver;
import org.openqa.selenium.WebElement;
import org.openqa.selenium.support.ui.WebDriverWait;

public interface PatientWebDriver extends WebDriver {

	public void setCurrentFrame(Frame frame);
	
	public Frame getCurrentFrame();
	
	public WebElement findElementPatiently(By by);
	
	public WebElement findElementPatiently(PageElement po);

    public List<WebElement> findElementsPatiently(By by);
    
    public List<WebElement> findElementsPatiently(PageElement po);
    
    /**
     * Timeout and pollPeriod are in milliseconds, as PatientFirefoxDriver uses them.
     */
    public WebElement findElementPatiently(By by, long timeout, long pollPeriod);
    
	public WebElement findElementPatiently(PageElement po, long timeout, long pollPeriod);

	public List<WebElement> findElementsPatiently(By by, long timeout, long pollPeriod);
	
	public List<WebElement> findElementsPatiently(PageElement po, long timeout, long pollPeriod);

	public WebElement findElement(PageElement po);
	
	/**
	 * Selects the given frame for the lookups that follow; PatientFirefoxDriver enters parents
	 * first.
	 */
	public void goTo(Frame frame);

	public long getTimeout();
 
	public void setTimeout(long timeout);
	
	public long getPollPeriod();
	
	public void setPollPeriod(long pollPeriod);
    
	public WebDriverWait pause();
	
	public void acceptAlert();
	
	public void closeNonactiveWindows();
}
