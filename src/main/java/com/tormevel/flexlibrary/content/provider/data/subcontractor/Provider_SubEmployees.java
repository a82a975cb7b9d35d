/*
 * Defines the authority, URI and column names that SubEmployee reads from a Cursor. A column
 * string here must match the connector's table, or SubEmployee's constructor throws.
 */
package com.tormevel.flexlibrary.content.provider.data.subcontractor;

import android.net.Uri;

/**
 * Contract for the DATA_subemployees table: employees of subcontractors.
 */
public class Provider_SubEmployees {

	public static final String CONTENT_AUTHORITY = "com.tormevel.flexconnector.subemployees";
	public static final Uri CONTENT_URI = Uri.parse("content://"
			+ CONTENT_AUTHORITY);

	public class Constants {

		public static final String TABLE = "DATA_subemployees";
		public static final String C_SEID = "subemployeeid";
		public static final String C_SUBID = "subid";
		public static final String C_FIRSTNAME = "firstname";
		public static final String C_SURNAME = "surname";
		public static final String C_JOBTITLE = "jobtitle";
		/**
		 * Named profilepic here, unlike profilepicture in the employee contract, so the two
		 * contracts' strings are not interchangeable.
		 */
		public static final String C_PICTURE = "profilepic";

	}

}
