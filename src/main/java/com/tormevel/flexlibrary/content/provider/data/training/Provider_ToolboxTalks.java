/*
 * Defines the authority, URI and column names of the server talk table, one for each ToolboxTalk
 * field. ToolboxTalk's long date and int status follow the unit and code notes on the date and
 * status columns.
 */
package com.tormevel.flexlibrary.content.provider.data.training;

import android.net.Uri;

/**
 * Contract for the server toolbox talks table.
 */
public class Provider_ToolboxTalks {

	public static final String CONTENT_AUTHORITY = "com.tormevel.flexconnector.toolboxtalks";
	public static final Uri CONTENT_URI = Uri.parse("content://"
			+ CONTENT_AUTHORITY);

	public class Constants {

		public static final String TABLE = "DATA_TTX_toolbox";
		/**
		 * The same column name, toolboxid, appears in both attendance contracts and links their
		 * rows to a talk.
		 */
		public static final String C_TOOLBOXID = "toolboxid";
		public static final String C_OWNER = "owner";
		public static final String C_PRESENTER = "presenter";
		public static final String C_PROJECTID = "projectid";
		public static final String C_TOPIC = "topic";
		/**
		 * Epoch seconds.
		 */
		public static final String C_DATE = "date";
		/**
		 * 0 deleted, 1 pending, 3 submitted.
		 */
		public static final String C_STATUS = "status";
		public static final String C_CONTENT = "content";
		public static final String C_LIBID = "libid";

	}

}
