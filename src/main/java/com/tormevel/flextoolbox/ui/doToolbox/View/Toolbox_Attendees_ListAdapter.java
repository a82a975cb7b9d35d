/*
 * Binds each attendance cursor row to a toolbox_attendee row view. bindView reads the ids and
 * flags by column name, then looks up the person as a subcontractor employee when company is above
 * zero, or as an own employee otherwise. It fills the photo, company, name and job title, and
 * stores the person's id as a tag on employee_id_tag. The remove button is tagged with the row
 * _id. A status icon is then picked from the "TTX_nfcOnly" option, the nfc flag and the submitted
 * flag.
 */
package com.tormevel.flextoolbox.ui.doToolbox.View;

import android.content.Context;
import android.database.Cursor;
import android.support.v4.widget.SimpleCursorAdapter;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tormevel.flexlibrary.content.helper.data.Helper_Employee;
import com.tormevel.flexlibrary.content.helper.data.Helper_FlexOption;
import com.tormevel.flexlibrary.content.helper.data.subcontractor.Helper_SubEmployee;
import com.tormevel.flexlibrary.content.helper.data.subcontractor.Helper_Subcontractor;
import com.tormevel.flexlibrary.content.model.data.Employee;
import com.tormevel.flexlibrary.content.model.data.subcontractor.SubEmployee;
import com.tormevel.flexlibrary.content.model.data.subcontractor.Subcontractor;
import com.tormevel.flextoolbox.R;
import com.tormevel.utilities.L;
import com.tormevel.utilities.util_PhotoManipulation;

public class Toolbox_Attendees_ListAdapter extends SimpleCursorAdapter{

	/**
	 * The arguments are passed straight through; the attendee list supplies empty mappings and
	 * flags 0.
	 */
	public Toolbox_Attendees_ListAdapter(Context context, int layout, Cursor c,  String[] from, int[] to, int flags) {
            super(context, layout, c, from, to, flags);                       
	}

    @Override
    public void bindView(View view, Context context, Cursor mCursor){
    
	  	// Values are read by column name, so the provider's rows must contain employeeid, company,
	  	// _id, submitted and nfc.
	  	int eid = mCursor.getInt(mCursor.getColumnIndex("employeeid"));
	  	int companyid = mCursor.getInt(mCursor.getColumnIndex("company"));
	  	int lid = mCursor.getInt(mCursor.getColumnIndex("_id"));

        int dbStatus = mCursor.getInt(mCursor.getColumnIndex("submitted"));

        int nfc = mCursor.getInt(mCursor.getColumnIndex("nfc"));

        LinearLayout vEmpControl = (LinearLayout)view.findViewById(R.id.employee_wrapper);

	  	ImageView vEmpPhoto = (ImageView)view.findViewById(R.id.employee_photoid);

	  	TextView vId = (TextView)view.findViewById(R.id.employee_companyid);
	  	TextView vName = (TextView)view.findViewById(R.id.employee_name);
	  	TextView vJob = (TextView)view.findViewById(R.id.employee_jobtitle);

        ImageView actionRemove = (ImageView)view.findViewById(R.id.list_button_remove);
        ImageView actionStatus = (ImageView)view.findViewById(R.id.list_status);

        // The row's _id is stored as a string so a handler on the remove button can tell which
        // attendance row it belongs to.
        actionRemove.setTag(lid + "");

	  	View vEID = view.findViewById(R.id.employee_id_tag);

	  	// Rows are recycled, so the wrapper and the company are made visible again on every bind.
	  	// A row whose person is not found hides the wrapper and drops the id tag.
	  	vEmpControl.setVisibility(View.VISIBLE);
	  	vId.setVisibility(View.VISIBLE);

	  	// A positive company value selects the subcontractor lookup; zero or less uses the
	  	// own-employee tables.
	  	if(companyid > 0){ //Subcontractor
	  		
			if(eid > 0){
				SubEmployee sEmployee = Helper_SubEmployee.getSubemployee(context,eid);

				if(sEmployee != null){
                    if(!sEmployee.getProfilepic().equalsIgnoreCase("")){
                        vEmpPhoto.setScaleType(ImageView.ScaleType.FIT_CENTER);
                        vEmpPhoto.setImageDrawable(util_PhotoManipulation.getImageDrawable(context, sEmployee.getProfilepic(),""));
                    } else {
                        vEmpPhoto.setImageResource(R.drawable.ic_blank_employee);
                    }

                    // The company name shown comes from the subcontractor id on the subcontractor
                    // employee record, not from the row's company column.
                    Subcontractor sub = Helper_Subcontractor.getSubcontractor(context,sEmployee.getSubid());

                    if(sub != null){
                        vId.setText(sub.getCompanyname());
                    } else {
                        // With no subcontractor found, only the company line is hidden; the name
                        // and job title are still shown.
                        vId.setVisibility(View.GONE);
                    }
                    
					vName.setText(sEmployee.getSurname() + ", " + sEmployee.getFirstname());
					vJob.setText(sEmployee.getJobtitle());
					// The tag holds the subcontractor employee id as a string, or null when the
					// person is missing.
					vEID.setTag(sEmployee.getSubemployeeId()+"");
				} else {
					vEmpControl.setVisibility(View.GONE);
					vEID.setTag(null);
				}
			}
	  		
	  	} else {

        	if(eid > 0){
				Employee aEmployee = Helper_Employee.getEmployee(context,eid);
				
				if(aEmployee != null){
                    vEmpControl.setVisibility(View.VISIBLE);

                    if(!aEmployee.getProfilepicture().equalsIgnoreCase("")){
                        vEmpPhoto.setScaleType(ImageView.ScaleType.FIT_CENTER);
                        vEmpPhoto.setImageDrawable(util_PhotoManipulation.getImageDrawable(context, aEmployee.getProfilepicture(),""));
                    } else {
                        vEmpPhoto.setImageResource(R.drawable.ic_blank_employee);
                    }

                    // The own-employee branch fills the company line from the employee record's
                    // company id.
                    vId.setText(aEmployee.getCompanyid());
					vName.setText(aEmployee.getSurname() + ", " + aEmployee.getFirstname());
					vJob.setText(aEmployee.getJobtitle());

                    vEID.setTag(aEmployee.getEmployeeId()+"");
				} else {
					vEmpControl.setVisibility(View.GONE);
					vEID.setTag(null);
				}
	  		}
	  	}

        // The option is fetched again on every bind, so a change to it shows on the next redraw of
        // each row.
        String option = Helper_FlexOption.getID(context,"TTX_nfcOnly");

        L.i("TBX", option + "nfc" + nfc);

        // The NFC badge needs the option to equal "1", compared ignoring case, and nfc to be
        // exactly 1. Otherwise submitted above zero shows a tick and anything else shows a close
        // icon. For example, option "1", nfc 0 and submitted 1 gives the tick.
        if(option != null && option.equalsIgnoreCase("1") && nfc == 1){
            actionStatus.setImageResource(R.drawable.nfc_verified);
        } else {
            
            if(dbStatus > 0){
                actionStatus.setImageResource(R.drawable.icon_tick);
            } else {
                actionStatus.setImageResource(R.drawable.icon_close);
            }
        }

	 }
}
