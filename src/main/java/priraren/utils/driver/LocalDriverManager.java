/*
 * Holds each thread's EventFiringWebDriver in a ThreadLocal; getDriver returns null on a thread
 * that never called setWebDriver.
 */
package priraren.utils.driver;

import org.openqa.selenium.support.events.EventFiringWebDriver;

public class LocalDriverManager {

   private static final ThreadLocal<EventFiringWebDriver> webDriver = new ThreadLocal<EventFiringWebDriver>();

   static void setWebDriver(EventFiringWebDriver driver) {
      webDriver.set(driver);
   }

   public static EventFiringWebDriver getDriver() {
      return webDriver.get();
   }

}
