/*
 * Gives the authority, URI and the two column names of the link table, where each row pairs a
 * projectid with an employeeid.
 */
package com.tormevel.flexlibrary.content.provider.data;

import android.net.Uri;

/**
 * Contract for the DATA_project_employee table linking projects and employees.
 */
public class Provider_ProjectEmployee {

	public static final String CONTENT_AUTHORITY = "com.tormevel.flexconnector.project_employee";
	public static final Uri CONTENT_URI = Uri.parse("content://"
			+ CONTENT_AUTHORITY);

	public class Constants {

		public static final String TABLE = "DATA_project_employee";
		public static final String C_PID = "projectid";
		public static final String C_EID = "employeeid";

	}

}
