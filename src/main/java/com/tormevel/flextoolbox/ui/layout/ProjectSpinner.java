/*
 * Spinner adapter that shows each Project as a row with its site name and reference, region,
 * country and optional logo. The closed view and the drop-down entries both come from
 * getCustomView, which indexes the stored array by position. It inflates a new
 * project_element_audit row on every call instead of reusing convertView.
 */
package com.tormevel.flextoolbox.ui.layout;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tormevel.flexlibrary.content.model.data.Project;
import com.tormevel.flextoolbox.R;
import com.tormevel.utilities.util_PhotoManipulation;
import com.tormevel.utilities.util_String;

public class ProjectSpinner extends ArrayAdapter<Project> {

	Context context;
	Project[] projects;

	public ProjectSpinner(Context context, int textViewResourceId, Project[] objects) {
		super(context, textViewResourceId, objects);
		// The array is kept so getCustomView can read the project at a position directly.
		this.projects = objects;
		this.context = context;
	}

	public View getCustomView(int position, View convertView, ViewGroup parent, boolean showDropDownButton) {

		Project project = projects[position];

		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View layout = inflater.inflate(R.layout.project_element_audit, parent, false);

		RelativeLayout taskMaster = (RelativeLayout) layout.findViewById(R.id.projectMaster);
		// The row root is tagged with the project id only when the layout has a projectMaster
		// view.
		if (taskMaster != null)
			taskMaster.setTag(project.getProjectid());

		TextView vName;
		TextView vRegion;
		TextView vCountry;

		vName = (TextView) layout.findViewById(R.id.project_projectname);
		vRegion = (TextView) layout.findViewById(R.id.project_region);
		vCountry = (TextView) layout.findViewById(R.id.project_country);

		// The cleaned site name is followed by the reference in brackets, for example "Site A
		// (R12)".
		vName.setText(util_String.cleanName(project.getSitename()) + " (" + project.getProjectReference() + ")");
		// Appending an empty string turns the value into text whatever its type, so setText
		// receives a string.
		vRegion.setText(project.getRegion() + "");
		vCountry.setText(project.getCountry() + "");

		ImageView imgView = (ImageView) layout.findViewById(R.id.project_logo);

		if (imgView != null) {
			// A logo only replaces the layout's default image when its string is non-empty. The
			// "PP" argument goes to the image loader.
			if (!project.getLogo().equalsIgnoreCase("")) {
				imgView.setScaleType(ImageView.ScaleType.CENTER_CROP);
				imgView.setImageDrawable(util_PhotoManipulation.getImageDrawable(context, project.getLogo(), "PP"));
			}
		}

		return layout;
	}

	public View getDropDownView(int position, View convertView, ViewGroup parent) {
		return getCustomView(position, convertView, parent, false);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		return getCustomView(position, convertView, parent, true);
	}

}
