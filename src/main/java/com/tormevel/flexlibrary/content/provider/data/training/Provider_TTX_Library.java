/*
 * Defines the authority, URI and the three columns that match TTX_Library's fields; its id column
 * is toolboxlibid, which TTX_Library keeps as toolboxlibId.
 */
package com.tormevel.flexlibrary.content.provider.data.training;

import android.net.Uri;

/**
 * Contract for the toolbox library topics table.
 */
public class Provider_TTX_Library {

	public static final String CONTENT_AUTHORITY = "com.tormevel.flexconnector.toolbox_library";
	public static final Uri CONTENT_URI = Uri.parse("content://"
			+ CONTENT_AUTHORITY);

	public class Constants {

		public static final String TABLE = "DATA_TTX_library";
		public static final String C_LIBID = "toolboxlibid";
		public static final String C_NAME = "name";
		public static final String C_DESCRIPTION = "description";

	}

}
