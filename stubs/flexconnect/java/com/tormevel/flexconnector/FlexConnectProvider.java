// A small stand-in for the FlexConnect app, written for this project's tests: one SQLite database,
// made from flexconnect.sql on the class path, serving every authority listed in its table
// `authorities`.
package com.tormevel.flexconnector;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public class FlexConnectProvider extends ContentProvider {

	static class Database extends SQLiteOpenHelper {
		Database(Context context) {
			super(context, "flexconnect.db", null, 1);
		}

		// Runs flexconnect.sql statement by statement: a statement ends with a `;` at the end of a
		// line; `--` comment lines are skipped.
		@Override
		public void onCreate(SQLiteDatabase db) {
			StringBuilder statement = new StringBuilder();
			for (String line : readSql().split("\n")) {
				if (line.trim().startsWith("--")) continue;
				statement.append(line).append('\n');
				if (line.trim().endsWith(";")) {
					db.execSQL(statement.toString());
					statement.setLength(0);
				}
			}
		}

		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
			// Only version 1 exists.
		}

		private static String readSql() {
			try (InputStream in = FlexConnectProvider.class.getResourceAsStream("/flexconnect.sql")) {
				return new String(in.readAllBytes(), StandardCharsets.UTF_8);
			} catch (IOException e) {
				throw new IllegalStateException("flexconnect.sql", e);
			}
		}
	}

	// The authorities listed in the database (creating it on first use).
	static List<String> authorities(Context context) {
		List<String> names = new ArrayList<String>();
		Database database = new Database(context);
		Cursor c = database.getReadableDatabase().rawQuery("SELECT authority FROM authorities", null);
		while (c.moveToNext()) names.add(c.getString(0));
		c.close();
		database.close();
		return names;
	}

	private Database database;

	@Override
	public boolean onCreate() {
		database = new Database(getContext());
		return true;
	}

	private String table(Uri uri) {
		Cursor c = database.getReadableDatabase().rawQuery(
				"SELECT tablename FROM authorities WHERE authority = ?", new String[] { uri.getAuthority() });
		String table = c.moveToFirst() ? c.getString(0) : null;
		c.close();
		if (table == null) throw new IllegalArgumentException("Unknown Uri " + uri);
		return table;
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
		return database.getReadableDatabase().query(table(uri), projection, selection,
				selectionArgs, null, null, sortOrder);
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		long id = database.getWritableDatabase().insert(table(uri), "_id", values);
		return ContentUris.withAppendedId(uri, id);
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
		return database.getWritableDatabase().update(table(uri), values, selection, selectionArgs);
	}

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		return database.getWritableDatabase().delete(table(uri), selection, selectionArgs);
	}

	@Override
	public String getType(Uri uri) {
		// No MIME types: the app never asks for them.
		return null;
	}
}
