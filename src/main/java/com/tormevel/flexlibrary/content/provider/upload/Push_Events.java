package com.tormevel.flexlibrary.content.provider.upload;

import android.net.Uri;

/**
 * Contract for the UP_events upload table: events (e.g. a deleted talk) for the server; date in seconds.
 */
public class Push_Events {

	public static final String CONTENT_AUTHORITY = "com.tormevel.flexconnector.up_events";
	public static final Uri CONTENT_URI = Uri.parse("content://"
			+ CONTENT_AUTHORITY);

	public class Constants {

		public static final String TABLE = "UP_events";
		public static final String C_SOURCE = "source";
		public static final String C_SOURCEID = "sourceid";
		public static final String C_DATE = "date";
		public static final String C_BY = "createdby";

	}

}
