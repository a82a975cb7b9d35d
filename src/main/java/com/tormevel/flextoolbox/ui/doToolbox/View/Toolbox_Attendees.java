/*
 * Lists the attendance rows for one toolbox talk, queried from the Push_TTX_Attendance content
 * provider. The filter column depends on "ttx_type": 100 matches C_LCID and 200 matches C_CID, and
 * both require C_EID above zero. Rows are drawn by Toolbox_Attendees_ListAdapter. Tapping a row
 * loads its attendance record by row id and passes it to the host activity's processEmployee. Each
 * scroll event reports the first visible row to scrollUpdate, and that value can come back as
 * "LAST_SCROLL" to restore the position. The host must implement both interfaces, which onAttach
 * checks.
 */
package com.tormevel.flextoolbox.ui.doToolbox.View;

import android.app.Activity;
import android.content.ContentProviderClient;
import android.database.Cursor;
import android.os.Bundle;
import android.os.RemoteException;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.tormevel.flexlibrary.content.helper.upload.training.Helper_UP_ToolboxAttendance;
import com.tormevel.flexlibrary.content.model.upload.UP_TTX_Attendance;
import com.tormevel.flexlibrary.content.provider.upload.Push_TTX_Attendance;
import com.tormevel.flextoolbox.R;
import com.tormevel.utilities.L;

public class Toolbox_Attendees extends Fragment{

	public Toolbox_Attendees(){}

    private Activity context;

    private int MASTER_TYPE;
    /**
     * The talk id from "toolboxid"; it is matched against the column that MASTER_TYPE selects.
     */
    private int WORKING_ID;

	//Creates a list adapter for data displays
    Toolbox_Attendees_ListAdapter mAdapterDetails;

    /**
     * Both are set in onAttach from the host activity, which runs before onCreateView, so the list
     * listeners can call them directly.
     */
    processEmployee mCallback;
    scrollUpdate mScroll;

	private View view;

	private String inControl = "";
    int _scroll = 0;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){

        context = getActivity();

        Bundle bundle = getArguments();

        MASTER_TYPE = bundle.getInt("ttx_type",0);
        WORKING_ID = bundle.getInt("toolboxid",0);

        // The first visible row last reported through scrollUpdate; it is restored after the list
        // is built.
        _scroll= bundle.getInt("LAST_SCROLL",0);

        L.i("TYPE",""+MASTER_TYPE);
        L.i("ID",""+WORKING_ID);
        
        if(WORKING_ID == 0){ return view; } else {
            
			// The client is released as soon as the query returns or fails, before the cursor is
			// checked.
			ContentProviderClient mCpc = context.getContentResolver().acquireContentProviderClient(Push_TTX_Attendance.CONTENT_URI);

			String query = null;

			switch(MASTER_TYPE){
				case 100:
				  // Ids are compared as quoted literals, e.g. WORKING_ID 7 gives C_LCID='7' AND
				  // C_EID>'0'.
				  query = Push_TTX_Attendance.Constants.C_LCID + "=" + "'" + WORKING_ID + "'" + " AND " + Push_TTX_Attendance.Constants.C_EID + ">" + "'" + "0" + "'";
				break;

				case 200:
				query = Push_TTX_Attendance.Constants.C_CID + "=" + "'" + WORKING_ID + "'" + " AND " + Push_TTX_Attendance.Constants.C_EID + ">" + "'" + "0" + "'";
				break;
			}

			Cursor mCursor = null;

            try {
            	mCursor = mCpc.query(Push_TTX_Attendance.CONTENT_URI, null, query, null, null);
            } catch(RemoteException e){
                e.printStackTrace();
            }
            mCpc.release();

			// A failed query leaves mCursor null and is treated like an empty result, showing the
			// "No Attendees Added" error layout in place of a list.
			if (mCursor == null || mCursor.getCount() <= 0 ) {
				if(mCursor != null) mCursor.close();
				view = inflater.inflate(R.layout.list_error, container, false);
				TextView lblError = (TextView) view.findViewById(R.id.error_box);
                lblError.setText("No Attendees Added");

			} else {

                // Empty from/to arrays mean the base class maps no columns, so all row content
                // comes from the adapter's bindView.
                mAdapterDetails = new Toolbox_Attendees_ListAdapter(context, R.layout.toolbox_attendee, mCursor, new String[] {}, new int[] {},0);

                // Inflated without a parent because the ListView itself becomes the fragment's
                // root view.
                ListView vData = (ListView) inflater.inflate(R.layout.list_clear, null);
                vData.setAdapter(mAdapterDetails);
                vData.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> mAdapter, View mView, int mPosition, long mLong) {
                        // For a cursor adapter, mLong is the row's _id, so the attendance record
                        // is looked up by that id, narrowed to int.
                        UP_TTX_Attendance i = Helper_UP_ToolboxAttendance.getID(context, (int) mLong);
                        
                        mCallback.doEmployee(i);
    				}
                 });

            	vData.setOnScrollListener(new AbsListView.OnScrollListener() {
                    @Override
                    public void onScrollStateChanged(AbsListView view, int scrollState){ }
                    @Override
                    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount){
                    	
                    	// Row 0 is reported too, so scrolling back to the top is restored there.
                    	if(firstVisibleItem >= 0){
                    		// Every scroll event forwards the current top row to the host, which
                    		// stores it as the position to restore.
                    		mScroll.updateScroll(firstVisibleItem);
                    	}
                  }
				});

                // Only positive positions are restored, since position 0 is already where a new
                // list starts.
                if(_scroll > 0){
                    vData.setSelection(_scroll);
                }

				view = vData;
			}
        }

		return view;		
	 }
	  
    @Override
  	public void onAttach(Activity activity) {
    	
          super.onAttach(activity);
          
          try{
        	  
              mCallback = (processEmployee)activity;
              mScroll = (scrollUpdate)activity;		
            } catch(ClassCastException e){
            	
              // Thrown if the activity fails either cast.
              throw new ClassCastException(activity.toString() + " must implement processAction");
          }
      
    }
  	
      /**
       * Implemented by the host activity to handle a tapped attendance record.
       */
      public interface processEmployee{
          public void doEmployee(UP_TTX_Attendance mAttend);
      }
      /**
       * Implemented by the host activity to record the list's first visible row.
       */
      public interface scrollUpdate{
          public void updateScroll(int _scroll);
      }
}
