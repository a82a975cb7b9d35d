/*
 * Manages the local upload rows for toolbox talk attendance, one row per employee of a company on
 * a talk. A talk is named either by its local upload id (lcid) or by its server id (cid), and
 * lookups pick the column by the local flag. Inserts and updates share one mapping of fields to
 * columns, and lookups return the first matching row by local id. Rows can be deleted in bulk from
 * a comma-separated id list.
 */
package com.tormevel.flexlibrary.content.helper.upload.training;

import java.util.Collections;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.BaseColumns;
import android.text.TextUtils;

import com.tormevel.flexlibrary.content.model.upload.UP_TTX_Attendance;
import com.tormevel.flexlibrary.content.provider.upload.Push_TTX_Attendance;
import com.tormevel.flexlibrary.content.provider.upload.Push_TTX_Attendance.Constants;

/**
 * Reads and writes the UP_TTX_attendance upload rows.
 */
public class Helper_UP_ToolboxAttendance {

	public static Uri Save(Context context, UP_TTX_Attendance item) {
		return context.getContentResolver().insert(Push_TTX_Attendance.CONTENT_URI, values(item));
	}

	/**
	 * Matches the row by the item's local id; _ID is not among the written columns, so the update
	 * never changes it.
	 */
	public static void Update(Context context, UP_TTX_Attendance item) {
		context.getContentResolver().update(Push_TTX_Attendance.CONTENT_URI, values(item),
				BaseColumns._ID + "=?", new String[] { item.getLocalId() + "" });
	}

	public static UP_TTX_Attendance getID(Context context, int localId) {
		return first(context, BaseColumns._ID + "=?", localId + "");
	}

	/**
	 * The attendance of employee eid of company on a talk: local (lcid) or server (courseid)
	 * talk id; null if none.
	 */
	public static UP_TTX_Attendance getEmployeeCourse(Context context, int toolboxId,
			int company, int eid, boolean local) {
		// A local value of true picks the lcid column and false picks the cid column, e.g. (12, 2,
		// 40, true) selects lcid=12 AND company=2 AND eid=40.
		return first(context, (local ? Constants.C_LCID : Constants.C_CID) + "=? AND "
				+ Constants.C_COMPANY + "=? AND " + Constants.C_EID + "=?",
				toolboxId + "", company + "", eid + "");
	}

	/**
	 * True when the employee has an attendance row on the local talk lcid.
	 */
	public static boolean checkEmployeeCourse(Context context, int lcid, int company, int eid) {
		return getEmployeeCourse(context, lcid, company, eid, true) != null;
	}

	/**
	 * Same check against the server talk id.
	 */
	public static boolean checkEmployeeCourseServer(Context context, int courseid, int company,
			int eid) {
		return getEmployeeCourse(context, courseid, company, eid, false) != null;
	}

	/**
	 * Deletes the rows whose local ids are in the comma-separated list ids.
	 */
	public static void deleteIDs(Context context, String ids) {
		// For example, 4,7,12 gives _ID IN (?,?,?) with arguments 4, 7 and 12, one placeholder per
		// piece.
		String[] args = ids.split(",");
		context.getContentResolver().delete(Push_TTX_Attendance.CONTENT_URI, BaseColumns._ID
				+ " IN (" + TextUtils.join(",", Collections.nCopies(args.length, "?")) + ")", args);
	}

	private static ContentValues values(UP_TTX_Attendance item) {
		ContentValues cv = new ContentValues();
		cv.put(Constants.C_LCID, item.getLcId());
		cv.put(Constants.C_CID, item.getcId());
		cv.put(Constants.C_EID, item.getEid());
		cv.put(Constants.C_COMPANY, item.getCompany());
		cv.put(Constants.C_NFC, item.getNfc());
		cv.put(Constants.C_SUBMITTED, item.getSubmitted());
		cv.put(Constants.C_SIGNATURE, item.getSignature());
		return cv;
	}

	private static UP_TTX_Attendance first(Context context, String selection, String... args) {
		Cursor c = context.getContentResolver().query(Push_TTX_Attendance.CONTENT_URI, null,
				selection, args, BaseColumns._ID);
		// When several rows match, only the first, the lowest local id, is read; the result is
		// null when none match.
		UP_TTX_Attendance item = null;
		if (c.moveToFirst()) {
			item = new UP_TTX_Attendance();
			item.setLocalId(c.getInt(c.getColumnIndex(BaseColumns._ID)));
			item.setLcId(c.getInt(c.getColumnIndex(Constants.C_LCID)));
			item.setcId(c.getInt(c.getColumnIndex(Constants.C_CID)));
			item.setEid(c.getInt(c.getColumnIndex(Constants.C_EID)));
			item.setCompany(c.getInt(c.getColumnIndex(Constants.C_COMPANY)));
			item.setNfc(c.getInt(c.getColumnIndex(Constants.C_NFC)));
			item.setSubmitted(c.getInt(c.getColumnIndex(Constants.C_SUBMITTED)));
			item.setSignature(c.getString(c.getColumnIndex(Constants.C_SIGNATURE)));
		}
		c.close();
		return item;
	}

}
