package priraren.pageobjects.elements;

import priraren.pageobjects.frames.Frame;
import priraren.utils.driver.Engine;
import priraren.utils.driver.patient.PatientWebDriver;

import java.util.List;
import java.util.Locale;

import org.openqa.selenium.By;
import org.openqa.selenium.WebDriverException;
import org.openqa.selenium.WebElement;
import org.openqa.selenium.support.ui.Select;

/**
 *
 * Operations on Page Element representing dropdown elements on the web page.
 *
 */
public class Dropdown extends PageElement {

    /**
     * Every pick variant wraps the element in a Select, so the locator has to resolve to a select
     * element.
     */
    public Dropdown(Frame frame, By by) {
        super(frame, by);
    }
    
    /**
     * Method to retrieve the visible text on the dropdown element
     * @return visibleText
     */
    public String getVisibleText(){
        
    	// Not retried: a stale or missing element fails at once instead of going through the
    	// attempter.
    	Select selector = new Select(getWebElement(getDriver()));
    	return selector.getFirstSelectedOption().getText();
    	
    }

    /**
     * Method to select a value in the dropdown elements . This is done
     * patiently, and in the event of failure, a WebDriverException is thrown.
     * 
     * @param pickThis
     */
    public void pick(final String pickThis) {
        new PageElementAttempter(Engine.getDriver(), this) {

            @Override
            public Object pageElementOperation(PatientWebDriver driver, PageElement po) {
                final Select dropdownselector = new Select(po.getWebElement(driver));
                // A mismatch raises WebDriverException inside the attempter, so the selection is
                // retried until the driver timeout before the exception reaches the caller.
                dropdownselector.selectByValue(pickThis);

                // The next if checks that the value selected was correct.

                // Following are the possible cases ..
                // 1. selectedByValue fails .. throws a WebdriverException
                // which is retried by the attempter
                // 2. selectedByValue does not fail but the value selected isnt
                // correct .. wrong value is selected
                // goes into if block causing a WebDriverException throw
                // 3. selectedByValue does not fail and the value is also
                // correct. Strings are equal
                // dont go into the if and return.
                String actualValue = dropdownselector.getFirstSelectedOption().getAttribute("value");
                if (!pickThis.equals(actualValue)) {
                    String errormsg = String.format(
                            "Dropdown attribute was selected to be %s, but was found to be %s",
                            pickThis, actualValue);
                    throw new WebDriverException(errormsg);
                }

                return null;
            }

        }.perform();
    }
    
    
    /**
     * Selects by exact visible text and checks the selected option's text, retrying until the
     * driver timeout on a mismatch.
     */
    public void pickByVisibleText(final String pickThis) {
        new PageElementAttempter(Engine.getDriver(), this) {
            
            
            @Override
            public Object pageElementOperation(PatientWebDriver driver, PageElement po) {
            	final Select dropdownselector = new Select(po.getWebElement(driver));
            	dropdownselector.selectByVisibleText(pickThis);
                // The next if checks that the value selected was correct.

                // Following are the possible cases ..
            	// 1. if the options has
                // various parameters which includes the pickThis value
                // selectByVisibleText takes whichever comes first, and doesnt
                // vet
                // 2. So if the first occurence of the pickThis is the one you
                // want,
                // your'e good
                // 3. If not, throw a WebDriverException.
                String actualValue = dropdownselector.getFirstSelectedOption().getText();
                if (!pickThis.equals(actualValue)) {
                    String errormsg = String.format(
                            "Dropdown attribute was selected to be %s, but was found to be %s",
                            pickThis, actualValue);
                    throw new WebDriverException(errormsg);
                }
                return null;
            }

        }.perform();
    }
    
    /**
     * This method is called when you need to select a value from a dropdown based on the 
     * value of the options text that are available in the dropdown. 
     * For example, if the items in dropdown are Green,Blue,Yellow and we need to select blue
     * pass Blue to this method and it will compare all the options text and selects that 
     * option. In this case Blue. 
     * 
     * Using Select class, exact matching of value is needed but that is not the case in this method;
     * the first option whose text contains pickThisLoose, ignoring case, will be selected.
     * @param pickThisLoose
     */
    
    public void loosePick(final String pickThisLoose) {
        
        new PageElementAttempter(Engine.getDriver(), this) {
         
            @Override
            public Object pageElementOperation(PatientWebDriver driver, PageElement po) {
        
                final Select dropdownselector = new Select(po.getWebElement(driver));                
                // Both sides are lowercased with Locale.ENGLISH, so the match is a
                // case-insensitive substring test that does not depend on the default locale.
                String optionToFind = pickThisLoose.toLowerCase(Locale.ENGLISH);                              
                        
                List<WebElement> options = dropdownselector.getOptions();
                
                for(WebElement option : options){
                    
                    String optionText = option.getText();
                    
                    if(optionText == null)
                        continue;                    
                    optionText = optionText.toLowerCase(Locale.ENGLISH);
                    
                    // The first option containing the text wins; "blue" matches "Light Blue" if
                    // that option comes before "Blue".
                    if(optionText.contains(optionToFind)){
                        
                        // Selection goes through the matched option's value, so if an earlier
                        // option has the same value, that option may end up selected and the check
                        // below fails.
                        dropdownselector.selectByValue(option.getAttribute("value"));
                       String actualValue = dropdownselector.getFirstSelectedOption().getAttribute("value");
                       if (!option.getAttribute("value").equals(actualValue)) {
                           String errormsg = String.format(
                                   "Dropdown attribute was selected to be %s, but was found to be %s",
                        		   pickThisLoose, actualValue);
                           throw new WebDriverException(errormsg);
                       }
                        break;
                    }
                    
                }
                // If no option matches, nothing is selected and no error is raised.
                return null;
            }
        }.perform();

    }	

	/**
	 * Method to select a value based on index in the dropdown element.
	 * The bePatient flag is currently not used.
	 * 
	 * @param index
	 */
	public void pick(int index, boolean bePatient) {
		PatientWebDriver driver = getDriver();
		Select dropdownselector = new Select(getWebElement(driver));

		// Not wrapped in the attempter, so an out-of-range index or stale element fails straight
		// away.
		dropdownselector.selectByIndex(index);
	}

	/**
	 * Method to select a value based on index in the dropdown element
	 * 
	 * @param index
	 */
	public void pick(int index) {
		pick(index, true);
	}
}
