/*
 * Declares the provider authority, content URI and the UP_DSE_answer table's column names as
 * constants.
 */
package com.tormevel.flexlibrary.content.provider.upload.dse;

import android.net.Uri;

public class Push_DSE_Answer {

	public static final String CONTENT_AUTHORITY = "com.tormevel.flexconnector.up_ia_answer";

	public static final Uri CONTENT_URI = Uri.parse("content://"
			+ CONTENT_AUTHORITY);

	/**
	 * Constants holds only static final Strings, which a non-static inner class may declare
	 * because they are compile-time constants, so Push_DSE_Answer.Constants.C_QID is read without
	 * any instance.
	 */
	public class Constants {

		public static final String TABLE = "UP_DSE_answer";
		public static final String C_PARENTID = "parentid";
		public static final String C_SID = "sid";
		public static final String C_AID = "aid";
		public static final String C_QID = "qid";
		public static final String C_COMMENT = "comment";
		public static final String C_RC = "rc";
		public static final String C_RL = "rl";
		public static final String C_RR = "rr";
		public static final String C_DO = "do";
		/**
		 * The field name and the column value differ here: queries get the column correctiveaction
		 * from C_WO.
		 */
		public static final String C_WO = "correctiveaction";
		public static final String C_WOASSIGNED = "wo_owner";
		public static final String C_ANSWER = "answer";
		public static final String C_HASCHILDREN = "hasChildren";
		public static final String C_SPEICAL = "special";
		public static final String C_CHILDTRIGGER = "schildTrigger";

	}

}
