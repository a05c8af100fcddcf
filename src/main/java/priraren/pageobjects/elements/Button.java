package priraren.pageobjects.elements;

import priraren.pageobjects.frames.Frame;
import priraren.utils.TO_Tools;
import priraren.utils.driver.patient.PatientWebDriver;

import org.openqa.selenium.By;
import org.openqa.selenium.WebElement;

/**
 *
 * Page Element representing button elements on the web page.
 *
 */
public class Button extends PageElement {

    public Button(Frame frame, By by) {
        super(frame, by);
    }

    /**
     * Click the button until it is disabled. 
     * <p>
     * After the first click, it sleeps 25 ms and clicks again while the button is still enabled,
     * for at most 10 further attempts.
     */
    public void clickUntilDisabled(){
        // The element is looked up once after the first click, so later enabled checks read that
        // same element rather than a fresh lookup.
        PatientWebDriver driver = getDriver();
        click();
        WebElement ele = getWebElement(driver);
        int maxNumAttempts = 10;
        int numAttempts = 0;
        // Stops after 10 extra clicks even if the button stays enabled; no error is raised in that
        // case.
        while (ele.isEnabled() && numAttempts <maxNumAttempts){
            TO_Tools.sleep(25);
            click();
            numAttempts++;
        }
    }

}
