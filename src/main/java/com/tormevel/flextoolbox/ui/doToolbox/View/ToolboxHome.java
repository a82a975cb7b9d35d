/*
 * Builds a read-only summary page for one toolbox talk from the fragment's arguments. onCreateView
 * reads "ttx_type" and "toolboxid" and loads the record through one of two helpers. It copies that
 * record's project, presenter, owner, date and topic into fields, then looks up the project and
 * employee names for the header. The body HTML is either a linked library entry's description or
 * the talk's own content. When there is a body it goes into a WebView whose wrapper height is
 * estimated from the text length; otherwise the whole content section is hidden.
 */
package com.tormevel.flextoolbox.ui.doToolbox.View;

import android.app.Activity;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tormevel.flexlibrary.content.helper.data.Helper_Employee;
import com.tormevel.flexlibrary.content.helper.data.Helper_Project;
import com.tormevel.flexlibrary.content.helper.data.training.Helper_TTX_Library;
import com.tormevel.flexlibrary.content.helper.data.training.Helper_ToolboxTalks;
import com.tormevel.flexlibrary.content.helper.upload.training.Helper_UP_Toolbox;
import com.tormevel.flexlibrary.content.model.data.Employee;
import com.tormevel.flexlibrary.content.model.data.Project;
import com.tormevel.flexlibrary.content.model.data.training.TTX_Library;
import com.tormevel.flexlibrary.content.model.data.training.ToolboxTalk;
import com.tormevel.flexlibrary.content.model.upload.UP_TTX_Toolbox;
import com.tormevel.flexlibrary.content.model.utilities.ConnectionState;
import com.tormevel.flexlibrary.content.model.utilities.Session;
import com.tormevel.flextoolbox.R;
import com.tormevel.utilities.L;
import com.tormevel.utilities.util_Customer;
import com.tormevel.utilities.util_Date;
import com.tormevel.utilities.util_Persist;
import com.tormevel.utilities.util_Photo;

public class ToolboxHome extends Fragment {

	public ToolboxHome(){}

    /**
     * Only one of mToolbox and lToolbox is loaded, chosen by MASTER_TYPE, and the other stays
     * null; both switches below depend on this pairing.
     */
    private ToolboxTalk mToolbox = null;
    private UP_TTX_Toolbox lToolbox = null;

    /**
     * Comes from the "ttx_type" argument with a default of 0. Only 100 and 200 are handled, so any
     * other value leaves the working fields at their defaults and the body empty, which hides the
     * content section.
     */
    private int MASTER_TYPE;

    String page_title = "My Tasks Home";

    /**
     * These fields are copied from whichever record was loaded, so the header code does not need
     * to know the type. A value of zero or less means the lookup for it is skipped.
     */
    int _projectid;

    int _presenter;
    int _owner;

    int _libid = 0;

    String _topic;
    long _date;

    UP_TTX_Toolbox iAttend = null;

    Session sess;

    private Activity context;
    
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){
    	
        context = getActivity();

        // Supplies the light colour used for the rounded header backgrounds.
        ConnectionState cState = util_Persist.retrieveConnectionState(context);

        Bundle bundle = getArguments();

        MASTER_TYPE = bundle.getInt("ttx_type",0);

        L.i("MASTER", "" + MASTER_TYPE);

        switch(MASTER_TYPE){
        
        	case 100: // uploaded toolbox talk
        		// Both branches read the same five properties, so the header code after the switch
        		// works the same way for either record type.
        		lToolbox = Helper_UP_Toolbox.getToolbox(context,bundle.getInt("toolboxid"));

		        _projectid = lToolbox.getProjectid();
		        _presenter = lToolbox.getPresenter();
		        _owner = lToolbox.getOwner();
		        _date = lToolbox.getDate();
		        _topic = lToolbox.getTopic();
        	break;

        	case 200: // toolbox talk course
        		mToolbox = Helper_ToolboxTalks.getCourse(context,bundle.getInt("toolboxid"));

		        _projectid = mToolbox.getProjectid();
		        _presenter = mToolbox.getPresenter();
		        _owner = mToolbox.getOwner();
		        _date = mToolbox.getDate();
		        _topic = mToolbox.getTopic();
        	break;
        }

        View view = inflater.inflate(R.layout.toolbox_view_home, container, false);

        // One drawable instance is shared by header_details and, when a body exists,
        // header_contents_wrapper, so both get the same colour and the 12-pixel corner radius.
        GradientDrawable shape =  new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM,null);
        shape.setCornerRadius(12);

        // Color.parseColor throws IllegalArgumentException if the stored colour string cannot be
        // parsed.
        shape.setColor(Color.parseColor(cState.getColour_light())); 

        LinearLayout mDetails = (LinearLayout)view.findViewById(R.id.header_details);
        mDetails.setBackgroundDrawable(shape);
        
        TextView mProject = (TextView) view.findViewById(R.id.text_project);
        TextView mProjectLabel = (TextView) view.findViewById(R.id.title_project);
       
        TextView mJobName = (TextView) view.findViewById(R.id.text_jobname);
        TextView mStartDate = (TextView) view.findViewById(R.id.text_startdate);
        TextView mAssignedTo = (TextView) view.findViewById(R.id.text_assignedto);
        TextView mCreatedBy = (TextView) view.findViewById(R.id.text_createdby);
     

        ImageView vAssignPerson = (ImageView) view.findViewById(R.id.image_assignedto);

        // The label comes from customer-specific substitution of the %PROJECT% placeholder,
        // followed by a colon.
        mProjectLabel.setText(util_Customer.replaceVariables(context,"%PROJECT%") + ":");

        if(_projectid > 0){
        	Project project = Helper_Project.getProject(context, _projectid);

            if(project != null){
	            // Shows the site name followed by the reference in brackets with no space, e.g.
	            // "Main Street[P12]". If the project is not found, the layout's default text
	            // stays.
	            mProject.setText(project.getSitename() + "[" + project.getProjectReference() + "]");
	        }
        }

        // A presenter id of zero or less shows "Unassigned". A positive id whose employee is not
        // found leaves the field at its layout default.
        if(_presenter > 0){
        	Employee Eowner = Helper_Employee.getEmployee(context,_presenter);

            if(Eowner != null){
	            mAssignedTo.setText(Eowner.getSurname() + ", " + Eowner.getFirstname());

	            // The photo is only replaced when the profile picture string is non-empty;
	            // otherwise the layout's default image remains.
	            if(!Eowner.getProfilepicture().equalsIgnoreCase("")){
	                vAssignPerson.setScaleType(ImageView.ScaleType.FIT_CENTER);
	                vAssignPerson.setImageBitmap(util_Photo.decodeImage(Eowner.getProfilepicture()));
	            }
	        }
        } else {
        	mAssignedTo.setText("Unassigned");
        }

        if(_owner > 0){
        	Employee Creator = Helper_Employee.getEmployee(context,_owner);

           if(Creator != null){
	            mCreatedBy.setText(Creator.getSurname() + ", " + Creator.getFirstname());
	        }
        }

        mJobName.setText(_topic);

        // A date of zero or less leaves the start date field untouched.
        if(_date > 0){
        	mStartDate.setText(util_Date.getDatePHP(_date,"HH:mm - dd MMM yyyy",false));
        }


        LinearLayout mHeaderContent = (LinearLayout)view.findViewById(R.id.header_contents_wrapper);
        LinearLayout mContentWrapper = (LinearLayout)view.findViewById(R.id.talk_content_wrapper);

        String html = "";

        switch(MASTER_TYPE){
        
	        case 100:

	        	// For type 100 the body is the description of the linked library entry. A
	        	// non-positive libid or a missing entry leaves html empty.
	        	if(lToolbox.getLibid() > 0){

					TTX_Library lib = Helper_TTX_Library.getCourse(context,lToolbox.getLibid());

					if(lib != null){
						html = lib.getDescription();
					}
	        	}

	        break;

	        case 200:
				// For type 200 the talk's own content is appended to the empty string and becomes
				// the whole body.
				html += mToolbox.getContent();
	        break;
        }

        if(!html.equalsIgnoreCase("")){
	        
	        mHeaderContent.setBackgroundDrawable(shape);
	         
	        WebView vContent = (WebView)view.findViewById(R.id.talk_content);

	        // Masks the size bits of screenLayout, so the test is true for large and extra-large
	        // screens.
	        Boolean LARGE_SCREEN = ((getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE);
	        Boolean LANDSCAPE = (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE);

	        int h = 100;

	        if(!html.equalsIgnoreCase("")){

	            // The 20px font wrapper is added only on large screens in portrait. Because it is
	            // added before the length estimate, its markup also counts toward the height.
	            if(LARGE_SCREEN && !LANDSCAPE){
	                html = "<div style=\"font-size:20px;\">" + html + "</div>";
	            }

	            // rough height estimate from content length
	            h = html.length()/15;

	            // The height unit is length divided by 15, using integer division, with a floor of
	            // 2. A 600-character body gives 40, and a 20-character body gives 1, which is
	            // raised to 2.
	            if(h < 2){ h = 2;}
	        }


	        // The wrapper gets a fixed height of h*40 pixels and fills its parent's width. A
	        // 600-character body therefore gives 40*40 = 1600 pixels, and the shortest gives 80.
	        mContentWrapper.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,h * 40)); 

	        // Loaded as UTF-8 HTML with an empty base URL and history URL.
	        vContent.loadDataWithBaseURL("", html, "text/html", "UTF-8", "");

	    } else {
	        // With no body, both the content header and its wrapper are removed from the layout.
	        mHeaderContent.setVisibility(View.GONE);
	        mContentWrapper.setVisibility(View.GONE);
	    }

    	return view;
  }

}
