/*
 * Keeps only the category id from the cursor's current row; the permissions table's employee id
 * column is not read.
 */
package com.tormevel.flexlibrary.content.model.data;

import android.database.Cursor;

import com.tormevel.flexlibrary.content.provider.data.Provider_ProjectPermissions.Constants;

/**
 * An employee's project category permission.
 */
public class ProjectPermissions {

	private int catid;

	public ProjectPermissions(Cursor c) {
		catid = c.getInt(c.getColumnIndexOrThrow(Constants.C_CATID));
	}

	public int getCatid() {
		return catid;
	}

}
