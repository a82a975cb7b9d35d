/*
 * Reads subcontractor employees, one by id or the list of one company, optionally narrowed by name
 * text; all three go through one query method that sorts by surname then first name.
 */
package com.tormevel.flexlibrary.content.helper.data.subcontractor;

import android.content.Context;
import android.database.Cursor;

import com.tormevel.flexlibrary.content.model.data.subcontractor.SubEmployee;
import com.tormevel.flexlibrary.content.provider.data.subcontractor.Provider_SubEmployees;
import com.tormevel.flexlibrary.content.provider.data.subcontractor.Provider_SubEmployees.Constants;

import java.util.ArrayList;

/**
 * Reads subcontractors' employees from the connector.
 */
public class Helper_SubEmployee {

	/**
	 * Null when no employee has this id; otherwise the first row of the sorted list.
	 */
	public static SubEmployee getSubemployee(Context context, int id) {
		ArrayList<SubEmployee> list = query(context, Constants.C_SEID + "=?", id + "");
		return list.isEmpty() ? null : list.get(0);
	}

	/**
	 * The employees of one subcontractor, by surname.
	 */
	public static ArrayList<SubEmployee> listCompany(Context context, int subid) {
		return query(context, Constants.C_SUBID + "=?", subid + "");
	}

	/**
	 * The subcontractor's employees whose first name or surname contains the text.
	 */
	public static ArrayList<SubEmployee> filterCompany(Context context, int subid, String text) {
		// Arguments follow placeholder order: company id, then the %-wrapped text for first name
		// and for surname.
		return query(context, Constants.C_SUBID + "=? AND (" + Constants.C_FIRSTNAME + " LIKE ? OR "
				+ Constants.C_SURNAME + " LIKE ?)", subid + "", "%" + text + "%", "%" + text + "%");
	}

	/**
	 * Returns an empty list when nothing matches; each row becomes a SubEmployee built from the
	 * cursor.
	 */
	private static ArrayList<SubEmployee> query(Context context, String selection, String... args) {
		ArrayList<SubEmployee> list = new ArrayList<SubEmployee>();
		Cursor c = context.getContentResolver().query(Provider_SubEmployees.CONTENT_URI, null, selection, args,
				Constants.C_SURNAME + ", " + Constants.C_FIRSTNAME);
		while (c.moveToNext())
			list.add(new SubEmployee(c));
		c.close();
		return list;
	}

}
