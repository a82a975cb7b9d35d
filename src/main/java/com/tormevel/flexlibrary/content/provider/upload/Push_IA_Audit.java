/*
 * Holds the provider authority, a content URI built from it, and the UP_IA_audit table and its
 * column names as compile-time constants, so other code can refer to them by name.
 */
package com.tormevel.flexlibrary.content.provider.upload;

import android.net.Uri;

public class Push_IA_Audit {

	public static final String CONTENT_AUTHORITY = "com.tormevel.flexconnector.up_ia_audit";

	public static final Uri CONTENT_URI = Uri.parse("content://"
			+ CONTENT_AUTHORITY);

	public class Constants {

		public static final String TABLE = "UP_IA_audit";
		public static final String C_PID = "projectid";
		public static final String C_SUB = "submitted";
		public static final String C_STARTDATE = "start";
		public static final String C_COMPLETEDATE = "end";
		public static final String C_OBJECTIVE = "objective";
		public static final String C_COMMENTS = "comments";
		public static final String C_COMPANY = "company";
		public static final String C_AUDITOR = "auditor";
		public static final String C_SUPERVISOR = "supervisor";
		public static final String C_LAT = "lat";
		public static final String C_LON = "lon";
		public static final String C_SIGNATURE = "signature";
		public static final String C_TYPEID = "typeid";
		public static final String C_SAVE = "savestep";

	}

}
