package com.tormevel.utilities;

import android.content.Context;
import android.content.Intent;

import com.tormevel.flexlibrary.content.model.utilities.Session;

import java.util.HashMap;

/**
 * Session end.
 */
public class util_Session {

	/**
	 * Stores a cleared session (eid -1, no permissions or projects, timeout 0) and opens the
	 * login screen. NEW_TASK because the context may be the application context.
	 */
	public static void killSession(Context context, Class<?> loginActivity) {
		Session sess = new Session();
		sess.setSession_eid(-1);
		sess.setSession_usergroup(0);
		sess.setSession_permissions(new HashMap<String, Integer>());
		sess.setSession_projectsAvailable(new int[] {});
		sess.setSession_timeout(0);
		sess.setSession_pid(0);
		util_Persist.storeSession(context, sess);

		Intent intent = new Intent(context, loginActivity);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}

}
