/*
 * Turns a list of items into rows of R.layout.employee_element, for both the closed spinner and
 * its drop-down list. A subclass supplies an int id and a display name for each item.
 * getCustomView builds every row: it puts the id in the tag of the projectMaster layout and the
 * name in the employee_name text.
 */
package com.tormevel.flexlibrary.ui.layouts;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tormevel.flextoolbox.R;

import java.util.ArrayList;

/**
 * Spinner and picker adapter showing one name per row, drawn as ProjectSpinner draws its rows.
 * The row's projectMaster is tagged with the item's id, which the picker dialogs read.
 */
abstract class NameSpinner<T> extends ArrayAdapter<T> {

	/**
	 * Kept so getCustomView can reach the layout inflater service.
	 */
	Context context;

	NameSpinner(Context context, int textViewResourceId, ArrayList<T> objects) {
		super(context, textViewResourceId, objects);
		this.context = context;
	}

	/**
	 * The value is stored with setTag, so readers get it back boxed as an Integer.
	 */
	abstract int id(T item);

	abstract String name(T item);

	/**
	 * convertView is not used: each call inflates a new row, so the closed view and the drop-down
	 * rows come out identical.
	 */
	public View getCustomView(int position, View convertView, ViewGroup parent) {

		T item = getItem(position);

		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View layout = inflater.inflate(R.layout.employee_element, parent, false);

		RelativeLayout taskMaster = (RelativeLayout) layout.findViewById(R.id.projectMaster);
		taskMaster.setTag(id(item));

		TextView vName = (TextView) layout.findViewById(R.id.employee_name);
		vName.setText(name(item));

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
