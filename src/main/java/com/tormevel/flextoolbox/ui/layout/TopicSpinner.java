/*
 * Spinner adapter that shows each TTX_Library entry by name. The closed view and the drop-down
 * entries both come from getCustomView. Each call inflates a fresh topic_element row, tags its
 * root with the library id and fills in the topic name from the list passed to the constructor.
 */
package com.tormevel.flextoolbox.ui.layout;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.tormevel.flexlibrary.content.model.data.training.TTX_Library;
import com.tormevel.flextoolbox.R;

import java.util.ArrayList;

public class TopicSpinner extends ArrayAdapter<TTX_Library> {
	
	Context context;
	ArrayList<TTX_Library> topic;

	public TopicSpinner(Context context, int textViewResourceId, ArrayList<TTX_Library> objects) {
		super(context, textViewResourceId, objects);
		// The list is kept so rows can be read by position. Later changes to the same list object
		// show up on the next row built.
		this.topic = objects;
		this.context = context;
	}

	public View getCustomView(int position, View convertView,
			ViewGroup parent, boolean showDropDownButton) {
		
		
		TTX_Library topics = topic.get(position);

		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View layout = inflater.inflate(R.layout.topic_element, parent, false);

		RelativeLayout taskMaster = (RelativeLayout) layout.findViewById(R.id.projectMaster);
		// The root is tagged with the library id only when the layout contains a projectMaster
		// view.
		if (taskMaster != null)
			taskMaster.setTag(topics.getToolboxlibId());

		TextView vName;

		vName = (TextView) layout.findViewById(R.id.topic_name);
		
		// For a null entry a short "No topics" toast is shown, and the name view keeps its layout
		// text.
		if(topics != null)
			vName.setText(topics.getName());
		else
			Toast.makeText(context, "No topics", Toast.LENGTH_SHORT).show();

		return layout;
	}

	public View getDropDownView(int position, View convertView,
			ViewGroup parent) {
		// Drop-down entries use the same row layout as the closed spinner, differing only in the
		// flag passed.
		return getCustomView(position, convertView, parent, false);
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		return getCustomView(position, convertView, parent, true);
	}

}
