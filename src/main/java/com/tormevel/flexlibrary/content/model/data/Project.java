/*
 * Copies one project row from a Cursor into fields by the column names in
 * Provider_Projects.Constants and exposes them through getters only.
 */
package com.tormevel.flexlibrary.content.model.data;

import android.database.Cursor;

import com.tormevel.flexlibrary.content.provider.data.Provider_Projects.Constants;

/**
 * One row of the connector's projects table.
 */
public class Project {

	private int projectid;
	private String sitename, projectReference, region, country, logo;

	/**
	 * Reads the cursor's current row, and the projection must hold all six columns used here or
	 * getColumnIndexOrThrow throws. The contract's catid column is not read.
	 */
	public Project(Cursor c) {
		projectid = c.getInt(c.getColumnIndexOrThrow(Constants.C_PID));
		sitename = c.getString(c.getColumnIndexOrThrow(Constants.C_SITENAME));
		projectReference = c.getString(c.getColumnIndexOrThrow(Constants.C_REFERENCE));
		region = c.getString(c.getColumnIndexOrThrow(Constants.C_REGION));
		country = c.getString(c.getColumnIndexOrThrow(Constants.C_COUNTRY));
		logo = c.getString(c.getColumnIndexOrThrow(Constants.C_LOGO));
	}

	public int getProjectid() {
		return projectid;
	}

	public String getSitename() {
		return sitename;
	}

	public String getProjectReference() {
		return projectReference;
	}

	public String getRegion() {
		return region;
	}

	public String getCountry() {
		return country;
	}

	public String getLogo() {
		return logo;
	}

}
