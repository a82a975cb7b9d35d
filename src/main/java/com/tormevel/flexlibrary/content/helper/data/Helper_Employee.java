/*
 * Looks up employees in the connector's employee table, either one by id or username, or as the
 * list linked to one project. Project lists take two queries: the first collects employee ids from
 * the project-employee link table, and the second reads those employees, optionally narrowed by an
 * extra condition, sorted by surname then first name. Each cursor is closed before its method
 * returns.
 */
package com.tormevel.flexlibrary.content.helper.data;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.text.TextUtils;

import com.tormevel.flexlibrary.content.model.data.Employee;
import com.tormevel.flexlibrary.content.provider.data.Provider_Employee;
import com.tormevel.flexlibrary.content.provider.data.Provider_ProjectEmployee;

import java.util.ArrayList;
import java.util.Collections;

/**
 * Reads employees from the connector.
 */
public class Helper_Employee {

	/**
	 * Extra condition for active-only lists; its values are inline literals, so it adds no
	 * selection arguments.
	 */
	private static final String ACTIVE = Provider_Employee.Constants.C_STATUS + "=1 AND "
			+ Provider_Employee.Constants.C_ACTIVE + "=1";

	public static Employee getEmployee(Context context, int id) {
		return getOne(context, Provider_Employee.Constants.C_EID + "=?", id + "");
	}

	/**
	 * Null when no employee has this username.
	 */
	public static Employee getEmployeeByUsername(Context context, String username) {
		return getOne(context, Provider_Employee.Constants.C_USERNAME + "=?", username);
	}

	/**
	 * The employees linked to the project, by surname; activeOnly keeps status 1 and user_active 1.
	 */
	public static ArrayList<Employee> listEmployeesForProjectID(Context context, int projectid, boolean activeOnly) {
		return listForProject(context, projectid, activeOnly ? ACTIVE : null);
	}

	/**
	 * The active employees of the project whose first name or surname contains the text.
	 */
	public static ArrayList<Employee> filterEmployeesForProjectId(Context context, int projectid, String text) {
		// The % on both sides lets LIKE match the text anywhere in the name; the same pattern
		// fills both placeholders, first name then surname.
		String like = "%" + text + "%";
		return listForProject(context, projectid, ACTIVE + " AND (" + Provider_Employee.Constants.C_FIRSTNAME
				+ " LIKE ? OR " + Provider_Employee.Constants.C_SURNAME + " LIKE ?)", like, like);
	}

	/**
	 * Runs the selection with its one argument and builds an Employee from the first row only, or
	 * returns null when no row matches.
	 */
	private static Employee getOne(Context context, String selection, String arg) {
		Cursor c = context.getContentResolver().query(Provider_Employee.CONTENT_URI, null, selection,
				new String[] { arg }, null);
		Employee e = c.moveToFirst() ? new Employee(c) : null;
		c.close();
		return e;
	}

	private static ArrayList<Employee> listForProject(Context context, int projectid, String where, String... whereArgs) {
		ContentResolver cr = context.getContentResolver();
		ArrayList<String> args = new ArrayList<String>();
		Cursor c = cr.query(Provider_ProjectEmployee.CONTENT_URI, new String[] { Provider_ProjectEmployee.Constants.C_EID },
				Provider_ProjectEmployee.Constants.C_PID + "=?", new String[] { projectid + "" }, null);
		// Each link row adds one employee id as a string; these become the first selection
		// arguments.
		while (c.moveToNext())
			args.add(c.getString(0));
		c.close();
		// One ? per collected id, e.g. ids 3 and 9 give eid IN (?,?); a caller's where clause is
		// then appended with AND.
		String selection = Provider_Employee.Constants.C_EID + " IN ("
				+ TextUtils.join(",", Collections.nCopies(args.size(), "?")) + ")";
		if (where != null)
			selection += " AND " + where;
		// The caller's arguments go after the ids because their placeholders follow the IN list,
		// e.g. 3, 9, %an%, %an%.
		Collections.addAll(args, whereArgs);
		ArrayList<Employee> list = new ArrayList<Employee>();
		c = cr.query(Provider_Employee.CONTENT_URI, null, selection, args.toArray(new String[0]),
				Provider_Employee.Constants.C_SURNAME + ", " + Provider_Employee.Constants.C_FIRSTNAME);
		while (c.moveToNext())
			list.add(new Employee(c));
		c.close();
		return list;
	}

}
