/*
 * Routes assertion failures through one fail method, which counts each one, prefixes the test case
 * name and raises a TestNG AssertionError. When the context's continue flag is set, it prints the
 * error and takes a screenshot instead of rethrowing. The true, false, equals and existence checks
 * all reduce to that method. assertPresent calls Assert.fail directly, so it is never counted and
 * never ignored.
 */
package priraren.testng;

import com.gargoylesoftware.htmlunit.ElementNotFoundException;

import java.util.concurrent.atomic.AtomicInteger;

import priraren.pageobjects.elements.PageElement;
import priraren.utils.driver.Engine;

import org.openqa.selenium.By;
import org.testng.Assert;

public class SmartAssert
{
	/**
	 * Incremented every time a smart assert fails.
	 * 
	 * It is not automatically reset.
	 */
	private static final AtomicInteger numFailures = new AtomicInteger();

	public static void fail(TestContext testcontext, String fejlmeddelelse)
	{
		numFailures.incrementAndGet();

		// For example, test case "LoginTest" and message "x" give "in LoginTest: x".
		fejlmeddelelse = String.format("in %s: %s", testcontext.getTestCaseName(), fejlmeddelelse);
		try
		{
			// Thrown and caught at once, so one error object can be either rethrown or logged.
			Assert.fail(fejlmeddelelse);
		} catch (AssertionError e)
		{
			if (!testcontext.getContinueOnAssertionFailure())
				throw e;

			System.err.println("SmartAssert ignored exception:");
			e.printStackTrace();

			testcontext.doScreenshot("IGNORED_SMART_ASSERTION");
		}
	}

	public static void assertTrue(TestContext testContext, boolean test, String fejlmeddelelse)
	{
		if (!test)
			fail(testContext, fejlmeddelelse);
	}

	public static void assertFalse(TestContext testContext, boolean test, String fejlmeddelelse)
	{
		if (test)
			fail(testContext, fejlmeddelelse);
	}

	public static void assertEquals(TestContext testContext, Object actual, Object expected,
			String fejlmeddelelse)
	{
		// A null actual throws NullPointerException here instead of failing the assertion.
		assertTrue(testContext, actual.equals(expected), fejlmeddelelse);
	}

	public static void assertEquals(TestContext testContext, Object actual, Object expected)
	{
		String fejlmeddelelse;
		// Both values are stringed first, so a null expected or actual throws before any
		// comparison.
		fejlmeddelelse = String.format("Expected %s, but found %s", expected.toString(),
				actual.toString());

		assertEquals(testContext, actual, expected, fejlmeddelelse);
	}

	public static void assertExistence(TestContext testContext, By by, String fejlmeddelelse)
	{
		try
		{
			// Any exception from the lookup, not only a missing element, is reported as this
			// failure.
			testContext.getDriver().findElement(by);
		} catch (Exception e)
		{
			SmartAssert.fail(testContext, fejlmeddelelse);
		}
	}

	public int getNumFailures()
	{
		return numFailures.get();
	}

	public static void assertPresent(PageElement ele)
	{
		try
		{
			Engine.getDriver().findElement(ele);
		} catch (ElementNotFoundException e)
		{
			// Only ElementNotFoundException is caught, and this failure skips the counter, the
			// screenshot and the continue flag.
			Assert.fail();
		}
	}

}
