/*
 * Defines the authority, URI and the two columns that Subcontractor reads from a Cursor. The id
 * column here is subcontractorid, while the subcontractor employee contract names its own column
 * subid.
 */
package com.tormevel.flexlibrary.content.provider.data.subcontractor;

import android.net.Uri;

/**
 * Contract for the DATA_subcontractors table of subcontracting companies.
 */
public class Provider_Subcontractors {

	public static final String CONTENT_AUTHORITY = "com.tormevel.flexconnector.subcontractors";
	public static final Uri CONTENT_URI = Uri.parse("content://"
			+ CONTENT_AUTHORITY);

	public class Constants {

		public static final String TABLE = "DATA_subcontractors";
		public static final String C_SUBID = "subcontractorid";
		public static final String C_COMPANYNAME = "companyname";

	}

}
