package priraren.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public class TO_Tools {

	/**
	 * Pauses the thread for the given milliseconds, stretched by {@link TO_Constant#faktor} like the
	 * other timeouts.
	 */
	public static void sleep(long milliseconds) {
		try {
			// The scaled time is cut to whole milliseconds, e.g. 1000 with faktor 1.5 sleeps 1500,
			// and 333 with 1.5 sleeps 499.
			Thread.sleep((long) (milliseconds * TO_Constant.faktor));
		} catch (InterruptedException e) {
			// Restores the interrupt flag so callers can still see it; the sleep just ends early.
			Thread.currentThread().interrupt();
		}
	}

	/**
	 * Today plus the given days as day-month-year, e.g. 24-10-2016.
	 */
	public static String getDagsDatoPlus_DDMMYYYY(int dage) {
		return dagsDatoPlus(dage, "dd-MM-yyyy");
	}

	/**
	 * Today plus the given days as year-month-day with the time of day, e.g. 2016-10-24 13:45:00.
	 */
	public static String getDagsDatoPlus_YYYYMMDD_Tid(int dage) {
		return dagsDatoPlus(dage, "yyyy-MM-dd HH:mm:ss");
	}

	private static String dagsDatoPlus(int dage, String format) {
		Calendar calendar = Calendar.getInstance();
		// Adding days rolls over month and year, e.g. the 30th of a 31-day month plus 3 days gives
		// the 2nd of the next month.
		calendar.add(Calendar.DAY_OF_MONTH, dage);
		// A new formatter on every call, as SimpleDateFormat is not thread-safe; the default time
		// zone and locale apply.
		return new SimpleDateFormat(format).format(calendar.getTime());
	}
}
