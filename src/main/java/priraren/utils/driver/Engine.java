/*
 * Keeps one PatientWebDriver per thread, keyed by thread id in a concurrent map, so parallel tests
 * each drive their own browser. getDriver returns the calling thread's driver and creates one on
 * first use. It first adopts a PatientFirefoxDriver wrapped in the thread's EventFiringWebDriver
 * from LocalDriverManager, and otherwise starts Firefox through newDriver. setDriver registers a
 * driver up front, closeDriver quits and forgets the calling thread's driver, and stop quits them
 * all.
 */
package priraren.utils.driver;

import priraren.utils.driver.patient.PatientFirefoxDriver;
import priraren.utils.driver.patient.PatientWebDriver;

import java.util.Locale;
import java.util.concurrent.ConcurrentHashMap;

import org.openqa.selenium.WebDriver;
import org.openqa.selenium.support.events.EventFiringWebDriver;

public class Engine {
	
	/**
	 * The key is Thread.getId of the owning thread. An entry lasts until closeDriver runs on that
	 * thread or stop runs.
	 */
	private static final ConcurrentHashMap<Long,PatientWebDriver> drivers = new ConcurrentHashMap<Long, PatientWebDriver>();
	
	public static boolean hasDriver(){
		Long currentThreadId = Thread.currentThread().getId();
		return hasThreadKey(currentThreadId);
	}
	
	private static boolean hasThreadKey(Long threadId){
    	return drivers.containsKey(threadId);
	}

	public static final PatientWebDriver getDriver(){
		Long currentThreadId = Thread.currentThread().getId();
		
		if(hasThreadKey(currentThreadId)){
			return drivers.get(currentThreadId);
		}else{
			
			//Implementation of code for driver injection if possible
			//If injection is not possible or setup is wrong, the ordinary new PatientWebDriver creation is used
			PatientWebDriver patientWebDriver = null;
			// This is null on a thread that never set an event-firing driver. A wrapped Chrome or
			// Internet Explorer driver is not adopted either, so both cases fall through to
			// newDriver.
			EventFiringWebDriver eventFiringWebDriver = LocalDriverManager.getDriver();
          	if(eventFiringWebDriver != null){
				System.out.println("Event firing web driver is available");
				if(eventFiringWebDriver.getWrappedDriver() instanceof PatientFirefoxDriver){
					System.out.println("Using event firing web driver!!");
					// The unwrapped driver is stored, so later calls through Engine reach the
					// PatientFirefoxDriver directly rather than the wrapper.
					patientWebDriver = (PatientFirefoxDriver)eventFiringWebDriver.getWrappedDriver();
				}
			}
          	if(patientWebDriver == null){
          		patientWebDriver = newDriver();	
          	}
          	
			assignDriverToThread(currentThreadId, patientWebDriver);

			return patientWebDriver;
		}
	}
	
	public static void setDriver(PatientWebDriver driver){
		assignDriverToThread(Thread.currentThread().getId(), driver);
	}

	private static void assignDriverToThread(Long currentThreadId, PatientWebDriver patientWebDriver){
		if(hasThreadKey(currentThreadId)){
			// The previous driver is not quit here; only its map entry is replaced.
			System.err.println("Driver injection warning: Assignment overrides existing driver.");
		}
		drivers.put(currentThreadId, patientWebDriver);
	}
	
	public static PatientFirefoxDriver newDriver(){
		// Only the Firefox binary location depends on the OS: Mac and Windows get fixed install
		// paths, and Linux sets none.
		String os = System.getProperty("os.name").toLowerCase(Locale.ENGLISH);
		if (os.indexOf("mac") >= 0) {
			System.setProperty("webdriver.firefox.bin", "/Applications/Firefox.app/Contents/MacOS/firefox-bin");
		} else if (os.indexOf("linux") >= 0) {
			System.out.println("Running Linux; skipped setting a firefox bin");
		} else {
			System.setProperty("webdriver.firefox.bin", "C:\\Program Files (x86)\\Mozilla Firefox\\firefox.exe");
		}
		return new PatientFirefoxDriver();
	}

	public static void closeDriver(){
		Long currentThreadId = Thread.currentThread().getId();
		WebDriver webDriver = drivers.get(currentThreadId);
		if (webDriver != null){
			try{
				webDriver.quit();
			}catch (Exception e){
				// The entry is removed even when quit fails, so the next getDriver on this thread
				// builds a fresh driver.
				System.err.println("The FirefoxDriver cannot be used after quit() was called. Continuing...");
			}
			drivers.remove(currentThreadId);
		}
	}
	
	/**
	 * This quits every thread's driver; a driver that fails to quit does not stop the others.
	 */
	public static synchronized void stop()
	{	
		for(WebDriver driver : drivers.values()){
			try{
				driver.quit();
			}catch (Exception e){
				System.err.println("The FirefoxDriver cannot be used after quit() was called. Continuing...");
			}
		}
		// Clearing after the loop drops every entry, including those whose quit threw.
		drivers.clear();
	}
}
