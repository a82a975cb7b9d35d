package com.tormevel.flexlibrary.content.helper.data.subcontractor;

import android.content.Context;
import android.database.Cursor;

import com.tormevel.flexlibrary.content.model.data.subcontractor.SubToolboxAttendance;
import com.tormevel.flexlibrary.content.provider.data.subcontractor.Provider_SubToolboxAttendance;

/**
 * Reads the server's subcontractor attendance of toolbox talks from the connector.
 */
public class Helper_SubToolboxTalks {

	/**
	 * The subcontractor attendance of the server talk; empty when there is none.
	 */
	public static SubToolboxAttendance[] getAttendace(Context context, int toolboxId) {
		Cursor c = context.getContentResolver().query(Provider_SubToolboxAttendance.CONTENT_URI, null,
				Provider_SubToolboxAttendance.Constants.C_TOOLBOXID + "=?", new String[] { toolboxId + "" }, null);
		SubToolboxAttendance[] attendance = new SubToolboxAttendance[c.getCount()];
		while (c.moveToNext())
			attendance[c.getPosition()] = new SubToolboxAttendance(c);
		c.close();
		return attendance;
	}

}
