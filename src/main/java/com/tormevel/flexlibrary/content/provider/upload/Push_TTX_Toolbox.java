package com.tormevel.flexlibrary.content.provider.upload;

import android.net.Uri;

/**
 * Contract for the UP_TTX_toolbox upload table: talks made on the device, and local copies of
 * server talks (masterid).
 */
public class Push_TTX_Toolbox {

	public static final String CONTENT_AUTHORITY = "com.tormevel.flexconnector.up_toolbox";
	public static final Uri CONTENT_URI = Uri.parse("content://"
			+ CONTENT_AUTHORITY);

	public class Constants {

		public static final String TABLE = "UP_TTX_toolbox";
		public static final String C_MASTERID = "masterid";
		public static final String C_OWNER = "owner";
		public static final String C_PROJECTID = "projectid";
		public static final String C_PRESENTER = "presenter";
		public static final String C_TOPIC = "topic";
		/**
		 * Epoch seconds, may be NULL.
		 */
		public static final String C_DATE = "date";
		public static final String C_LIBID = "libid";
		public static final String C_HIDDEN = "hidden";
		public static final String C_COMPLETED = "completed";
		public static final String C_PSIGNATURE = "presenter_signature";
		public static final String C_COMMENT = "comment";

	}

}
