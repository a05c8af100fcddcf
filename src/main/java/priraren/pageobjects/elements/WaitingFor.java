package priraren.pageobjects.elements;

import priraren.utils.TO_Tools;
import priraren.utils.driver.Engine;
import priraren.utils.driver.patient.PatientWebDriver;

import org.openqa.selenium.Keys;
import org.openqa.selenium.WebDriverException;

/**
 *
 * This class is used to manage the interaction between two PageElements which might occur in the 
 * execution of tests.
 * 
 * <p>
 * An action is performed on the first PageElement and repeated until the second PageElement
 * can be found, or the driver's timeout has passed.
 *
 */
public class WaitingFor {

	private final PageElement ele1;
	private final PageElement ele2;
	private final PatientWebDriver driver;
	
	public WaitingFor(PageElement ele1, PageElement ele2){
		this.ele1 = ele1;
		this.ele2 = ele2;
		this.driver = Engine.getDriver();
	}
	
	public void click(){
		ele1.click();
		long t0 = System.currentTimeMillis();
		long timeout = Engine.getDriver().getTimeout();
		while(true){
			try{
				// Success means ele2 was found once; its visibility is not checked.
				driver.findElement(ele2);
				break;
			}catch (WebDriverException e) {
				// The timeout is checked before re-clicking, so the lookup failure for ele2 is
				// what the caller sees.
				if(System.currentTimeMillis() - t0 > timeout)
					throw e;
				try{
					driver.findElement(ele1).click();
				}catch(WebDriverException e2){
					//catch click exception and in all cases go back to the top of the loop and try looking for ele2 again.
				}
			}
		}
	}
	
	public void submit(){
		ele1.submit();
		long t0 = System.currentTimeMillis();
		long timeout = Engine.getDriver().getTimeout();
		while(true){
			try{
				driver.findElement(ele2);
				break;
			}catch (WebDriverException e) {
				if(System.currentTimeMillis() - t0 > timeout)
					throw e;
				try{
					// Retries click ele1, not submit again.
					driver.findElement(ele1).click();
				}catch(WebDriverException e2){
					//catch click exception and in all cases go back to the top of the loop and try looking for ele2 again.
				}
			}
		}
	}
	
	public void pressKey(Keys key){
		pressKey(key,250);
	}
	
	/**
	 * Method to ensure that a WebElement is present within a time period for when a key once pressed on an element would cause the tab to switch to a new element. 
	 * The key is pressed again until the element is found or the default timeout of the {@link PatientWebDriver} has passed.
	 * @param key
	 * 			The key to be pressed on the PageElement represented by the calling method
	 * @param timeBetweenPressesMillseconds
	 * 			The time to pause once the element to be found is present in DOM
	 */
	public void pressKey(Keys key, int timeBetweenPressesMillseconds){
		// Waiting for ele1 first means the first key press does not fail just because ele1 is not
		// present yet.
		ele1.waitFor();
		pressKeyOnce(key);
		long t0 = System.currentTimeMillis();
		long timeout = Engine.getDriver().getTimeout();
		while(true){
			try{
				driver.findElement(ele2);
			} catch (WebDriverException e) {
				
				if(System.currentTimeMillis()- t0 > timeout)
					throw e;
				
				try {
					pressKeyOnce(key);
				} catch (WebDriverException e2) {
					// catch click exception and in all cases go back to the top of the loop and try looking for ele2 again.
				}
				// Skips the pause, so the loop retries straight away and the press rate is limited
				// only by lookup time.
				continue;
			}
			//If no exception turn up, then pause and exit method body.
			TO_Tools.sleep(timeBetweenPressesMillseconds);
			break;
		}
	}
	
	private void pressKeyOnce(Keys key){
		driver.findElement(ele1).sendKeys(key);
	}
}
