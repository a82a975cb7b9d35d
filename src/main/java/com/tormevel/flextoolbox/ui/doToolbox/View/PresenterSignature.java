package com.tormevel.flextoolbox.ui.doToolbox.View;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tormevel.flexlibrary.content.helper.upload.training.Helper_UP_Toolbox;
import com.tormevel.flexlibrary.content.model.upload.UP_TTX_Toolbox;
import com.tormevel.flextoolbox.R;

/**
 * Presenter signature of the talk. Type 100 reads the toolbox by "toolboxid", type 200 by its local
 * copy "LOCAL_TTX". Saving returns to the toolbox home. The host must implement updateAction and
 * localMenuControl.
 */
public class PresenterSignature extends Fragment {

	public PresenterSignature(){}

	updateAction mCallback;
	localMenuControl mMenu;
	UP_TTX_Toolbox toolbox;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){
		final Activity context = getActivity();
		toolbox = GeneralComment.toolboxOf(context, getArguments());

		View view = inflater.inflate(R.layout.toolbox_signature, container, false);
		((TextView) view.findViewById(R.id.signature_name)).setText("Presenter Signature");

		final SignaturePad pad = (SignaturePad) view.findViewById(R.id.signature_pad);
		if(!toolbox.getPresenter_signature().equalsIgnoreCase("")){
			pad.setSignature(toolbox.getPresenter_signature());
		}
		// Clear wipes the pad; Save keeps the drawing once there is one.
		pad.bind(view, mMenu, new Runnable() {
			@Override
			public void run() {
				toolbox.setPresenter_signature(pad.toBase64());
				Helper_UP_Toolbox.Update(context, toolbox);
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
			mMenu = (localMenuControl) activity;
		} catch (ClassCastException e) {
			throw new ClassCastException(activity.toString() + " must implement updateAction");
		}
	}

	public interface updateAction {
		void processAction(long id);
	}

	public interface localMenuControl extends EmployeeSignature.localMenuControl {
	}
}
