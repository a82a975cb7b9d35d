/*
 * Adapter that turns CustomToolbox entries into history rows. Each row shows the project site
 * name, the formatted date, the presenter's name and the topic. Project and employee names are
 * looked up through helper classes while the row is built, and "Unknown" is shown when an id is
 * not positive or not found. The edit tag, and the delete tag when allowed, hold "type_reference",
 * such as "200_15".
 */
package com.tormevel.flextoolbox.ui.layout;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tormevel.flexlibrary.content.helper.data.Helper_Employee;
import com.tormevel.flexlibrary.content.helper.data.Helper_Project;
import com.tormevel.flexlibrary.content.model.data.Employee;
import com.tormevel.flexlibrary.content.model.data.Project;
import com.tormevel.flexlibrary.content.model.utilities.ConnectionState;
import com.tormevel.flextoolbox.R;
import com.tormevel.flextoolbox.models.CustomToolbox;
import com.tormevel.utilities.util_Customer;
import com.tormevel.utilities.util_Date;
import com.tormevel.utilities.util_Permissions;
import com.tormevel.utilities.util_Persist;

import java.util.ArrayList;

public class ToolboxListAdapter extends ArrayAdapter<CustomToolbox> {

	Context context;
	/**
	 * Set once in the constructor from the "TTX" level 3 permission check; it decides whether rows
	 * expose the delete action.
	 */
	boolean deleteOption = false;
	int layoutType;
	/**
	 * Holds the position of the most recently built row.
	 */
	int pp;
	ArrayList<CustomToolbox> types;
	ConnectionState cState;

	public ToolboxListAdapter(Context context, int textViewResourceId, ArrayList<CustomToolbox> objects) {
		super(context, textViewResourceId, objects);
		// The resource id passed in is the row layout inflated for every entry, for example
		// list_toolbox_history from ToolboxActive.
		this.layoutType = textViewResourceId;
		this.types = objects;
		this.context = context;
		this.cState = util_Persist.retrieveConnectionState(context);

		if (util_Permissions.checkP(context, "TTX", 3))
			this.deleteOption = true;
	}

	public View getCustomView(int position, View view, ViewGroup parent) {

		// A new row is inflated on every call, so convertView is never reused.
		this.pp = position;

		CustomToolbox type = types.get(position);

		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View layout = inflater.inflate(layoutType, parent, false);

		TextView vProjectLabel = (TextView) layout.findViewById(R.id.history_project_label);
		TextView vProjectValue = (TextView) layout.findViewById(R.id.history_project);
		TextView vDate = (TextView) layout.findViewById(R.id.history_date);
		TextView vPresenter = (TextView) layout.findViewById(R.id.history_presenter);
		TextView vTopic = (TextView) layout.findViewById(R.id.history_topic);
		LinearLayout actionDelete = (LinearLayout) layout.findViewById(R.id.history_delete_tag);
		LinearLayout actionEdit = (LinearLayout) layout.findViewById(R.id.history_edit_tag);

		/*** FILL IN DATA ***/

		vProjectLabel.setText(util_Customer.replaceVariables(context, "%PROJECT%"));

		// "Unknown" stays unless the project id is positive and the lookup returns a project.
		vProjectValue.setText("Unknown");
		if(type.getProjectid() > 0)
		{
			Project project = Helper_Project.getProject(context, type.getProjectid());
			if (project != null)
				vProjectValue.setText(project.getSitename());
		}
		
		// The pattern puts the day and month on one line and the time on the next, for example "03
		// March" then "14:05".
		vDate.setText(util_Date.getDatePHP(type.getDate(), "dd MMMM\nHH:mm", false));

		vPresenter.setText("Unknown");

		if (type.getPresenter() > 0) {

			Employee presenter = Helper_Employee.getEmployee(context, type.getPresenter());

			if (presenter != null)
				vPresenter.setText(presenter.getSurname() + ", " + presenter.getFirstname());
		}

		vTopic.setText(type.getTopic());

		actionEdit.setTag(type.get__type() + "_" + type.getReferenceID());

		// Without the permission, the delete view keeps the visibility set in the layout and gets
		// no tag.
		if (deleteOption) {
			actionDelete.setVisibility(View.VISIBLE);
			actionDelete.setTag(type.get__type() + "_" + type.getReferenceID());
		}

		return layout;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		return getCustomView(position, convertView, parent);
	}
}
