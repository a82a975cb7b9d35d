/*
 * Plain holder for session values, with one getter and one setter per field and no checks. The
 * ints and the timeout start at 0, and the map and the array start as null until their setters
 * run.
 */
package com.tormevel.flexlibrary.content.model.utilities;

import java.util.HashMap;

/**
 * The logged-in user's session: employee, user group, permissions (code to level), projects,
 * timeout (ms) and current project.
 */
public class Session {

	private int session_eid, session_usergroup, session_pid;
	/**
	 * Stays null until setSession_permissions is called. Look-ups must therefore handle a null
	 * map, and a missing code gives a null Integer, which throws NullPointerException if unboxed
	 * to int.
	 */
	private HashMap<String, Integer> session_permissions;
	private int[] session_projectsAvailable;
	private long session_timeout;

	public int getSession_eid() {
		return session_eid;
	}

	public void setSession_eid(int session_eid) {
		this.session_eid = session_eid;
	}

	public int getSession_usergroup() {
		return session_usergroup;
	}

	public void setSession_usergroup(int session_usergroup) {
		this.session_usergroup = session_usergroup;
	}

	/**
	 * Returns the stored map itself, so changes made through the result change the session's
	 * permissions.
	 */
	public HashMap<String, Integer> getSession_permissions() {
		return session_permissions;
	}

	public void setSession_permissions(HashMap<String, Integer> session_permissions) {
		this.session_permissions = session_permissions;
	}

	/**
	 * Returns the stored array itself, not a copy, so writes into it alter the session.
	 */
	public int[] getSession_projectsAvailable() {
		return session_projectsAvailable;
	}

	public void setSession_projectsAvailable(int[] session_projectsAvailable) {
		this.session_projectsAvailable = session_projectsAvailable;
	}

	public long getSession_timeout() {
		return session_timeout;
	}

	public void setSession_timeout(long session_timeout) {
		this.session_timeout = session_timeout;
	}

	public int getSession_pid() {
		return session_pid;
	}

	public void setSession_pid(int session_pid) {
		this.session_pid = session_pid;
	}

}
