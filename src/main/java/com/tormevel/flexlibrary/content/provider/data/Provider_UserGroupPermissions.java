package com.tormevel.flexlibrary.content.provider.data;

import android.net.Uri;

/**
 * Contract for the DATA_usergroup_permissions table: a permission level per user group and code.
 */
public class Provider_UserGroupPermissions {

	public static final String CONTENT_AUTHORITY = "com.tormevel.flexconnector.usergrouppermissions";
	public static final Uri CONTENT_URI = Uri.parse("content://"
			+ CONTENT_AUTHORITY);

	public class Constants {

		public static final String TABLE = "DATA_usergroup_permissions";
		public static final String C_USERGROUP = "usergroupid";
		public static final String C_CODE = "code";
		public static final String C_LEVEL = "level";

	}

}
