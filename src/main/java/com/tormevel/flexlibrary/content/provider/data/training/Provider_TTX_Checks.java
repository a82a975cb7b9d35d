/*
 * Defines the authority, URI and columns of the check rows. libid names the library topic that a
 * check belongs to, so a topic's checks are found by filtering on that column.
 */
package com.tormevel.flexlibrary.content.provider.data.training;

import android.net.Uri;

/**
 * Contract for the checks of the toolbox library topics.
 */
public class Provider_TTX_Checks {

	public static final String CONTENT_AUTHORITY = "com.tormevel.flexconnector.toolbox_checks";
	public static final Uri CONTENT_URI = Uri.parse("content://"
			+ CONTENT_AUTHORITY);

	public class Constants {

		public static final String TABLE = "DATA_TTX_checks";
		public static final String C_CHECKID = "toolboxlibcheckid";
		public static final String C_LIBID = "libid";
		public static final String C_NAME = "name";

	}

}
