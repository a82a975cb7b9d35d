/*
 * Specialises NameSpinner for Subcontractor items by supplying the id and label hooks it calls;
 * the label is the company name exactly as stored.
 */
package com.tormevel.flexlibrary.ui.layouts;

import android.content.Context;

import com.tormevel.flexlibrary.content.model.data.subcontractor.Subcontractor;

import java.util.ArrayList;

/**
 * Subcontractors by company name, tagged with the subcontractor id.
 */
public class CompanySpinner extends NameSpinner<Subcontractor> {

	public CompanySpinner(Context context, int textViewResourceId, ArrayList<Subcontractor> objects) {
		super(context, textViewResourceId, objects);
	}

	int id(Subcontractor item) {
		return item.getSubcontractorId();
	}

	/**
	 * A Subcontractor built with no arguments gives an empty name here and id 0, because its
	 * fields keep their defaults.
	 */
	String name(Subcontractor item) {
		return item.getCompanyname();
	}

}
