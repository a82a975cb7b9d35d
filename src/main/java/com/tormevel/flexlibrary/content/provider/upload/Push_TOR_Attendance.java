package com.tormevel.flexlibrary.content.provider.upload;

import android.net.Uri;

/**
 * Contract for the UP_TOR_Attendance upload table, which holds employee and course ids.
 */
public class Push_TOR_Attendance {

	public static final String CONTENT_AUTHORITY = "com.tormevel.flexconnector.up_orientation_attendanace";
	public static final Uri CONTENT_URI = Uri.parse("content://"
			+ CONTENT_AUTHORITY);

	public class Constants {

		public static final String TABLE = "UP_TOR_Attendance";
		public static final String C_EID = "employeeid";
		public static final String C_CID = "courseid";

	}

}
