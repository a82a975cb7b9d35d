package com.tormevel.flexlibrary.ui.layouts;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tormevel.flexlibrary.content.model.data.subcontractor.Subcontractor;
import com.tormevel.flextoolbox.R;

import java.util.ArrayList;

/**
 * Spinner and picker adapter showing each subcontractor by company name.
 * The row's projectMaster is tagged with the subcontractor id, which the picker dialogs read.
 */
public class CompanySpinner extends ArrayAdapter<Subcontractor> {

	Context context;

	public CompanySpinner(Context context, int textViewResourceId, ArrayList<Subcontractor> objects) {
		super(context, textViewResourceId, objects);
		this.context = context;
	}

	public View getCustomView(int position, View convertView, ViewGroup parent) {

		Subcontractor item = getItem(position);

		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View layout = inflater.inflate(R.layout.company_element, parent, false);

		RelativeLayout taskMaster = (RelativeLayout) layout.findViewById(R.id.projectMaster);
		taskMaster.setTag(item.getSubcontractorId());

		TextView vName = (TextView) layout.findViewById(R.id.company_name);
		vName.setText(item.getCompanyname());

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
