package com.tormevel.flexlibrary.content.provider.data;

import android.net.Uri;

/**
 * Contract for the DATA_projectpermissions table: the project category an employee may work in.
 */
public class Provider_ProjectPermissions {

	public static final String CONTENT_AUTHORITY = "com.tormevel.flexconnector.projectpermissions";
	public static final Uri CONTENT_URI = Uri.parse("content://"
			+ CONTENT_AUTHORITY);

	public class Constants {

		public static final String TABLE = "DATA_projectpermissions";
		public static final String C_EID = "employeeid";
		public static final String C_CATID = "catid";

	}

}
