/*
 * Reads toolbox library topics, one by library id, all of them, or those whose name contains some
 * text, each through one query method that sorts by name.
 */
package com.tormevel.flexlibrary.content.helper.data.training;

import java.util.ArrayList;

import android.content.Context;
import android.database.Cursor;

import com.tormevel.flexlibrary.content.model.data.training.TTX_Library;
import com.tormevel.flexlibrary.content.provider.data.training.Provider_TTX_Library;
import com.tormevel.flexlibrary.content.provider.data.training.Provider_TTX_Library.Constants;

/**
 * Reads the toolbox library topics.
 */
public class Helper_TTX_Library {

	/**
	 * Null when no topic has this library id.
	 */
	public static TTX_Library getCourse(Context context, int libid) {
		ArrayList<TTX_Library> list = query(context, Constants.C_LIBID + "=?", libid + "");
		return list.isEmpty() ? null : list.get(0);
	}

	public static ArrayList<TTX_Library> listAllTopics(Context context) {
		// A null selection with no arguments returns every topic.
		return query(context, null);
	}

	/**
	 * The topics whose name contains text.
	 */
	public static ArrayList<TTX_Library> listAllTopicsFiltred(Context context, String text) {
		// The % on both sides matches the text anywhere in the name.
		return query(context, Constants.C_NAME + " LIKE ?", "%" + text + "%");
	}

	private static ArrayList<TTX_Library> query(Context context, String selection, String... args) {
		Cursor c = context.getContentResolver().query(Provider_TTX_Library.CONTENT_URI, null,
				selection, args, Constants.C_NAME);
		ArrayList<TTX_Library> list = new ArrayList<TTX_Library>();
		// Each row fills id, name and description; an empty cursor gives an empty list.
		while (c.moveToNext()) {
			TTX_Library item = new TTX_Library();
			item.setToolboxlibId(c.getInt(c.getColumnIndex(Constants.C_LIBID)));
			item.setName(c.getString(c.getColumnIndex(Constants.C_NAME)));
			item.setDescription(c.getString(c.getColumnIndex(Constants.C_DESCRIPTION)));
			list.add(item);
		}
		c.close();
		return list;
	}

}
