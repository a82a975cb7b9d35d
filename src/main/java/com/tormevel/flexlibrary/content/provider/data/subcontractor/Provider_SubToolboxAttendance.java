/*
 * Defines the authority, URI and columns of rows that pair a talk's toolboxid with a
 * subemployeeid. SubToolboxAttendance reads only the subemployeeid column, so which talk the rows
 * belong to depends on the query that made the cursor.
 */
package com.tormevel.flexlibrary.content.provider.data.subcontractor;

import android.net.Uri;

/**
 * Contract for the DATA_subemployee_toolbox table: subcontractor attendance of server toolbox talks.
 */
public class Provider_SubToolboxAttendance {

	public static final String CONTENT_AUTHORITY = "com.tormevel.flexconnector.subemployee_toolbox";
	public static final Uri CONTENT_URI = Uri.parse("content://"
			+ CONTENT_AUTHORITY);

	public class Constants {

		public static final String TABLE = "DATA_subemployee_toolbox";
		public static final String C_TOOLBOXID = "toolboxid";
		public static final String C_SEID = "subemployeeid";

	}

}
