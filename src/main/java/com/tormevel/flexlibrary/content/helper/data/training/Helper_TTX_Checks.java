/*
 * Reads library check rows, either all checks of one topic or one check by id, into TTX_Check
 * objects ordered by check id.
 */
package com.tormevel.flexlibrary.content.helper.data.training;

import android.content.Context;
import android.database.Cursor;

import com.tormevel.flexlibrary.content.model.data.training.TTX_Check;
import com.tormevel.flexlibrary.content.provider.data.training.Provider_TTX_Checks;
import com.tormevel.flexlibrary.content.provider.data.training.Provider_TTX_Checks.Constants;

/**
 * Reads the checks of the library topics.
 */
public class Helper_TTX_Checks {

	public static TTX_Check[] getChecks(Context context, int libid) {
		// The int id is turned into a string selection argument inside query.
		return query(context, Constants.C_LIBID + "=?", libid);
	}

	public static TTX_Check getCheck(Context context, int checkid) {
		TTX_Check[] items = query(context, Constants.C_CHECKID + "=?", checkid);
		return items.length > 0 ? items[0] : null;
	}

	/**
	 * The array has one slot per row, filled at each row's cursor position; only the check id and
	 * name columns are read into each item.
	 */
	private static TTX_Check[] query(Context context, String selection, int arg) {
		Cursor c = context.getContentResolver().query(Provider_TTX_Checks.CONTENT_URI, null,
				selection, new String[] { arg + "" }, Constants.C_CHECKID);
		TTX_Check[] items = new TTX_Check[c.getCount()];
		while (c.moveToNext()) {
			TTX_Check item = new TTX_Check();
			item.setToolboxlibcheckId(c.getInt(c.getColumnIndex(Constants.C_CHECKID)));
			item.setName(c.getString(c.getColumnIndex(Constants.C_NAME)));
			items[c.getPosition()] = item;
		}
		c.close();
		return items;
	}

}
