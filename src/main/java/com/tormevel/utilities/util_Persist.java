package com.tormevel.utilities;

import android.content.Context;
import android.content.SharedPreferences;

import com.tormevel.flexlibrary.content.model.utilities.ConnectionState;
import com.tormevel.flexlibrary.content.model.utilities.Session;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;

/**
 * Keeps the session, the connection state and named longs in the app's SharedPreferences.
 * Permissions are stored as a JSON object (code -> level), available projects as a JSON array.
 */
public class util_Persist {

	private static final String PREFS = "util_Persist";

	private static SharedPreferences prefs(Context context) {
		return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
	}

	public static void storeSession(Context context, Session sess) {
		// Logout stores null permissions; they are kept as none.
		HashMap<String, Integer> perms = sess.getSession_permissions();
		JSONObject jPerms = perms == null ? new JSONObject() : new JSONObject(perms);
		JSONArray jProjects = new JSONArray();
		for (int p : sess.getSession_projectsAvailable())
			jProjects.put(p);
		prefs(context).edit()
				.putInt("session_eid", sess.getSession_eid())
				.putInt("session_usergroup", sess.getSession_usergroup())
				.putString("session_permissions", jPerms.toString())
				.putString("session_projectsAvailable", jProjects.toString())
				.putLong("session_timeout", sess.getSession_timeout())
				.putInt("session_pid", sess.getSession_pid())
				.commit();
	}

	/**
	 * With nothing stored this gives eid 0, usergroup 0, no permissions, no projects, timeout 0.
	 */
	public static Session retrieveSession(Context context) {
		SharedPreferences p = prefs(context);
		Session sess = new Session();
		sess.setSession_eid(p.getInt("session_eid", 0));
		sess.setSession_usergroup(p.getInt("session_usergroup", 0));
		sess.setSession_timeout(p.getLong("session_timeout", 0));
		sess.setSession_pid(p.getInt("session_pid", 0));
		try {
			JSONObject jPerms = new JSONObject(p.getString("session_permissions", "{}"));
			HashMap<String, Integer> perms = new HashMap<String, Integer>();
			Iterator<String> codes = jPerms.keys();
			while (codes.hasNext()) {
				String code = codes.next();
				perms.put(code, jPerms.getInt(code));
			}
			sess.setSession_permissions(perms);
			JSONArray jProjects = new JSONArray(p.getString("session_projectsAvailable", "[]"));
			int[] projects = new int[jProjects.length()];
			for (int i = 0; i < projects.length; i++)
				projects[i] = jProjects.getInt(i);
			sess.setSession_projectsAvailable(projects);
		} catch (JSONException e) {
			throw new IllegalStateException("Stored session is not valid JSON", e);
		}
		return sess;
	}

	public static void storeConnectionState(Context context, ConnectionState state) {
		prefs(context).edit()
				.putString("state_customerid", state.getCustomerid())
				.putString("state_colour_light", state.getColour_light())
				.putString("state_clogo", state.getClogo())
				.putString("state_projectText", state.getProjectText())
				.putBoolean("state_personal", state.getPersonalDevice())
				.commit();
	}

	/** The state that Helper_ConnectionState.getState last stored. */
	public static ConnectionState retrieveConnectionState(Context context) {
		SharedPreferences p = prefs(context);
		ConnectionState state = new ConnectionState();
		state.setCustomerid(p.getString("state_customerid", ""));
		state.setColour_light(p.getString("state_colour_light", ""));
		state.setClogo(p.getString("state_clogo", ""));
		state.setProjectText(p.getString("state_projectText", ""));
		state.setPersonalDevice(p.getBoolean("state_personal", false));
		return state;
	}

	public static void storeLong(Context context, String name, long value) {
		// commit, not apply: the crash handler stores this just before the process dies.
		prefs(context).edit().putLong("long_" + name, value).commit();
	}

	/** 0 when nothing is stored under that name. */
	public static long retrieveLong(Context context, String name) {
		return prefs(context).getLong("long_" + name, 0);
	}

}
