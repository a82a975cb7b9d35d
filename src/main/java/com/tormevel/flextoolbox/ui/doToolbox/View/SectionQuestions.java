/*
 * Lists the checks stored for one talk as a column of CheckBoxes and writes the answers back on
 * Save. checks and boxes are parallel arrays that share an index. The save listener reads each box
 * at index i into checks[i], so the two must keep the same length and order. After saving it sends
 * action 2001 to the host, which onAttach requires to implement updateAction.
 */
package com.tormevel.flextoolbox.ui.doToolbox.View;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import com.tormevel.flexlibrary.content.helper.data.training.Helper_TTX_Checks;
import com.tormevel.flexlibrary.content.helper.upload.training.Helper_UP_ToolboxChecks;
import com.tormevel.flexlibrary.content.model.upload.UP_TTX_Check;
import com.tormevel.flextoolbox.R;

/**
 * The talk's checks, one CheckBox each (answer 1 checked, 0 not). Saving writes every answer and
 * returns to the toolbox home. The host must implement updateAction.
 */
public class SectionQuestions extends Fragment {

	public SectionQuestions(){}

	updateAction mCallback;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){
		final Activity context = getActivity();
		// Reads "toolboxid" and "ttx_type", both defaulting to 0 when absent.
		Bundle bundle = getArguments();
		// Local talks (100) key their checks by the local toolbox id, server talks (200) by the
		// server id.
		final UP_TTX_Check[] checks = Helper_UP_ToolboxChecks.getChecks(context,
				bundle.getInt("toolboxid", 0), bundle.getInt("ttx_type", 0) == 100);

		View view = inflater.inflate(R.layout.toolbox_questions, container, false);
		LinearLayout vList = (LinearLayout) view.findViewById(R.id.questions_list);
		// With no checks the empty message is shown, and Save still works: its loop simply does
		// nothing.
		if(checks.length == 0){
			view.findViewById(R.id.questions_empty).setVisibility(View.VISIBLE);
		}

		// Sized to match checks so the save loop can pair them by index.
		final CheckBox[] boxes = new CheckBox[checks.length];
		for(int i = 0; i < checks.length; i++){
			boxes[i] = new CheckBox(context);
			// The label comes from the check definitions table, looked up by each answer's check
			// id.
			boxes[i].setText(Helper_TTX_Checks.getCheck(context, checks[i].getCheckid()).getName());
			// Only an answer of 1 shows as checked; any other stored value shows unchecked.
			boxes[i].setChecked(checks[i].getAnswer() == 1);
			vList.addView(boxes[i]);
		}

		view.findViewById(R.id.questions_save).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Every check is written back, whether or not its box changed.
				for(int i = 0; i < checks.length; i++){
					checks[i].setAnswer(boxes[i].isChecked() ? 1 : 0);
					Helper_UP_ToolboxChecks.Update(context, checks[i]);
				}
				// 2001 is the first action in ViewMenu.ACTIONS.
				mCallback.processAction(2001L);
			}
		});
		return view;
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		try {
			mCallback = (updateAction) activity;
		} catch (ClassCastException e) {
			throw new ClassCastException(activity.toString() + " must implement updateAction");
		}
	}

	public interface updateAction {
		void processAction(long id);
	}
}
