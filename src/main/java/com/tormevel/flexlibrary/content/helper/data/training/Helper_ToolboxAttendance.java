/*
 * Reads the attendance rows of one server toolbox talk into an array of ToolboxAttendance objects.
 */
package com.tormevel.flexlibrary.content.helper.data.training;

import android.content.Context;
import android.database.Cursor;

import com.tormevel.flexlibrary.content.model.data.training.ToolboxAttendance;
import com.tormevel.flexlibrary.content.provider.data.training.Provider_ToolboxAttendance;
import com.tormevel.flexlibrary.content.provider.data.training.Provider_ToolboxAttendance.Constants;

/**
 * Reads the server attendance of toolbox talks.
 */
public class Helper_ToolboxAttendance {

	public static ToolboxAttendance[] getAttendace(Context context, int toolboxid) {
		Cursor c = context.getContentResolver().query(Provider_ToolboxAttendance.CONTENT_URI,
				null, Constants.C_TOOLBOXID + "=?", new String[] { toolboxid + "" }, null);
		// The array is sized by row count and filled at each cursor position; a talk with no rows
		// gives an empty array.
		ToolboxAttendance[] items = new ToolboxAttendance[c.getCount()];
		while (c.moveToNext()) {
			ToolboxAttendance item = new ToolboxAttendance();
			// Only the employee id is read from each row.
			item.setEmployeeid(c.getInt(c.getColumnIndex(Constants.C_EMPLOYEEID)));
			items[c.getPosition()] = item;
		}
		c.close();
		return items;
	}

}
