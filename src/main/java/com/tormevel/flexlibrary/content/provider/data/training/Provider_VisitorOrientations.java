/*
 * Names the content provider authority, base URI and MIME types for visitor orientation records,
 * plus the table and column names used to query them; the nested Constants values are compile-time
 * constants, so they are read as Provider_VisitorOrientations.Constants.TABLE without an instance.
 */
package com.tormevel.flexlibrary.content.provider.data.training;

import android.net.Uri;

public class Provider_VisitorOrientations {

	public static final String CONTENT_AUTHORITY = "com.tormevel.flexconnector.visitororientations";

	public static final Uri CONTENT_URI = Uri.parse("content://"
			+ CONTENT_AUTHORITY);

	public static final String SINGLE_RECORD_MIME_TYPE = "vnd.android.cursor.item/vnd.com.cga.flexconnector.visitororientations";
	public static final String MULTIPLE_RECORDS_MIME_TYPE = "vnd.android.cursor.dir/vnd.com.cga.flexconnector.visitororientations";

	public class Constants {

		public static final String TABLE = "DATA_TOR_visitor";
		public static final String C_DATE = "date";
		public static final String C_EMPLOYEEID = "employeeid";
		public static final String C_COURSEID = "courseid";
		public static final String C_PROJECTID = "projectid";
		public static final String C_COMPLETED = "completed";
		public static final String C_TYPE = "typeid";

	}

}
