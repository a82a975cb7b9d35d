/*
 * Manages the local upload rows for toolbox talks: it reads them by local row id, by server master
 * id or as an owner's uncompleted list, and it inserts, updates and deletes them. Inserts and
 * updates share one mapping of fields to columns, and reads share one query method that rebuilds
 * every field and sorts by local id. Update and delete match on the local row id, so an item must
 * carry that id, which reads fill in; Save returns the new row's Uri and does not set it.
 */
package com.tormevel.flexlibrary.content.helper.upload.training;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.BaseColumns;

import com.tormevel.flexlibrary.content.model.upload.UP_TTX_Toolbox;
import com.tormevel.flexlibrary.content.provider.upload.Push_TTX_Toolbox;
import com.tormevel.flexlibrary.content.provider.upload.Push_TTX_Toolbox.Constants;

/**
 * Reads and writes the UP_TTX_toolbox upload rows.
 */
public class Helper_UP_Toolbox {

	/**
	 * localId is the table's _ID; the result is null when no row has it.
	 */
	public static UP_TTX_Toolbox getToolbox(Context context, int localId) {
		UP_TTX_Toolbox[] items = query(context, BaseColumns._ID + "=?", localId + "");
		return items.length > 0 ? items[0] : null;
	}

	/**
	 * The local copy of the server talk masterid, or null.
	 */
	public static UP_TTX_Toolbox getToolboxServer(Context context, int masterid) {
		UP_TTX_Toolbox[] items = query(context, Constants.C_MASTERID + "=?", masterid + "");
		return items.length > 0 ? items[0] : null;
	}

	/**
	 * The owner's uploads not yet completed.
	 */
	public static UP_TTX_Toolbox[] getCurrentOwner(Context context, int eid) {
		// Completed is compared with the string 0, so only rows not yet marked completed come
		// back.
		return query(context, Constants.C_OWNER + "=? AND " + Constants.C_COMPLETED + "=?", eid + "", "0");
	}

	/**
	 * Removes the row with this local id; when no row matches, nothing is deleted.
	 */
	public static void deleteID(Context context, int id) {
		context.getContentResolver().delete(Push_TTX_Toolbox.CONTENT_URI,
				BaseColumns._ID + "=?", new String[] { id + "" });
	}

	public static Uri Save(Context context, UP_TTX_Toolbox item) {
		return context.getContentResolver().insert(Push_TTX_Toolbox.CONTENT_URI, values(item));
	}

	public static void Update(Context context, UP_TTX_Toolbox item) {
		context.getContentResolver().update(Push_TTX_Toolbox.CONTENT_URI, values(item),
				BaseColumns._ID + "=?", new String[] { item.getLocalId() + "" });
	}

	/**
	 * _ID is not included, so an insert gets a new local id and an update keeps the row's own.
	 */
	private static ContentValues values(UP_TTX_Toolbox item) {
		ContentValues cv = new ContentValues();
		cv.put(Constants.C_MASTERID, item.getMasterid());
		cv.put(Constants.C_OWNER, item.getOwner());
		cv.put(Constants.C_PROJECTID, item.getProjectid());
		cv.put(Constants.C_PRESENTER, item.getPresenter());
		cv.put(Constants.C_TOPIC, item.getTopic());
		cv.put(Constants.C_DATE, item.getDate());
		cv.put(Constants.C_LIBID, item.getLibid());
		cv.put(Constants.C_HIDDEN, item.getHidden());
		cv.put(Constants.C_COMPLETED, item.getCompleted());
		cv.put(Constants.C_PSIGNATURE, item.getPresenter_signature());
		cv.put(Constants.C_COMMENT, item.getComment());
		return cv;
	}

	private static UP_TTX_Toolbox[] query(Context context, String selection, String... args) {
		Cursor c = context.getContentResolver().query(Push_TTX_Toolbox.CONTENT_URI, null,
				selection, args, BaseColumns._ID);
		// One slot per row, filled at each row's cursor position, so the array keeps the _ID
		// order.
		UP_TTX_Toolbox[] items = new UP_TTX_Toolbox[c.getCount()];
		while (c.moveToNext()) {
			UP_TTX_Toolbox item = new UP_TTX_Toolbox();
			item.setLocalId(c.getInt(c.getColumnIndex(BaseColumns._ID)));
			item.setMasterid(c.getInt(c.getColumnIndex(Constants.C_MASTERID)));
			item.setOwner(c.getInt(c.getColumnIndex(Constants.C_OWNER)));
			item.setProjectid(c.getInt(c.getColumnIndex(Constants.C_PROJECTID)));
			item.setPresenter(c.getInt(c.getColumnIndex(Constants.C_PRESENTER)));
			item.setTopic(c.getString(c.getColumnIndex(Constants.C_TOPIC)));
			// A null date stays null instead of becoming the number getLong would give for it.
			int date = c.getColumnIndex(Constants.C_DATE);
			item.setDate(c.isNull(date) ? null : c.getLong(date));
			item.setLibid(c.getInt(c.getColumnIndex(Constants.C_LIBID)));
			item.setHidden(c.getInt(c.getColumnIndex(Constants.C_HIDDEN)));
			item.setCompleted(c.getInt(c.getColumnIndex(Constants.C_COMPLETED)));
			item.setPresenter_signature(c.getString(c.getColumnIndex(Constants.C_PSIGNATURE)));
			item.setComment(c.getString(c.getColumnIndex(Constants.C_COMMENT)));
			items[c.getPosition()] = item;
		}
		c.close();
		return items;
	}

}
