package com.tormevel.utilities;

import android.util.Log;

/**
 * Short log helpers over android.util.Log.
 */
public class L {

	public static void i(String tag, String msg) {
		Log.i(tag, msg);
	}

	public static void d(String tag, String msg) {
		Log.d(tag, msg);
	}

}
