package com.tormevel.flexlibrary.content.helper.data;

import android.content.Context;
import android.database.Cursor;

import com.tormevel.flexlibrary.content.provider.data.Provider_FlexOptions;

/**
 * Reads the customer's named options from the connector.
 */
public class Helper_FlexOption {

	/**
	 * The option's value, or null when the option is not set.
	 */
	public static String getID(Context context, String name) {
		Cursor c = context.getContentResolver().query(Provider_FlexOptions.CONTENT_URI,
				new String[] { Provider_FlexOptions.Constants.C_VALUE }, Provider_FlexOptions.Constants.C_NAME + "=?",
				new String[] { name }, null);
		String value = c.moveToFirst() ? c.getString(0) : null;
		c.close();
		return value;
	}

}
