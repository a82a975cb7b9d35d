package com.tormevel.utilities;

import android.app.AlertDialog;
import android.content.Context;

/**
 * Permission checks against the stored session's permissions (code -> level).
 */
public class util_Permissions {

	/** True when the session holds the code at the given level or higher. */
	public static boolean checkP(Context context, String code, int level) {
		Integer held = util_Persist.retrieveSession(context).getSession_permissions().get(code);
		return held != null && held >= level;
	}

	/** A dialog with the message and an OK that closes it; the caller shows it. */
	public static AlertDialog permissionsWarning(Context context, String message) {
		return new AlertDialog.Builder(context)
				.setTitle("Insufficient Permissions")
				.setMessage(message)
				.setPositiveButton("OK", null)
				.create();
	}

}
