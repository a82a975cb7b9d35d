package com.tormevel.flexlibrary.content.provider.util;

import android.net.Uri;

/**
 * Contract for the SYNC_status table: one row per synced table; next in milliseconds.
 */
public class Provider_Sync {

	public static final String CONTENT_AUTHORITY = "com.tormevel.flexconnector.sync";
	public static final Uri CONTENT_URI = Uri.parse("content://"
			+ CONTENT_AUTHORITY);

	public class Constants {

		public static final String TABLE = "SYNC_status";
		public static final String C_NAME = "name";
		public static final String C_STATUS = "status";
		public static final String C_DUE = "due";
		public static final String C_NEXT = "next";

	}

}
