/*
 * Declares the provider authority, content URI and the UP_WO_workorder table's column names as
 * constants, which callers use by name when building or reading work-order rows.
 */
package com.tormevel.flexlibrary.content.provider.upload.wo;

import android.net.Uri;

public class Push_WO_WorkOrder {

	public static final String CONTENT_AUTHORITY = "com.tormevel.flexconnector.up_workorder";

	public static final Uri CONTENT_URI = Uri.parse("content://"
			+ CONTENT_AUTHORITY);

	public class Constants {

		public static final String TABLE = "UP_WO_workorder";
		public static final String C_IID = "iid";
		public static final String C_PID = "projectid";
		public static final String C_NAME = "name";
		public static final String C_CAT = "category";
		public static final String C_DESCRIPTION = "description";
		public static final String C_STARTDATE = "startdate";
		public static final String C_DUEDATE = "duedate";
		/**
		 * Constant names and column values do not always match, so code must go through these
		 * fields rather than guess a column from a field name; for example C_CAT holds category
		 * and C_COMEPLETEDATE holds completedate.
		 */
		public static final String C_COMEPLETEDATE = "completedate";
		public static final String C_OWNER = "owner";
		public static final String C_STATUS = "status";
		public static final String C_PRIORITY = "priority";
		public static final String C_COMPANYID = "companyid";
		public static final String C_LOCID = "locid";
		public static final String C_SUBMITTED = "suibmitted";
		public static final String C_SOURCE = "source";
		public static final String C_CREATOR = "creator";
		public static final String C_SOURCEID = "sourceid";

	}

}
