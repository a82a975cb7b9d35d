/*
 * Reads projects from the connector's project table by id, by category or by linked employee,
 * optionally narrowed by text in the site name or reference. Employee queries first collect
 * project ids from the project-employee link table, then read those projects through the shared
 * query method. That method fills an array sized by the cursor's row count, sorted by site name.
 */
package com.tormevel.flexlibrary.content.helper.data;

import android.content.Context;
import android.database.Cursor;
import android.text.TextUtils;

import com.tormevel.flexlibrary.content.model.data.Project;
import com.tormevel.flexlibrary.content.provider.data.Provider_ProjectEmployee;
import com.tormevel.flexlibrary.content.provider.data.Provider_Projects;

import java.util.ArrayList;
import java.util.Collections;

/**
 * Reads projects from the connector. Lists come sorted by site name and are never null.
 */
public class Helper_Project {

	/**
	 * Matches text anywhere in the site name or reference; callers supply two %-wrapped arguments,
	 * one per placeholder.
	 */
	private static final String FILTER = "(" + Provider_Projects.Constants.C_SITENAME + " LIKE ? OR "
			+ Provider_Projects.Constants.C_REFERENCE + " LIKE ?)";

	/**
	 * Null when no project has this id.
	 */
	public static Project getProject(Context context, int id) {
		Project[] p = query(context, Provider_Projects.Constants.C_PID + "=?", id + "");
		return p.length > 0 ? p[0] : null;
	}

	/**
	 * The projects the employee is linked to. The user group does not narrow them, so this and
	 * filterAllProjectsforEmployee give the same projects.
	 */
	public static Project[] getAllProjectsforEmployee(Context context, int eid, int usergroup) {
		return forEmployee(context, eid, null);
	}

	public static Project[] filterAllProjectsforEmployee(Context context, int eid, String text) {
		return forEmployee(context, eid, FILTER, "%" + text + "%", "%" + text + "%");
	}

	public static Project[] getAllProjectsforCategory(Context context, int catid) {
		return query(context, Provider_Projects.Constants.C_CATID + "=?", catid + "");
	}

	public static Project[] getAllFilterProjectsforCategory(Context context, int catid, String text) {
		// The category id comes first because its placeholder precedes the two in FILTER.
		return query(context, Provider_Projects.Constants.C_CATID + "=? AND " + FILTER, catid + "",
				"%" + text + "%", "%" + text + "%");
	}

	private static Project[] forEmployee(Context context, int eid, String where, String... whereArgs) {
		ArrayList<String> args = new ArrayList<String>();
		Cursor c = context.getContentResolver().query(Provider_ProjectEmployee.CONTENT_URI,
				new String[] { Provider_ProjectEmployee.Constants.C_PID },
				Provider_ProjectEmployee.Constants.C_EID + "=?", new String[] { eid + "" }, null);
		while (c.moveToNext())
			args.add(c.getString(0));
		c.close();
		// One ? per linked project id, e.g. projects 4 and 11 give pid IN (?,?), then any extra
		// condition; the extra arguments are appended after the ids to match.
		String selection = Provider_Projects.Constants.C_PID + " IN ("
				+ TextUtils.join(",", Collections.nCopies(args.size(), "?")) + ")";
		if (where != null)
			selection += " AND " + where;
		Collections.addAll(args, whereArgs);
		return query(context, selection, args.toArray(new String[0]));
	}

	private static Project[] query(Context context, String selection, String... args) {
		Cursor c = context.getContentResolver().query(Provider_Projects.CONTENT_URI, null, selection, args,
				Provider_Projects.Constants.C_SITENAME);
		// Each row is stored at its cursor position, so the array keeps the site-name order.
		Project[] projects = new Project[c.getCount()];
		while (c.moveToNext())
			projects[c.getPosition()] = new Project(c);
		c.close();
		return projects;
	}

}
