/*
 * Declares the provider authority, content URI and the UP_WO_photo table's eight column names as
 * constants.
 */
package com.tormevel.flexlibrary.content.provider.upload.wo;

import android.net.Uri;

public class Push_WO_Photo {

	public static final String CONTENT_AUTHORITY = "com.tormevel.flexconnector.up_wo_photo";

	public static final Uri CONTENT_URI = Uri.parse("content://"
			+ CONTENT_AUTHORITY);

	public class Constants {

		public static final String TABLE = "UP_WO_photo";
		public static final String C_LWOID = "lwoid";
		public static final String C_WOID = "woid";
		public static final String C_FILEID = "fileid";
		public static final String C_FILEDATA = "filedata";
		public static final String C_THUMBNAIL = "thumbnail";
		public static final String C_EMPLOYEE = "employee";
		public static final String C_COMPANY = "company";
		public static final String C_DATE = "date";

	}

}
