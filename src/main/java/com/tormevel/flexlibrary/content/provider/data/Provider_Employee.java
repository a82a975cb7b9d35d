/*
 * Names the content provider authority and the column strings of the employee table, which
 * Employee uses to pull its fields from a Cursor. Renaming a string here changes what
 * getColumnIndexOrThrow looks for.
 */
package com.tormevel.flexlibrary.content.provider.data;

import android.net.Uri;

/**
 * Contract for the DATA_employee table: the customer's employees and their login details.
 */
public class Provider_Employee {

	public static final String CONTENT_AUTHORITY = "com.tormevel.flexconnector.employee";
	public static final Uri CONTENT_URI = Uri.parse("content://"
			+ CONTENT_AUTHORITY);

	/**
	 * A non-static inner class that holds only compile-time constants, so its fields are reached
	 * as Provider_Employee.Constants.C_EID without any instance.
	 */
	public class Constants {

		public static final String TABLE = "DATA_employee";
		public static final String C_EID = "employeeid";
		public static final String C_USERNAME = "username";
		public static final String C_PASSWORD = "password";
		public static final String C_FIRSTNAME = "firstname";
		public static final String C_SURNAME = "surname";
		public static final String C_JOBTITLE = "jobtitle";
		public static final String C_COMPANYID = "companyid";
		public static final String C_PICTURE = "profilepicture";
		public static final String C_USERGROUP = "usergroup";
		public static final String C_STATUS = "status";
		public static final String C_ACTIVE = "user_active";

	}

}
