/*
 * Manages the local upload rows for toolbox talk check answers: it inserts them, updates them by
 * local id, and reads all check rows of one talk. A talk is named by its local upload id (lcid) or
 * by its server id, chosen by the local flag.
 */
package com.tormevel.flexlibrary.content.helper.upload.training;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.BaseColumns;

import com.tormevel.flexlibrary.content.model.upload.UP_TTX_Check;
import com.tormevel.flexlibrary.content.provider.upload.Push_TTX_Check;
import com.tormevel.flexlibrary.content.provider.upload.Push_TTX_Check.Constants;

/**
 * Reads and writes the UP_TTX_checks upload rows.
 */
public class Helper_UP_ToolboxChecks {

	/**
	 * Inserts a new row and returns its Uri; the row gets a new _ID because values omits it.
	 */
	public static Uri Save(Context context, UP_TTX_Check item) {
		return context.getContentResolver().insert(Push_TTX_Check.CONTENT_URI, values(item));
	}

	public static void Update(Context context, UP_TTX_Check item) {
		context.getContentResolver().update(Push_TTX_Check.CONTENT_URI, values(item),
				BaseColumns._ID + "=?", new String[] { item.getLocalId() + "" });
	}

	/**
	 * The check rows of a local talk (lcid) or of a server talk (serverid).
	 */
	public static UP_TTX_Check[] getChecks(Context context, int toolboxId, boolean local) {
		// For example, a toolboxId of 5 with local false selects rows whose server id column
		// equals 5, ordered by local id.
		Cursor c = context.getContentResolver().query(Push_TTX_Check.CONTENT_URI, null,
				(local ? Constants.C_LCID : Constants.C_SERVERID) + "=?",
				new String[] { toolboxId + "" }, BaseColumns._ID);
		// One slot per row, filled at its cursor position; a talk with no checks gives an empty
		// array.
		UP_TTX_Check[] items = new UP_TTX_Check[c.getCount()];
		while (c.moveToNext()) {
			UP_TTX_Check item = new UP_TTX_Check();
			item.setLocalId(c.getInt(c.getColumnIndex(BaseColumns._ID)));
			item.setLcId(c.getInt(c.getColumnIndex(Constants.C_LCID)));
			item.setServerid(c.getInt(c.getColumnIndex(Constants.C_SERVERID)));
			item.setCheckid(c.getInt(c.getColumnIndex(Constants.C_CHECKID)));
			item.setAnswer(c.getInt(c.getColumnIndex(Constants.C_ANSWER)));
			items[c.getPosition()] = item;
		}
		c.close();
		return items;
	}

	private static ContentValues values(UP_TTX_Check item) {
		ContentValues cv = new ContentValues();
		cv.put(Constants.C_LCID, item.getLcId());
		cv.put(Constants.C_SERVERID, item.getServerid());
		cv.put(Constants.C_CHECKID, item.getCheckid());
		cv.put(Constants.C_ANSWER, item.getAnswer());
		return cv;
	}

}
