package priraren.pageobjects.elements;

import priraren.pageobjects.frames.Frame;
import priraren.utils.driver.patient.Patient;

import org.openqa.selenium.By;
import org.openqa.selenium.WebElement;

/**
 *
 * Page Element representing input elements on the webpage.
 *
 */
public class Input extends PageElement{

	public Input(Frame frame, By by) {
		super(frame, by);
	}

	/**
	 * Returns the text inside the input field
	 * @return the text string
	 */
	public String getInputText() {
		WebElement webElement = getWebElement(getDriver());
		return webElement.getAttribute("value");
	}

	/**
	 * Implements patient sendkeys method on input elements.
	 * Keys are sent repeatedly, clearing the field between attempts, until the field's
	 * value equals the first keystroke sequence or 15 seconds have passed; then the field keeps
	 * what it took of the last attempt.
	 * Read-only fields and empty input are skipped.
	 * 
	 */
	@Override
	public void sendKeys(CharSequence... keystrokes) {
		if (isReadOnly()){
			return;
		}
		// Pick actual characters from incoming value
		if (keystrokes.length < 1 || keystrokes[0].length() < 1) {
			return;
		}
		// Only the first CharSequence is compared with the field's value, so when several
		// sequences are passed the check can never succeed and the loop runs the full 15 s.
		String inputText = keystrokes[0].toString();

		long t0 = System.currentTimeMillis(); // start time in milliseconds
		long timeout = Patient.DEFAULT_TIMEOUT; // timeout for patient method
        // The click happens once before the loop; later retries rely on the field keeping focus.
        click(); // Any <textarea> field is activated by simulating a click
		while (true) {
			
			super.sendKeys(keystrokes);
			
			if (inputText.equals(getInputText()) || System.currentTimeMillis() - t0 >= timeout) {
				break;
			} else {
				// Clearing before the next attempt stops text from being appended to a partial
				// earlier entry.
				clear();
			}
		}
	}
}
