package com.tormevel.flexlibrary.content.model.data.subcontractor;

import android.database.Cursor;

import com.tormevel.flexlibrary.content.provider.data.subcontractor.Provider_SubToolboxAttendance.Constants;

/**
 * A subcontractor employee recorded by the server as attending a toolbox talk.
 */
public class SubToolboxAttendance {

	private int subemployeeid;

	public SubToolboxAttendance(Cursor c) {
		subemployeeid = c.getInt(c.getColumnIndexOrThrow(Constants.C_SEID));
	}

	public int getSubemployeeid() {
		return subemployeeid;
	}

}
