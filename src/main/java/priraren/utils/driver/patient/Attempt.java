/*
 * One lookup try; Patient.attempt keeps calling it until it returns non-null.
 */
package priraren.utils.driver.patient;

import org.openqa.selenium.WebDriver;
import org.openqa.selenium.WebElement;

public interface Attempt {
    WebElement attempt(WebDriver driver);
}
