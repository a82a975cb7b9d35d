package com.tormevel.flexlibrary.content.model.data.subcontractor;

import android.database.Cursor;

import com.tormevel.flexlibrary.content.provider.data.subcontractor.Provider_Subcontractors.Constants;

/**
 * A subcontracting company. The no-argument one (id 0, no name) is the pickers' blank entry.
 */
public class Subcontractor {

	private int subcontractorId;
	private String companyname = "";

	public Subcontractor() {
	}

	public Subcontractor(Cursor c) {
		subcontractorId = c.getInt(c.getColumnIndexOrThrow(Constants.C_SUBID));
		companyname = c.getString(c.getColumnIndexOrThrow(Constants.C_COMPANYNAME));
	}

	public int getSubcontractorId() {
		return subcontractorId;
	}

	public String getCompanyname() {
		return companyname;
	}

}
