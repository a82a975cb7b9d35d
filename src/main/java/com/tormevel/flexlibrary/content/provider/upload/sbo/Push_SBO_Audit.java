/*
 * Declares the provider authority, content URI and the UP_SBO_audit table's column names as
 * constants; the columns are those of Push_IA_Audit plus number and jobactivity, without typeid.
 */
package com.tormevel.flexlibrary.content.provider.upload.sbo;

import android.net.Uri;

public class Push_SBO_Audit {

	public static final String CONTENT_AUTHORITY = "com.tormevel.flexconnector.up_sbo_audit";

	public static final Uri CONTENT_URI = Uri.parse("content://"
			+ CONTENT_AUTHORITY);

	public class Constants {

		public static final String TABLE = "UP_SBO_audit";
		public static final String C_PID = "projectid";
		public static final String C_SUB = "submitted";
		/**
		 * C_STARTDATE and C_COMPLETEDATE map to the columns start and end, not to names containing
		 * date.
		 */
		public static final String C_STARTDATE = "start";
		public static final String C_COMPLETEDATE = "end";
		public static final String C_NUMBER = "number";
		public static final String C_OBJECTIVE = "objective";
		public static final String C_JOB = "jobactivity";
		public static final String C_COMMENTS = "comments";
		public static final String C_COMPANY = "company";
		public static final String C_AUDITOR = "auditor";
		public static final String C_SUPERVISOR = "supervisor";
		public static final String C_LAT = "lat";
		public static final String C_LON = "lon";
		public static final String C_SIGNATURE = "signature";
		public static final String C_SAVE = "savestep";

	}

}
