/*
 * Specialises NameSpinner for Employee items by supplying the id and label hooks it calls.
 */
package com.tormevel.flexlibrary.ui.layouts;

import android.content.Context;

import com.tormevel.flexlibrary.content.model.data.Employee;

import java.util.ArrayList;

/**
 * Employees as "Surname, Firstname", tagged with the employee id.
 */
public class EmployeeSpinner extends NameSpinner<Employee> {

	public EmployeeSpinner(Context context, int textViewResourceId, ArrayList<Employee> objects) {
		super(context, textViewResourceId, objects);
	}

	int id(Employee item) {
		return item.getEmployeeId();
	}

	String name(Employee item) {
		// String concatenation turns a null part into the text null, e.g. surname "Lee" with a
		// null first name gives "Lee, null".
		return item.getSurname() + ", " + item.getFirstname();
	}

}
