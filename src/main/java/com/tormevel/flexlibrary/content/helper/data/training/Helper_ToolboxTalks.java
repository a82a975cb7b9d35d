/*
 * Reads server toolbox talks, one by talk id or the owner's open ones, through one query method
 * that maps every column into ToolboxTalk objects sorted by date. Save writes a talk's fields back
 * with an update matched on the talk id, so it changes an existing row and inserts nothing.
 */
package com.tormevel.flexlibrary.content.helper.data.training;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.tormevel.flexlibrary.content.model.data.training.ToolboxTalk;
import com.tormevel.flexlibrary.content.provider.data.training.Provider_ToolboxTalks;
import com.tormevel.flexlibrary.content.provider.data.training.Provider_ToolboxTalks.Constants;

/**
 * Reads the server toolbox talks and writes a talk back.
 */
public class Helper_ToolboxTalks {

	/**
	 * Null when no talk has this id.
	 */
	public static ToolboxTalk getCourse(Context context, int toolboxid) {
		ToolboxTalk[] items = query(context, Constants.C_TOOLBOXID + "=?", toolboxid + "");
		return items.length > 0 ? items[0] : null;
	}

	/**
	 * The owner's talks neither deleted (status 0) nor submitted (status 3).
	 */
	public static ToolboxTalk[] getCurrentOwner(Context context, int eid) {
		// Arguments follow placeholder order: the owner id, then the two excluded statuses as
		// strings.
		return query(context, Constants.C_OWNER + "=? AND " + Constants.C_STATUS + "<>? AND "
				+ Constants.C_STATUS + "<>?", eid + "", "0", "3");
	}

	/**
	 * Writes the talk back to its row, found by toolboxid.
	 */
	public static void Save(Context context, ToolboxTalk talk) {
		// Every field except the talk id is written; the id only selects the row, so a talk whose
		// id matches no row leaves the table unchanged.
		ContentValues cv = new ContentValues();
		cv.put(Constants.C_OWNER, talk.getOwner());
		cv.put(Constants.C_PRESENTER, talk.getPresenter());
		cv.put(Constants.C_PROJECTID, talk.getProjectid());
		cv.put(Constants.C_TOPIC, talk.getTopic());
		cv.put(Constants.C_DATE, talk.getDate());
		cv.put(Constants.C_STATUS, talk.getStatus());
		cv.put(Constants.C_CONTENT, talk.getContent());
		cv.put(Constants.C_LIBID, talk.getLibid());
		context.getContentResolver().update(Provider_ToolboxTalks.CONTENT_URI, cv,
				Constants.C_TOOLBOXID + "=?", new String[] { talk.getToolboxId() + "" });
	}

	/**
	 * The array is sized by row count and each row is stored at its cursor position, so results
	 * keep the date order.
	 */
	private static ToolboxTalk[] query(Context context, String selection, String... args) {
		Cursor c = context.getContentResolver().query(Provider_ToolboxTalks.CONTENT_URI, null,
				selection, args, Constants.C_DATE);
		ToolboxTalk[] items = new ToolboxTalk[c.getCount()];
		while (c.moveToNext()) {
			ToolboxTalk item = new ToolboxTalk();
			item.setToolboxId(c.getInt(c.getColumnIndex(Constants.C_TOOLBOXID)));
			item.setOwner(c.getInt(c.getColumnIndex(Constants.C_OWNER)));
			item.setPresenter(c.getInt(c.getColumnIndex(Constants.C_PRESENTER)));
			item.setProjectid(c.getInt(c.getColumnIndex(Constants.C_PROJECTID)));
			item.setTopic(c.getString(c.getColumnIndex(Constants.C_TOPIC)));
			item.setDate(c.getLong(c.getColumnIndex(Constants.C_DATE)));
			item.setStatus(c.getInt(c.getColumnIndex(Constants.C_STATUS)));
			item.setContent(c.getString(c.getColumnIndex(Constants.C_CONTENT)));
			item.setLibid(c.getInt(c.getColumnIndex(Constants.C_LIBID)));
			items[c.getPosition()] = item;
		}
		c.close();
		return items;
	}

}
