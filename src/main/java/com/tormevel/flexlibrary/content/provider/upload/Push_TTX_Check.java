package com.tormevel.flexlibrary.content.provider.upload;

import android.net.Uri;

/**
 * Contract for the UP_TTX_checks upload table: answers to a talk's library checks, linked to a
 * local talk (lcid) or a server talk (serverid).
 */
public class Push_TTX_Check {

	public static final String CONTENT_AUTHORITY = "com.tormevel.flexconnector.up_toolboxchecks";
	public static final Uri CONTENT_URI = Uri.parse("content://"
			+ CONTENT_AUTHORITY);

	public class Constants {

		public static final String TABLE = "UP_TTX_checks";
		public static final String C_LCID = "lcid";
		public static final String C_SERVERID = "serverid";
		public static final String C_CHECKID = "checkid";
		public static final String C_ANSWER = "answer";

	}

}
