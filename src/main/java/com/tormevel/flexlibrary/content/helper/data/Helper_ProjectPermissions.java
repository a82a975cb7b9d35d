package com.tormevel.flexlibrary.content.helper.data;

import android.content.Context;
import android.database.Cursor;

import com.tormevel.flexlibrary.content.model.data.ProjectPermissions;
import com.tormevel.flexlibrary.content.provider.data.Provider_ProjectPermissions;

/**
 * Reads employees' project category permissions from the connector.
 */
public class Helper_ProjectPermissions {

	/**
	 * The employee's category permission, or null when the employee has none.
	 */
	public static ProjectPermissions getUserCategoryPermission(Context context, int eid) {
		Cursor c = context.getContentResolver().query(Provider_ProjectPermissions.CONTENT_URI, null,
				Provider_ProjectPermissions.Constants.C_EID + "=?", new String[] { eid + "" }, null);
		ProjectPermissions pp = c.moveToFirst() ? new ProjectPermissions(c) : null;
		c.close();
		return pp;
	}

}
