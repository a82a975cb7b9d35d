/*
 * Defines the authority, URI and columns of rows that pair a toolboxid with an employeeid.
 * ToolboxAttendance keeps only the employee id, so the talk is fixed by how the rows are selected.
 */
package com.tormevel.flexlibrary.content.provider.data.training;

import android.net.Uri;

/**
 * Contract for the server attendance of toolbox talks.
 */
public class Provider_ToolboxAttendance {

	public static final String CONTENT_AUTHORITY = "com.tormevel.flexconnector.toolboxattendance";
	public static final Uri CONTENT_URI = Uri.parse("content://"
			+ CONTENT_AUTHORITY);

	public class Constants {

		public static final String TABLE = "DATA_TTX_attendance";
		public static final String C_TOOLBOXID = "toolboxid";
		public static final String C_EMPLOYEEID = "employeeid";

	}

}
