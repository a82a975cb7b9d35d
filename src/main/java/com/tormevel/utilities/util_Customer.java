package com.tormevel.utilities;

import android.content.Context;

/**
 * Customer wording: %PROJECT% becomes the customer's word for project (e.g. "Site").
 */
public class util_Customer {

	public static String replaceVariables(Context context, String text) {
		return text.replace("%PROJECT%", util_Persist.retrieveConnectionState(context).getProjectText());
	}

}
