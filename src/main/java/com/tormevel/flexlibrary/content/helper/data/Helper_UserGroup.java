/*
 * Builds a map from permission code to level for one user group, reading only those two columns
 * from the group-permissions table.
 */
package com.tormevel.flexlibrary.content.helper.data;

import android.content.Context;
import android.database.Cursor;

import com.tormevel.flexlibrary.content.provider.data.Provider_UserGroupPermissions.Constants;
import com.tormevel.flexlibrary.content.provider.data.Provider_UserGroupPermissions;

import java.util.HashMap;

/**
 * Reads user group permissions from the connector.
 */
public class Helper_UserGroup {

	/**
	 * The group's permission levels by code, e.g. "TTX" -> 3.
	 */
	public static HashMap<String, Integer> getPermissions(Context context, int usergroupId) {
		HashMap<String, Integer> permissions = new HashMap<String, Integer>();
		Cursor c = context.getContentResolver().query(Provider_UserGroupPermissions.CONTENT_URI,
				new String[] { Constants.C_CODE, Constants.C_LEVEL }, Constants.C_USERGROUP + "=?",
				new String[] { usergroupId + "" }, null);
		// A group with no rows yields an empty map; if a code appears twice, the later row's level
		// replaces the earlier one.
		while (c.moveToNext())
			permissions.put(c.getString(0), c.getInt(1));
		c.close();
		return permissions;
	}

}
