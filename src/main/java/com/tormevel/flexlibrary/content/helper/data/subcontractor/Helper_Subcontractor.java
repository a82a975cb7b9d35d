/*
 * Reads subcontracting companies, one by id, all of them, or those filtered by name text, each
 * through one query method that sorts by company name.
 */
package com.tormevel.flexlibrary.content.helper.data.subcontractor;

import android.content.Context;
import android.database.Cursor;

import com.tormevel.flexlibrary.content.model.data.subcontractor.Subcontractor;
import com.tormevel.flexlibrary.content.provider.data.subcontractor.Provider_Subcontractors;
import com.tormevel.flexlibrary.content.provider.data.subcontractor.Provider_Subcontractors.Constants;

import java.util.ArrayList;

/**
 * Reads subcontracting companies from the connector, sorted by name.
 */
public class Helper_Subcontractor {

	/**
	 * Null when no company has this id.
	 */
	public static Subcontractor getSubcontractor(Context context, int id) {
		ArrayList<Subcontractor> list = query(context, Constants.C_SUBID + "=?", id + "");
		return list.isEmpty() ? null : list.get(0);
	}

	public static ArrayList<Subcontractor> getSubcontractors(Context context) {
		// A null selection with no arguments makes the query return every company.
		return query(context, null);
	}

	/**
	 * The companies whose name contains the text.
	 */
	public static ArrayList<Subcontractor> filterCompany(Context context, String text) {
		// The % on both sides lets the text match anywhere in the company name.
		return query(context, Constants.C_COMPANYNAME + " LIKE ?", "%" + text + "%");
	}

	/**
	 * Builds one Subcontractor per row; the list is empty when nothing matches.
	 */
	private static ArrayList<Subcontractor> query(Context context, String selection, String... args) {
		ArrayList<Subcontractor> list = new ArrayList<Subcontractor>();
		Cursor c = context.getContentResolver().query(Provider_Subcontractors.CONTENT_URI, null, selection, args,
				Constants.C_COMPANYNAME);
		while (c.moveToNext())
			list.add(new Subcontractor(c));
		c.close();
		return list;
	}

}
