package com.tormevel.flextoolbox.ui.doToolbox.View;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.tormevel.flexlibrary.content.helper.upload.training.Helper_UP_Toolbox;
import com.tormevel.flexlibrary.content.model.upload.UP_TTX_Toolbox;
import com.tormevel.flextoolbox.R;

/**
 * General comment of the talk. Type 100 reads the toolbox by "toolboxid", type 200 by its local
 * copy "LOCAL_TTX". Saving hands the toolbox to the host and returns to the toolbox home. The host
 * must implement doUpdateToolbox.
 */
public class GeneralComment extends Fragment {

	public GeneralComment(){}

	doUpdateToolbox mCallback;
	UP_TTX_Toolbox toolbox;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){
		final Activity context = getActivity();
		toolbox = toolboxOf(context, getArguments());

		View view = inflater.inflate(R.layout.toolbox_comment, container, false);
		final EditText vComment = (EditText) view.findViewById(R.id.comment_text);
		vComment.setText(toolbox.getComment());

		view.findViewById(R.id.comment_save).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				toolbox.setComment(vComment.getText().toString());
				Helper_UP_Toolbox.Update(context, toolbox);
				mCallback.updateTalk(toolbox);
				mCallback.processAction(2001L);
			}
		});
		return view;
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		try {
			mCallback = (doUpdateToolbox) activity;
		} catch (ClassCastException e) {
			throw new ClassCastException(activity.toString() + " must implement doUpdateToolbox");
		}
	}

	/** The toolbox row the screen edits: by "toolboxid" for type 100, its local copy "LOCAL_TTX" for 200. */
	static UP_TTX_Toolbox toolboxOf(Context context, Bundle bundle) {
		switch(bundle.getInt("ttx_type", 0)){
			case 100:
				return Helper_UP_Toolbox.getToolbox(context, bundle.getInt("toolboxid"));
			case 200:
				return Helper_UP_Toolbox.getToolbox(context, bundle.getInt("LOCAL_TTX"));
		}
		return null;
	}

	public interface doUpdateToolbox {
		void updateTalk(UP_TTX_Toolbox toolbox);
		void processAction(long id);
	}
}
