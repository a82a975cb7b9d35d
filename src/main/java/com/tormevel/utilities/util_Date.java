package com.tormevel.utilities;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Formats epoch times with SimpleDateFormat patterns. utc true formats in UTC, false in the
 * device's time zone.
 */
public class util_Date {

	public static String getDate(long milliSeconds, String pattern, boolean utc) {
		SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.getDefault());
		if (utc)
			format.setTimeZone(TimeZone.getTimeZone("UTC"));
		return format.format(new Date(milliSeconds));
	}

	/** Same as getDate for a time in epoch seconds, as PHP gives them. */
	public static String getDatePHP(long seconds, String pattern, boolean utc) {
		return getDate(seconds * 1000L, pattern, utc);
	}

}
