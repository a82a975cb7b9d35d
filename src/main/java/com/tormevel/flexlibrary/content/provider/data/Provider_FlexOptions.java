/*
 * Supplies the authority, URI and column names for reading options as name and value pairs;
 * nothing here parses the values.
 */
package com.tormevel.flexlibrary.content.provider.data;

import android.net.Uri;

/**
 * Contract for the DATA_options table of named customer options.
 */
public class Provider_FlexOptions {

	public static final String CONTENT_AUTHORITY = "com.tormevel.flexconnector.options";
	public static final Uri CONTENT_URI = Uri.parse("content://"
			+ CONTENT_AUTHORITY);

	public class Constants {

		public static final String TABLE = "DATA_options";
		public static final String C_NAME = "name";
		public static final String C_VALUE = "value";

	}

}
