/*
 * Copies one subcontractor employee row from a Cursor into fields by the names in
 * Provider_SubEmployees.Constants and exposes them read-only; subid holds that row's subid column.
 */
package com.tormevel.flexlibrary.content.model.data.subcontractor;

import android.database.Cursor;

import com.tormevel.flexlibrary.content.provider.data.subcontractor.Provider_SubEmployees.Constants;

/**
 * One employee of a subcontractor.
 */
public class SubEmployee {

	private int subemployeeId, subid;
	private String firstname, surname, jobtitle, profilepic;

	/**
	 * Reads the cursor's current row. All six columns must be in the projection, because
	 * getColumnIndexOrThrow throws IllegalArgumentException otherwise.
	 */
	public SubEmployee(Cursor c) {
		subemployeeId = c.getInt(c.getColumnIndexOrThrow(Constants.C_SEID));
		subid = c.getInt(c.getColumnIndexOrThrow(Constants.C_SUBID));
		firstname = c.getString(c.getColumnIndexOrThrow(Constants.C_FIRSTNAME));
		surname = c.getString(c.getColumnIndexOrThrow(Constants.C_SURNAME));
		jobtitle = c.getString(c.getColumnIndexOrThrow(Constants.C_JOBTITLE));
		profilepic = c.getString(c.getColumnIndexOrThrow(Constants.C_PICTURE));
	}

	public int getSubemployeeId() {
		return subemployeeId;
	}

	public int getSubid() {
		return subid;
	}

	public String getFirstname() {
		return firstname;
	}

	public String getSurname() {
		return surname;
	}

	public String getJobtitle() {
		return jobtitle;
	}

	public String getProfilepic() {
		return profilepic;
	}

}
