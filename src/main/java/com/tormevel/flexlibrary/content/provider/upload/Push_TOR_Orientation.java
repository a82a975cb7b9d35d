package com.tormevel.flexlibrary.content.provider.upload;

import android.net.Uri;

/**
 * Contract for the UP_TOR_orientation upload table; CONTENT_URI carries no path, so it addresses
 * the authority root.
 */
public class Push_TOR_Orientation {

	public static final String CONTENT_AUTHORITY = "com.tormevel.flexconnector.up_orientation";

	public static final Uri CONTENT_URI = Uri.parse("content://"
			+ CONTENT_AUTHORITY);

	public class Constants {

		public static final String TABLE = "UP_TOR_orientation";
		public static final String C_PID = "projectid";
		public static final String C_STATUS = "status";
		public static final String C_DATE = "date";
		public static final String C_PRESENTER = "presenter";
		public static final String C_OWNER = "owner";

	}

}
