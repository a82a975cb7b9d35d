/*
 * Defines the authority, URI and column strings that Project uses to read a projects row from a
 * Cursor.
 */
package com.tormevel.flexlibrary.content.provider.data;

import android.net.Uri;

/**
 * Contract for the DATA_projects table: the customer's projects (sites) and their category.
 */
public class Provider_Projects {

	public static final String CONTENT_AUTHORITY = "com.tormevel.flexconnector.projects";
	public static final Uri CONTENT_URI = Uri.parse("content://"
			+ CONTENT_AUTHORITY);

	public class Constants {

		public static final String TABLE = "DATA_projects";
		public static final String C_PID = "projectid";
		public static final String C_SITENAME = "sitename";
		public static final String C_REFERENCE = "reference";
		public static final String C_REGION = "region";
		public static final String C_COUNTRY = "country";
		public static final String C_LOGO = "logo";
		/**
		 * The Project model does not read this column; ProjectPermissions reads a catid column of
		 * the same name from the permissions table.
		 */
		public static final String C_CATID = "catid";

	}

}
