package priraren.pageobjects.elements;

import priraren.pageobjects.frames.Frame;
import priraren.utils.driver.patient.PatientWebDriver;

import org.openqa.selenium.By;
import org.openqa.selenium.interactions.Actions;

/**
 *
 * Page Element representing elements that pop up as a result of an action. For example the hover navigation 
 * menus that further elaborate a few categories are represented by the menu object.
 *
 */
public class Menu extends PageElement {

    public Menu(Frame frame, By by) {
        super(frame, by);
    }

    /**
     * The hover order matters: the parent must be hovered first so the submenu becomes visible
     * before it is located and clicked.
     */
    public Menu pick(PatientWebDriver driver, Frame frame, String subMenuName) {
        moveToElement(driver, this);
        Menu subMenu = new Menu(frame, getByOfVisibleMenu(subMenuName));
        moveToElement(driver, subMenu);
        subMenu.click();        
        return subMenu;
    }

    public Menu pick(PatientWebDriver driver, String subMenuName) {
        return pick(driver, frame, subMenuName);
    }
    
    public Menu pick(String subMenuName) {
        return pick(getDriver(), frame, subMenuName);
    }
    
    public By getByOfVisibleMenu(String menuTitle) {
        // The title is inserted into the XPath unescaped, so a title containing a single quote
        // breaks the expression.
        return By.xpath(String.format("//span[@data-menuobj][text()='%s']", menuTitle));
    }

    private void moveToElement(PatientWebDriver driver, Menu menu) {
    	// Uses getDriver() for the hover, not the driver passed in.
    	Actions builder = new Actions(getDriver());
    	builder.moveToElement(getDriver().findElementPatiently(menu)).perform();
    }
}
