package com.tormevel.flexlibrary.content.helper;

import android.content.Context;
import android.database.Cursor;

import com.tormevel.flexlibrary.content.model.utilities.ConnectionState;
import com.tormevel.flexlibrary.content.provider.util.Provider_ConnectionState;
import com.tormevel.flexlibrary.content.provider.util.Provider_ConnectionState.Constants;
import com.tormevel.utilities.util_Persist;

/**
 * Reads the connector's connection state.
 */
public class Helper_ConnectionState {

	/**
	 * Reads the connection-state row (the table holds one), stores it with util_Persist and
	 * returns it. The code is the caller's (CGAApp passes 99); the row read does not depend on it.
	 */
	public static ConnectionState getState(Context context, int code) {
		ConnectionState state = new ConnectionState();
		Cursor c = context.getContentResolver().query(Provider_ConnectionState.CONTENT_URI, null, null, null, null);
		if (c.moveToFirst()) {
			state.setColour_light(c.getString(c.getColumnIndexOrThrow(Constants.C_COLOR_LIGHT)));
			state.setCustomerid(c.getString(c.getColumnIndexOrThrow(Constants.C_CID)));
			state.setClogo(c.getString(c.getColumnIndexOrThrow(Constants.C_CLOGO)));
			state.setProjectText(c.getString(c.getColumnIndexOrThrow(Constants.C_PTEXT)));
			state.setPersonalDevice(c.getInt(c.getColumnIndexOrThrow(Constants.C_PESONAL)) == 1);
		}
		c.close();
		util_Persist.storeConnectionState(context, state);
		return state;
	}

}
