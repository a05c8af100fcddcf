package priraren.utils.driver;

import org.testng.IRetryAnalyzer;
import org.testng.ITestResult;

// Retry failed tests
public class RetryAnalyzer implements IRetryAnalyzer {

	// Set the maximum number of retries.
	private int count = 0;
	/**
	 * A value of 1 means a failed test runs at most twice: the first run plus one retry. The count
	 * lives per analyzer instance.
	 */
	private int MAX_COUNT = 1;

	// Method required for IRetryAnalyzer
	public boolean retry(ITestResult result) {
		
		// Control max number of tries.
		if (count < MAX_COUNT) { 
			count++;
			
			// Any return TRUE will indicate a test should be retried.
			return true; 
		}
		return false;
	}
}
