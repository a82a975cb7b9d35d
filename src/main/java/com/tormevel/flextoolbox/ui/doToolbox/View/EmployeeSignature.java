/*
 * Shows the name of one attendee and a SignaturePad preloaded with any signature already stored
 * for them. Saving stores the drawing as Base64 PNG text and marks the attendance row as
 * submitted. It then asks the host activity to switch screens. onAttach takes both callbacks from
 * the host before onCreateView runs, so the pad is bound to a menu controller that is already set.
 */
package com.tormevel.flextoolbox.ui.doToolbox.View;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tormevel.flexlibrary.content.helper.data.Helper_Employee;
import com.tormevel.flexlibrary.content.helper.data.subcontractor.Helper_SubEmployee;
import com.tormevel.flexlibrary.content.helper.upload.training.Helper_UP_ToolboxAttendance;
import com.tormevel.flexlibrary.content.model.data.Employee;
import com.tormevel.flexlibrary.content.model.data.subcontractor.SubEmployee;
import com.tormevel.flexlibrary.content.model.upload.UP_TTX_Attendance;
import com.tormevel.flextoolbox.R;
import com.tormevel.utilities.L;

/**
 * Signature of one attendee (argument "localID", the attendance row). Saving returns to the
 * attendee list. The host must implement updateAction and localMenuControl.
 */
public class EmployeeSignature extends Fragment {

	public EmployeeSignature(){}

	/**
	 * Both fields are set in onAttach; the save runnable and the pad's touch handling use them
	 * later.
	 */
	updateAction mCallback;
	localMenuControl mMenu;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){
		final Activity context = getActivity();
		// The argument defaults to 0 when "localID" is absent.
		int localID = getArguments().getInt("localID", 0);
		L.i("TTX", "signature for " + localID);
		// This one row feeds the name lookup, the preloaded signature and the save.
		final UP_TTX_Attendance attend = Helper_UP_ToolboxAttendance.getID(context, localID);

		View view = inflater.inflate(R.layout.toolbox_signature, container, false);
		TextView vName = (TextView) view.findViewById(R.id.signature_name);

		// A company above 0 marks a subcontractor employee; otherwise the id is an own employee.
		if(attend.getCompany() > 0){
			// The same eid is looked up in one of two tables, chosen by the company test above.
			SubEmployee sEmployee = Helper_SubEmployee.getSubemployee(context, attend.getEid());
			if(sEmployee != null){
				// If no employee is found, the name view keeps the text the layout gives it.
				vName.setText(sEmployee.getSurname() + ", " + sEmployee.getFirstname());
			}
		} else {
			Employee aEmployee = Helper_Employee.getEmployee(context, attend.getEid());
			if(aEmployee != null){
				vName.setText(aEmployee.getSurname() + ", " + aEmployee.getFirstname());
			}
		}

		final SignaturePad pad = (SignaturePad) view.findViewById(R.id.signature_pad);
		// A stored signature is loaded only when there is one. This also makes the pad non-empty,
		// so Save works without redrawing.
		if(!attend.getSignature().equalsIgnoreCase("")) pad.setSignature(attend.getSignature());
		// Clear wipes the pad; Save keeps the drawing once there is one.
		pad.bind(view, mMenu, new Runnable() {
			@Override
			public void run() {
				attend.setSignature(pad.toBase64());
				// A submitted value of 1 marks this attendee as signed off.
				attend.setSubmitted(1);
				Helper_UP_ToolboxAttendance.Update(context, attend);
				// 2002 is the second entry of ViewMenu.ACTIONS, the same action the menu sends.
				mCallback.processAction(2002L);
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

	public interface localMenuControl {
		void menuControl(Boolean action);
	}
}
