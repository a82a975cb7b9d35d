package com.tormevel.flexlibrary.ui.layouts;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tormevel.flexlibrary.content.model.data.Employee;
import com.tormevel.flextoolbox.R;

import java.util.ArrayList;

/**
 * Spinner and picker adapter showing each employee as "Surname, Firstname".
 * The row's projectMaster is tagged with the employee id, which the picker dialogs read.
 */
public class EmployeeSpinner extends ArrayAdapter<Employee> {

	Context context;

	public EmployeeSpinner(Context context, int textViewResourceId, ArrayList<Employee> objects) {
		super(context, textViewResourceId, objects);
		this.context = context;
	}

	public View getCustomView(int position, View convertView, ViewGroup parent) {

		Employee item = getItem(position);

		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View layout = inflater.inflate(R.layout.employee_element, parent, false);

		RelativeLayout taskMaster = (RelativeLayout) layout.findViewById(R.id.projectMaster);
		taskMaster.setTag(item.getEmployeeId());

		TextView vName = (TextView) layout.findViewById(R.id.employee_name);
		vName.setText(item.getSurname() + ", " + item.getFirstname());

		return layout;
	}

	@Override
	public View getDropDownView(int position, View convertView, ViewGroup parent) {
		return getCustomView(position, convertView, parent);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		return getCustomView(position, convertView, parent);
	}

}
