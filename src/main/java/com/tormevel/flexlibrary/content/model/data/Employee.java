/*
 * Copies one employee row out of an Android Cursor into plain fields when the object is built,
 * finding each column by the names in Provider_Employee.Constants. After that it keeps no link to
 * the cursor and only offers getters. EmployeeSpinner reads the id and the two name fields to
 * label and tag its entries.
 */
package com.tormevel.flexlibrary.content.model.data;

import android.database.Cursor;

import com.tormevel.flexlibrary.content.provider.data.Provider_Employee.Constants;

/**
 * One row of the connector's employee table.
 */
public class Employee {

	private int employeeId, usergroup, status, user_active;
	private String username, password, firstname, surname, jobtitle, companyid, profilepicture;

	/**
	 * Reads the cursor's current row, so the caller must first move the cursor onto a row. All
	 * eleven columns must be in the query's projection, because getColumnIndexOrThrow throws
	 * IllegalArgumentException for any column that is absent.
	 */
	public Employee(Cursor c) {
		employeeId = c.getInt(c.getColumnIndexOrThrow(Constants.C_EID));
		usergroup = c.getInt(c.getColumnIndexOrThrow(Constants.C_USERGROUP));
		status = c.getInt(c.getColumnIndexOrThrow(Constants.C_STATUS));
		user_active = c.getInt(c.getColumnIndexOrThrow(Constants.C_ACTIVE));
		username = c.getString(c.getColumnIndexOrThrow(Constants.C_USERNAME));
		password = c.getString(c.getColumnIndexOrThrow(Constants.C_PASSWORD));
		firstname = c.getString(c.getColumnIndexOrThrow(Constants.C_FIRSTNAME));
		surname = c.getString(c.getColumnIndexOrThrow(Constants.C_SURNAME));
		jobtitle = c.getString(c.getColumnIndexOrThrow(Constants.C_JOBTITLE));
		// Unlike the ids above, the company id is read as text, with getString.
		companyid = c.getString(c.getColumnIndexOrThrow(Constants.C_COMPANYID));
		profilepicture = c.getString(c.getColumnIndexOrThrow(Constants.C_PICTURE));
	}

	public int getEmployeeId() {
		return employeeId;
	}

	public int getUsergroup() {
		return usergroup;
	}

	public int getStatus() {
		return status;
	}

	public int getUser_active() {
		return user_active;
	}

	public String getUsername() {
		return username;
	}

	public String getPassword() {
		return password;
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

	public String getCompanyid() {
		return companyid;
	}

	public String getProfilepicture() {
		return profilepicture;
	}

}
