package com.tormevel.flexlibrary.content.provider.upload;

import android.net.Uri;

/**
 * Contract for the UP_TTX_attendance upload table. A row belongs to a local talk (lcid) or a
 * server talk (courseid); company 0 is an own employee, else the subcontractor id.
 */
public class Push_TTX_Attendance {

	public static final String CONTENT_AUTHORITY = "com.tormevel.flexconnector.up_toolboxattendance";
	public static final Uri CONTENT_URI = Uri.parse("content://"
			+ CONTENT_AUTHORITY);

	public class Constants {

		public static final String TABLE = "UP_TTX_attendance";
		public static final String C_LCID = "lcid";
		public static final String C_CID = "courseid";
		public static final String C_EID = "employeeid";
		public static final String C_COMPANY = "company";
		public static final String C_NFC = "nfc";
		public static final String C_SUBMITTED = "submitted";
		public static final String C_SIGNATURE = "signature";

	}

}
