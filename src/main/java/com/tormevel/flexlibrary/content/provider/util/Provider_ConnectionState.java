/*
 * Declares the provider authority, content URI and the SESS_connectionState table's column names
 * as constants; the columns cover colours and logo, customer id and names, setup flag, two URLs,
 * connection code and error message, device and employee ids, passcode, encryption key, project id
 * and project texts.
 */
package com.tormevel.flexlibrary.content.provider.util;

import android.net.Uri;

public class Provider_ConnectionState {

	public static final String CONTENT_AUTHORITY = "com.tormevel.flexconnector.connectionState";
	public static final Uri CONTENT_URI = Uri.parse("content://"
			+ CONTENT_AUTHORITY);

	public class Constants {

		public static final String TABLE = "SESS_connectionState";
		/**
		 * Three colour columns sit side by side: light, a faded light variant and dark.
		 */
		public static final String C_COLOR_LIGHT ="color_light"; 
		public static final String C_COLOR_LIGHT_FADE="color_light_fade"; 
		public static final String C_COLOR_DARK ="color_dark"; 
		public static final String C_CID = "customerid";
		public static final String C_CNAME = "customername";
		public static final String C_CNAMESHORT = "customername_short";
		public static final String C_SETUP = "setup";
		/**
		 * baseURL and initURL are separate columns, so a row stores both values independently.
		 */
		public static final String C_BASEURL = "baseURL";
		public static final String C_INITURL = "initURL";
		public static final String C_CONNECTION = "connectionCode";
		public static final String C_ERROR = "errorMsg";
		public static final String C_WOLABEL = "wolabel";
		public static final String C_DEVICEID = "deviceId";
		public static final String C_PESONAL = "personal";
		public static final String C_PIN = "passcode";
		public static final String C_EMPLOYEEID = "employeeId";
		public static final String C_ENCRYPTION = "encryptionKey";
		public static final String C_PID = "projectid";
		public static final String C_CLOGO = "logo";
		public static final String C_PTEXT = "projectText";
		public static final String C_PTEXTMULTI = "projectTextMulti";

	}

}
