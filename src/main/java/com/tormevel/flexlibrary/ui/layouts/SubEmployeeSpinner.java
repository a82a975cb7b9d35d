/*
 * Fills NameSpinner rows from SubEmployee records, using the sub employee id as the row tag.
 */
package com.tormevel.flexlibrary.ui.layouts;

import android.content.Context;

import com.tormevel.flexlibrary.content.model.data.subcontractor.SubEmployee;

import java.util.ArrayList;

/**
 * Subcontractor employees as "Surname, Firstname", tagged with the sub employee id.
 */
public class SubEmployeeSpinner extends NameSpinner<SubEmployee> {

	public SubEmployeeSpinner(Context context, int textViewResourceId, ArrayList<SubEmployee> objects) {
		super(context, textViewResourceId, objects);
	}

	/**
	 * The picker dialogs read this id back from the row's projectMaster tag.
	 */
	int id(SubEmployee item) {
		return item.getSubemployeeId();
	}

	String name(SubEmployee item) {
		return item.getSurname() + ", " + item.getFirstname();
	}

}
