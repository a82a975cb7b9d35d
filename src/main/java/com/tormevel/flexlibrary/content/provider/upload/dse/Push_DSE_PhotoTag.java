/*
 * Declares the provider authority, the content URI built from it and the UP_IA_phototag table with
 * three columns; C_QUESTION and C_PHOTO map to the columns qid and pid.
 */
package com.tormevel.flexlibrary.content.provider.upload.dse;

import android.net.Uri;

public class Push_DSE_PhotoTag {

	public static final String CONTENT_AUTHORITY = "com.tormevel.flexconnector.up_dse_phototag";

	public static final Uri CONTENT_URI = Uri.parse("content://"
			+ CONTENT_AUTHORITY);

	public class Constants {

		public static final String TABLE = "UP_IA_phototag";
		public static final String C_AID = "aid";
		public static final String C_QUESTION = "qid";
		public static final String C_PHOTO = "pid";

	}

}
