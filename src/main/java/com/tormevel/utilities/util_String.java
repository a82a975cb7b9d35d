package com.tormevel.utilities;

/**
 * Name cleaning for display.
 */
public class util_String {

	/** Underscores become spaces, runs of whitespace one space, ends trimmed: "North__Site " -> "North Site". */
	public static String cleanName(String name) {
		return name.replace('_', ' ').trim().replaceAll("\\s+", " ");
	}

}
