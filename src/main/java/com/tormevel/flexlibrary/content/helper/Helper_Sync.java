package com.tormevel.flexlibrary.content.helper;

import android.content.ContentValues;
import android.content.Context;

import com.tormevel.flexlibrary.content.provider.util.Provider_Sync;
import com.tormevel.flexlibrary.content.provider.util.Provider_Sync.Constants;

/**
 * Updates the connector's sync table, which tells it what to sync and when.
 */
public class Helper_Sync {

	/**
	 * Sets status and due on every sync row.
	 */
	public static void bulkUpdateStatus(Context context, int status, int due) {
		ContentValues values = new ContentValues();
		values.put(Constants.C_STATUS, status);
		values.put(Constants.C_DUE, due);
		context.getContentResolver().update(Provider_Sync.CONTENT_URI, values, null, null);
	}

	/**
	 * Sets the next sync time (ms) of the named rows.
	 */
	public static void bulkSetNext(Context context, String[] names, long next) {
		ContentValues values = new ContentValues();
		values.put(Constants.C_NEXT, next);
		for (String name : names)
			context.getContentResolver().update(Provider_Sync.CONTENT_URI, values, Constants.C_NAME + "=?",
					new String[] { name });
	}

}
