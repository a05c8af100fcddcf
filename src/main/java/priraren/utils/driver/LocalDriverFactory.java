/*
 * Builds a Selenium driver, wrapped in an EventFiringWebDriver, from a browser name.
 */
package priraren.utils.driver;

import priraren.utils.driver.patient.PatientFirefoxDriver;

import java.util.Locale;

import org.openqa.selenium.chrome.ChromeDriver;
import org.openqa.selenium.ie.InternetExplorerDriver;
import org.openqa.selenium.support.events.EventFiringWebDriver;

class LocalDriverFactory
{
   static EventFiringWebDriver createInstance(String browserName)
   {
      EventFiringWebDriver driver;
      // Names match case-insensitively by substring: "Internet Explorer" gives Internet Explorer,
      // "GoogleChrome" gives Chrome, and anything else, "firefox" included, gives
      // PatientFirefoxDriver.
      if (browserName.toLowerCase(Locale.ENGLISH).contains("internet")) {
         driver = new EventFiringWebDriver(new InternetExplorerDriver());
      } else if (browserName.toLowerCase(Locale.ENGLISH).contains("chrome")) {
         driver = new EventFiringWebDriver(new ChromeDriver());
      } else {
         driver = new EventFiringWebDriver(new PatientFirefoxDriver());
      }
      return driver;
   }

}
