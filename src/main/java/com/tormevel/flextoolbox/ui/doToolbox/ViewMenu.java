/*
 * Lists the titles from R.array.view_menu. A tap passes the action id at the same position in
 * ACTIONS to the host's processAction. The titles array must not have more entries than ACTIONS,
 * or a tap on a later title indexes past the end of ACTIONS.
 */
package com.tormevel.flextoolbox.ui.doToolbox;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.tormevel.flextoolbox.R;

/**
 * Side menu of ToolboxView: one entry per screen the host's processAction handles. The host must
 * implement TaskMenuaction.
 */
public class ViewMenu extends Fragment {

	public ViewMenu(){}

	// The titles (R.array.view_menu) and action ids are paired by position.
	static final long[] ACTIONS = { 2001, 2002, 2223, 2224, 2005, 2006, 2225, 2003 };

	/**
	 * Set in onAttach, before any list tap can happen.
	 */
	TaskMenuaction mCallback;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){
		View view = inflater.inflate(R.layout.view_menu, container, false);
		ListView vMenu = (ListView) view.findViewById(R.id.menu_list);
		// Each title appears as a plain one-line list row, in array order.
		vMenu.setAdapter(new ArrayAdapter<String>(getActivity(), android.R.layout.simple_list_item_1,
				getResources().getStringArray(R.array.view_menu)));
		vMenu.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
				// The list position picks the id; for example, a tap on the third title sends
				// ACTIONS[2] = 2223.
				mCallback.processAction(ACTIONS[position]);
			}
		});
		return view;
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		try {
			// A host that does not implement the interface fails here, as soon as the fragment
			// attaches.
			mCallback = (TaskMenuaction) activity;
		} catch (ClassCastException e) {
			throw new ClassCastException(activity.toString() + " must implement TaskMenuaction");
		}
	}

	public interface TaskMenuaction {
		void processAction(long id);
	}
}
