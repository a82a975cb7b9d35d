package com.tormevel.flexlibrary.content.helper.upload;

import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;

import com.tormevel.flexlibrary.content.model.upload.UP_Event;
import com.tormevel.flexlibrary.content.provider.upload.Push_Events;
import com.tormevel.flexlibrary.content.provider.upload.Push_Events.Constants;

/**
 * Writes events for the server into the connector's upload table.
 */
public class Helper_Events {

	/**
	 * Inserts the event and returns the new row's Uri.
	 */
	public static Uri Save(Context context, UP_Event event) {
		ContentValues values = new ContentValues();
		values.put(Constants.C_SOURCE, event.getSource());
		values.put(Constants.C_SOURCEID, event.getSourceid());
		values.put(Constants.C_DATE, event.getDate());
		values.put(Constants.C_BY, event.getBy());
		return context.getContentResolver().insert(Push_Events.CONTENT_URI, values);
	}

}
