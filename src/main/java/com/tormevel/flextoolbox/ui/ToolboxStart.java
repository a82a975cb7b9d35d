/*
 * Lets a user fill in a new toolbox session record and then hands it to ToolboxView. On first open
 * it stores an empty UP_TTX_Toolbox and keeps its local id; when the screen is recreated it
 * reloads that record by the id kept in the instance state. Project, presenter, topic and date are
 * chosen through searchable dialogs, the text field or a date picker, and each listener writes the
 * change into the static activeItem and persists it at once. Choosing a project rebuilds the
 * presenter list for it. Saving requires a presenter, a project and a topic, copies the library's
 * checks when the topic came from the library, then opens ToolboxView and closes this screen.
 */
package com.tormevel.flextoolbox.ui;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.tormevel.flexlibrary.content.helper.data.Helper_Employee;
import com.tormevel.flexlibrary.content.helper.data.Helper_Project;
import com.tormevel.flexlibrary.content.helper.data.Helper_ProjectPermissions;
import com.tormevel.flexlibrary.content.helper.data.training.Helper_TTX_Checks;
import com.tormevel.flexlibrary.content.helper.data.training.Helper_TTX_Library;
import com.tormevel.flexlibrary.content.helper.upload.training.Helper_UP_Toolbox;
import com.tormevel.flexlibrary.content.helper.upload.training.Helper_UP_ToolboxChecks;
import com.tormevel.flexlibrary.content.model.data.Employee;
import com.tormevel.flexlibrary.content.model.data.Project;
import com.tormevel.flexlibrary.content.model.data.ProjectPermissions;
import com.tormevel.flexlibrary.content.model.data.training.TTX_Check;
import com.tormevel.flexlibrary.content.model.data.training.TTX_Library;
import com.tormevel.flexlibrary.content.model.upload.UP_TTX_Check;
import com.tormevel.flexlibrary.content.model.upload.UP_TTX_Toolbox;
import com.tormevel.flexlibrary.content.model.utilities.ConnectionState;
import com.tormevel.flexlibrary.content.model.utilities.Session;
import com.tormevel.flexlibrary.ui.layouts.EmployeeSpinner;
import com.tormevel.flextoolbox.R;
import com.tormevel.flextoolbox.ui.doToolbox.ToolboxView;
import com.tormevel.flextoolbox.ui.layout.ProjectSpinner;
import com.tormevel.flextoolbox.ui.layout.TopicSpinner;
import com.tormevel.utilities.L;
import com.tormevel.utilities.util_Date;
import com.tormevel.utilities.util_Persist;

import java.util.ArrayList;
import java.util.Calendar;

public class ToolboxStart extends Activity {

	Context context;
	Spinner mProject;
	Spinner mPresenter;
	EditText mName;
	ImageView saveButton;
	ImageView selectFromLibrary;
	
	/**
	 * The signed-in user's session. Its employee id decides which projects are offered and becomes
	 * the owner on save.
	 */
	Session sess;
	/**
	 * Projects offered for choice. The project picker and its filter overwrite this array on each
	 * lookup, so it can hold a filtered subset.
	 */
	Project[] projects;
	int pidSelected=0;
	private boolean startBypass=false;

	boolean touchScroll=true;
  	Boolean employee=true;
	ListView typeList;
	ImageView dateButton;
	int projectID;
	/**
	 * Library id of the last topic picked from the library. Typing over the topic does not reset
	 * it, which is why saving also checks library.
	 */
	int libraryID;
	/**
	 * True only right after a library pick. Any keystroke or touch in the topic field clears it.
	 */
	boolean library;
	long date;
    TextView mDateDisplay;

	/**
	 * Starts at the current moment. The date picker changes only its year, month and day, so the
	 * time of day stays the one from onCreate.
	 */
	Calendar cal;
	private int day;
	private int month;
	private int year;
	/**
	 * The single picker dialog. Each picker cancels the one still showing before it replaces it.
	 */
	Dialog dialog;


	/**
	 * The draft being edited. It is static, so it belongs to the class and not to one instance of
	 * the screen.
	 */
	static UP_TTX_Toolbox activeItem;
	/**
	 * Local id of the draft, and the only value written to the instance state.
	 */
	int _activeTransaction=0;
	/**
	 * Stays true unless a restore finds the stored record. Only in that case is no new record
	 * made.
	 */
	boolean __CREATENEW = true;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.toolbox_new_course);
		context = this.getApplicationContext();

		sess = util_Persist.retrieveSession(context);
		// cState is a field declared further down. Its light colour tints the headers below.
		cState = util_Persist.retrieveConnectionState(context);
		mProject = (Spinner)findViewById(R.id.spinner_project);
		mPresenter = (Spinner)findViewById(R.id.spinner_presenter);
		mName = (EditText)findViewById(R.id.text_jobname);
		saveButton = (ImageView)findViewById(R.id.saveButton);
		selectFromLibrary = (ImageView)findViewById(R.id.selectFromLibrary);
		LinearLayout vHeader= (LinearLayout)findViewById(R.id.title_header);
		dateButton = (ImageView)findViewById(R.id.adjustButton);

        mDateDisplay = (TextView) findViewById(R.id.duedate);
        cal=Calendar.getInstance();
        
		day = cal.get(Calendar.DAY_OF_MONTH);
		month = cal.get(Calendar.MONTH);
		year = cal.get(Calendar.YEAR);

		
		// On recreation the record is read again by its local id. If the id is 0 or the lookup
		// returns null, a fresh record is created instead.
		if(savedInstanceState != null){
			_activeTransaction= savedInstanceState.getInt("activeID",0);
			if(_activeTransaction > 0){
				 activeItem = Helper_UP_Toolbox.getToolbox(context, _activeTransaction);
				 
				 if(activeItem!=null){
				 __CREATENEW=false;
				 }
			}
		}
		
		
		if(__CREATENEW == true){
			newToolbox();
		}
		
		
		TextView titleDate= (TextView)findViewById(R.id.duedateTitle);

		// One rounded shape in the connection state's light colour serves as the background of
		// both the date title and the header.
		GradientDrawable shape2= new GradientDrawable();
		shape2.setCornerRadius(12);
		shape2.setColor(Color.parseColor(cState.getColour_light()));

		titleDate.setBackgroundDrawable(shape2);
		vHeader.setBackgroundDrawable(shape2);
	
		 // If the user has a category permission, projects are limited to that category. Without
		 // one, they come from the user's employee id and user group.
		 ProjectPermissions pp = Helper_ProjectPermissions.getUserCategoryPermission(context, sess.getSession_eid());
		
		if(pp !=null){
	
			 projects = Helper_Project.getAllProjectsforCategory(context,pp.getCatid());
			if(projects==null || projects.length==0){
				Toast.makeText(context, "No category permission assigned", Toast.LENGTH_SHORT).show();
			}
		}else{
			

			 projects = Helper_Project.getAllProjectsforEmployee(context, sess.getSession_eid(),sess.getSession_usergroup());
		}
	
		
		// With no projects the spinners get no adapter and no touch handlers, so the pickers
		// cannot be opened.
		if(projects!=null && projects.length!=0){
		ProjectSpinner spinnerArrayAdapter = new ProjectSpinner(context,R.layout.project_element_spinner,projects);
		mProject.setAdapter(spinnerArrayAdapter);
		// The touch handlers replace the native dropdowns with the searchable dialogs. Both
		// spinners are made non-clickable so that only those handlers react.
		mProject.setOnTouchListener(spinnerOnTouch);
		mProject.setClickable(false);
		mPresenter.setClickable(false);
		mPresenter.setOnTouchListener(employeeSpinnerOnTouch);
		library=false;
		}else{
			Toast.makeText(context, "No projects ", Toast.LENGTH_SHORT).show();
		}
	  
	}

	@Override
	 protected void onSaveInstanceState(Bundle outState) {
		
    // Only the id is saved. Everything else is rebuilt from the stored record, which is why each
    // edit is written through Update straight away.
    outState.putInt("activeID", _activeTransaction);

    }
	
	/**
	 * Inserts an empty record first to get its row id from the returned content URI, then stamps
	 * the current date in seconds. The date stays only in memory until a later Update writes the
	 * record.
	 */
	public void newToolbox(){
		
		 activeItem = new UP_TTX_Toolbox();
		 
		 Uri u=Helper_UP_Toolbox.Save(context, activeItem);
		 activeItem.setLocalId((int)ContentUris.parseId(u));
		_activeTransaction = activeItem.getLocalId();
		
		// Milliseconds are divided by 1000, so 86,400,123 ms is stored as 86,400 s.
		activeItem.setDate(cal.getTimeInMillis()/1000);
	}
	
	@Override
	public void onResume() {
		super.onResume();
		
		// Registered on each resume. Each project change stores and persists the project id, then
		// rebuilds the presenter list for that project.
		mProject.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

	        @Override
	        public void onItemSelected(AdapterView<?> parentView, View arg1,
	                int arg2, long arg3) {
	 
	                Project pp = (Project) mProject.getItemAtPosition(mProject.getSelectedItemPosition());
	                activeItem.setProjectid(pp.getProjectid());
	                
	            Helper_UP_Toolbox.Update(context, activeItem);    
	                startBypass=true;
	                
	                // The presenter adapter is replaced each time, and the presenter listener is
	                // attached again after it.
	                ArrayList<Employee> employees = Helper_Employee.listEmployeesForProjectID(context,activeItem.getProjectid(),true);
	                EmployeeSpinner eAdapter = new EmployeeSpinner(context,R.layout.employee_spinner, employees);
	                mPresenter.setAdapter(eAdapter);
	                
	                
	                // A presenter already on the record is looked up in the new list. If that
	                // employee is not in the list, the search finds nothing and the selection is
	                // left as it is.
	                if(activeItem.getPresenter()>0){
	                	updateEmployeeSpinner(activeItem.getPresenter());
	                	L.i("Update","emp"+ activeItem.getPresenter());
	                }
	                mPresenter.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

	        	        @Override
	        	        public void onItemSelected(AdapterView<?> parentView, View arg1,
	        	                int arg2, long arg3) {
	        	       L.i("EMP", "EMP");
	        	        	 // Reads the spinner's current item rather than using the position
	        	        	 // argument, and stores that employee's id as the presenter.
	        	        	 Employee e=(Employee) mPresenter.getItemAtPosition(mPresenter.getSelectedItemPosition());
	        	        	 activeItem.setPresenter(e.getEmployeeId());
	        	 	           Helper_UP_Toolbox.Update(context, activeItem);

	        	        		 employee=true;

	        	        	 
	        	        }

	        	        @Override
	        	        public void onNothingSelected(AdapterView<?> arg0) {
	        	        	 
	        	        }


	        });;
	               
	        }

	        @Override
	        public void onNothingSelected(AdapterView<?> arg0) {
	        	 
	        }


});
		//Select from library for topic and set library toolbox topic ID.
	
		
		mName.setOnTouchListener(new View.OnTouchListener() {

	          public boolean onTouch(View v, MotionEvent event) {
	              switch(v.getId()) {
	              case R.id.text_jobname:
	            	  library = false;
	            	  // While a finger is on the field, the parent may not intercept the gesture,
	            	  // so it is not taken as a scroll; ACTION_UP gives the gesture back.
	            	  // Returning false lets the field handle the touch as usual.
	            	  v.getParent().requestDisallowInterceptTouchEvent(true);
	                  switch (event.getAction() & MotionEvent.ACTION_MASK) {
	                  case MotionEvent.ACTION_UP:
	                      // allow ScrollView to intercept touch events once again.
	                  	v.getParent().requestDisallowInterceptTouchEvent(false);
	                      break;
	                  }
	                  return false;
	              }
	              return false;

	          }});
		
		mName.addTextChangedListener(new TextWatcher() {

	          // Each edit, including setText called from code, stores the trimmed text as the
	          // topic, persists the record and clears library.
	          public void afterTextChanged(Editable s) {
	           library = false;
	            Editable value = mName.getText();
	            String c= value.toString().trim();
	            activeItem.setTopic(c);
	       
	        	Helper_UP_Toolbox.Update(context, activeItem);    

	          }

	          public void  beforeTextChanged(CharSequence s, int start,
	                int count, int after){
	        	  library=false;
	          }

	          public void onTextChanged(CharSequence s, int start,
	                    int before, int count){library=false;}

		});
		
		selectFromLibrary.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				//select from library
					
				selectTopicFromLibrary();
			}});

        	  // The stored date is in seconds, so it is multiplied by 1000 before formatting.
        	  if(activeItem!=null ){
        		  if(activeItem.getDate()!=null)
				mDateDisplay.setText(util_Date.getDate( activeItem.getDate() * 1000, "dd MMM yyyy",false));
        	  }
        	  
        	  // Restoring the text runs the watcher; the library flag is kept across it.
        	  if(activeItem.getTopic()!=null){
        		  boolean picked = library;
            	  mName.setText(activeItem.getTopic());
            	  library = picked;

        	  }
        		// Selecting the saved project lets the project listener rebuild the presenter list
        		// and reselect the saved presenter.
        		if(activeItem.getProjectid()>0){
              	  updateSpinner(activeItem.getProjectid());
            	  L.i("Update","pis");
              	}

        dateButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				// Id 0 reaches onCreateDialog, which builds the date picker.
				showDialog(0);
				
			}
		});
        
		saveButton.setOnClickListener(new View.OnClickListener() {
			
			
			
			@Override
			public void onClick(View v) {
				activeItem.setOwner(sess.getSession_eid());
				
				
				// Presenter and project are taken from the spinners' current items, replacing what
				// the listeners stored. A null item stops the save and shows a message.
				Employee ep= (Employee) mPresenter.getItemAtPosition(mPresenter.getSelectedItemPosition());
				
				if(ep==null){
					Toast.makeText(context, "No Preseter Selected", Toast.LENGTH_SHORT).show();
				}else{
					activeItem.setPresenter(ep.getEmployeeId());
                
				Project pp = (Project) mProject.getItemAtPosition(mProject.getSelectedItemPosition());
				if(pp==null){
					Toast.makeText(context, "No Project Selected", Toast.LENGTH_SHORT).show();
				}else{
        	    activeItem.setProjectid(pp.getProjectid());
			
			 
			String topic= mName.getText().toString();
			// The test reads the stored topic, which the watcher keeps trimmed, so text made only
			// of spaces is refused. The value then written is the field's untrimmed text.
			if(activeItem.getTopic()==null || activeItem.getTopic().equalsIgnoreCase("")){
				Toast.makeText(context, "No Topic Enteres", Toast.LENGTH_SHORT).show();
			}else{
			
			activeItem.setTopic(topic);
			 // A topic picked from the library replaces any library id already on the record. A
			 // topic typed after the pick clears the flag, and with it the library id.
			 if(libraryID > 0)
     		activeItem.setLibid(library ? libraryID : 0);
         
			 Helper_UP_Toolbox.Update(context, activeItem);   
		     
             // For a library topic, each of the library's checks becomes one check record tied to
             // this draft's local id. A null or empty result adds none.
             if(activeItem.getLibid()>0){
            	 
            	 TTX_Check[]  checks = Helper_TTX_Checks.getChecks(context,activeItem.getLibid());

            	 if(checks!=null && checks.length > 0){ 
            	
            		 for(TTX_Check c : checks){
            			 UP_TTX_Check _check = new UP_TTX_Check();
            			 _check.setLcId(activeItem.getLocalId());
            			 _check.setCheckid(c.getToolboxlibcheckId());
            			 Helper_UP_ToolboxChecks.Save(context, _check);
            		 }
            	 }
            	 
             }


             proceed(activeItem.getLocalId());
		}
	
				}
				}
		
			}
			
		});
		
		
	}
	
	/**
	 * Starts ToolboxView with ttx_type 100 and the local id under lttxid, then finishes, so Back
	 * does not return to this form.
	 */
	public void proceed(int id){
		Intent intent = new Intent(ToolboxStart.this, ToolboxView.class);
		
		Bundle bundle = new Bundle();
		bundle.putInt("ttx_type", 100);
		bundle.putInt("lttxid", id);
		intent.putExtras(bundle);
	
		startActivity(intent);
		finish();
	}

	
	/**
	 * Consumes every touch, so the native dropdown never opens. Each event of a gesture calls the
	 * picker, but each call cancels the previous dialog, so only one remains.
	 */
	private View.OnTouchListener spinnerOnTouch = new View.OnTouchListener() {
        public boolean onTouch(View v, MotionEvent event) {
       
           selectV2Project();
            return true;
        }

	};
	
	ConnectionState cState;
	/**
	 * Shows the projects in a searchable dialog, using the same permission rule as onCreate.
	 */
	private void selectV2Project(){

		
	if(dialog!=null && dialog.isShowing()){
		dialog.cancel();
		dialog=null;
		}
	

	dialog = new Dialog(this,android.R.style.Theme_Translucent_NoTitleBar);
	dialog.setContentView(R.layout.v2spinnerselect);
	

	final ListView gridView = (ListView) dialog.findViewById(R.id.listView);
	
	
	ProjectPermissions pp = Helper_ProjectPermissions.getUserCategoryPermission(context, sess.getSession_eid());
	
	if(pp !=null){

		 projects = Helper_Project.getAllProjectsforCategory(context,pp.getCatid());
		if(projects==null || projects.length==0){
			Toast.makeText(context, "No category permission assigned", Toast.LENGTH_SHORT).show();
		}
	}else{
		

		 projects = Helper_Project.getAllProjectsforEmployee(context, sess.getSession_eid(),sess.getSession_usergroup());
	}
	
	 ProjectSpinner spinnerArrayAdapter = new ProjectSpinner(context,R.layout.project_element_spinner,projects);
    gridView.setAdapter(spinnerArrayAdapter);
	gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
				long arg3) {
			
			
			// The row's project id is read from the tag on its projectMaster view. updateSpinner
			// then selects that project in the main spinner, and does nothing if the id is not
			// among its entries.
			RelativeLayout taskmaster= (RelativeLayout) arg1.findViewById(R.id.projectMaster);
			int id =Integer.parseInt( taskmaster.getTag().toString());
			updateSpinner(id);
			dialog.dismiss();
			
		}
	});

	EditText filter_text = (EditText) dialog.findViewById(R.id.filter_text);
	
	filter_text.setOnKeyListener(new View.OnKeyListener() {
        public boolean onKey(View v, int keyCode, KeyEvent event) {
            // Returning false leaves key handling to the field.
            return false;
        }
    });
	
		filter_text.addTextChangedListener(new TextWatcher(){

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
			
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {
			
		}

		@Override
		public void afterTextChanged(Editable s) {
			// The session is read again if it has been lost.
			if(sess==null){
				sess = util_Persist.retrieveSession(context);
			}
			// With empty text the current array is shown first. The lookup below still runs and
			// replaces the adapter with its own result.
			if(s.toString().equalsIgnoreCase("") && projects!=null && projects.length>0){
				ProjectSpinner adapter = new ProjectSpinner(context,R.layout.project_element_spinner,projects);
	        	gridView.setAdapter(adapter);
			}
	
			
			ProjectPermissions pp = Helper_ProjectPermissions.getUserCategoryPermission(context, sess.getSession_eid());
			
			if(pp !=null){
		
				 // Each filtered result is also written back into projects.
				 projects = Helper_Project.getAllFilterProjectsforCategory(context,pp.getCatid(),s.toString());
				 ProjectSpinner adapter = new ProjectSpinner(context,R.layout.project_element_spinner,projects);
		        	gridView.setAdapter(adapter);
			}else{
				
				// The employee filter is passed no user group, unlike the full list built in
				// onCreate.
				projects = Helper_Project.filterAllProjectsforEmployee(context, sess.getSession_eid(),s.toString());
				ProjectSpinner adapter = new ProjectSpinner(context,R.layout.project_element_spinner,projects);
	        	gridView.setAdapter(adapter);
			}
		}
		});
	
	if(!dialog.isShowing())
	 dialog.show();
		
	}
    
	/**
	 * Works like spinnerOnTouch: it swallows the touch and opens the presenter picker instead.
	 */
	private View.OnTouchListener employeeSpinnerOnTouch = new View.OnTouchListener() {
        public boolean onTouch(View v, MotionEvent event) {
       
        v2EmployeeSelect();
  
            return true;
        }

	};
	
	/**
	 * Linear search for the first employee with the given id; no match leaves the selection
	 * unchanged. Once a project has been picked, a change of selection runs the presenter
	 * listener, which stores and persists the id.
	 */
	private void updateEmployeeSpinner(int id){
        	
        	for(int i = 0; i < mPresenter.getCount(); i++){
                Employee cc = (Employee) mPresenter.getItemAtPosition(i);
                if(cc.getEmployeeId() == ( id)){
                	mPresenter.setSelection( i );
                	break;
                }
        	}
   	}
	
	private void v2EmployeeSelect(){
		
		if(dialog!=null && dialog.isShowing()){
			dialog.cancel();
			dialog=null;
			}
		

		 dialog = new Dialog(this,android.R.style.Theme_Translucent_NoTitleBar);
		dialog.setContentView(R.layout.v2spinnerselect);
		

		final ListView gridView = (ListView) dialog.findViewById(R.id.listView);
		
		// An empty presenter spinner means the project has no employees. In that case the dialog
		// is built but never shown, and only the message appears.
		Employee pp= (Employee) mPresenter.getSelectedItem();
		if(pp==null){
			Toast.makeText(context, "No employees for this project", Toast.LENGTH_SHORT).show();
		}else{
			// The list is read again here, and the filter below keeps it to restore the full list.
			ArrayList<Employee> list = Helper_Employee.listEmployeesForProjectID(context,activeItem.getProjectid(),true);
	   
	    EmployeeSpinner spinnerArrayAdapter = new EmployeeSpinner(context,R.layout.employee_spinner,list);
   
	    gridView.setAdapter(spinnerArrayAdapter);
		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				
				// Employee rows also carry their id on a view named projectMaster.
				RelativeLayout master= (RelativeLayout) arg1.findViewById(R.id.projectMaster);
				
				int id =Integer.parseInt( master.getTag().toString());
					updateEmployeeSpinner(id);
					dialog.dismiss();
				
				
			}
		});
		
		
		
		
		EditText filter_text = (EditText) dialog.findViewById(R.id.filter_text);
		filter_text.addTextChangedListener(new TextWatcher(){

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
				
			}

			@Override
			public void afterTextChanged(Editable s) {
				
				
		        	// Clearing the filter brings back the full list the picker opened with.
		        	if(!s.toString().equalsIgnoreCase("")){
			        	
		        		ArrayList<Employee> list = Helper_Employee.filterEmployeesForProjectId(context,activeItem.getProjectid(),s.toString());
			        	
			        	
			        	 EmployeeSpinner spinnerArrayAdapter = new EmployeeSpinner(context,R.layout.employee_spinner,list);
			        	gridView.setAdapter(spinnerArrayAdapter);
		        	}else{
		        		gridView.setAdapter(new EmployeeSpinner(context,R.layout.employee_spinner,list));
		        	}
				
			
			
			}
			});
		
		if(!dialog.isShowing())
		 dialog.show();
			
		}
		}
	
	/**
	 * Same search as updateEmployeeSpinner, run over the project spinner. A change of selection
	 * runs the project listener.
	 */
	private void updateSpinner(int id){
    	
    	for(int i = 0; i < mProject.getCount(); i++){
            Project cc = (Project) mProject.getItemAtPosition(i);
            if(cc.getProjectid() == ( id)){
            	mProject.setSelection( i );
            	break;
            }
    	}
	}

	/**
	 * Topic picker over all library topics. Its filter behaves as in the presenter picker, and
	 * clearing the text restores the list loaded here.
	 */
	private void selectTopicFromLibrary(){
		
		
		if(dialog!=null && dialog.isShowing()){
			dialog.cancel();
			dialog=null;
			}
		

		 dialog = new Dialog(this,android.R.style.Theme_Translucent_NoTitleBar);
		dialog.setContentView(R.layout.v2spinnerselect);
		

		final ListView gridView = (ListView) dialog.findViewById(R.id.listView);
		
		
		ArrayList<TTX_Library> list = Helper_TTX_Library.listAllTopics(context);
		 
	    TopicSpinner spinnerArrayAdapter = new TopicSpinner(context,R.layout.topic_spinner,list);
   
	    gridView.setAdapter(spinnerArrayAdapter);
		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				
				RelativeLayout master= (RelativeLayout) arg1.findViewById(R.id.projectMaster);
				
				int id =Integer.parseInt( master.getTag().toString());
					// Kept even when the lookup below returns null, in which case library keeps
					// its previous value.
					libraryID=id;
			
					TTX_Library cc = Helper_TTX_Library.getCourse(context, id);
					
					if(cc!=null){
						activeItem.setLibid(cc.getToolboxlibId());

		      	        // setText runs the topic watcher, which clears library and persists the
		      	        // record with the new library id and name. library is set only afterwards,
		      	        // so the pick survives.
		      	        mName.setText(cc.getName());
		      	      
		      	        library=true;
					}
					
					dialog.dismiss();	
				
			}	
		});
		
		

		
		EditText filter_text = (EditText) dialog.findViewById(R.id.filter_text);
		filter_text.addTextChangedListener(new TextWatcher(){

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
				
			}

			@Override
			public void afterTextChanged(Editable s) {
				
				
		        	if(!s.toString().equalsIgnoreCase("")){
			        	
		        		ArrayList<TTX_Library> list = Helper_TTX_Library.listAllTopicsFiltred(context,s.toString());
			        	
			        	
			        	 TopicSpinner spinnerArrayAdapter = new TopicSpinner(context,R.layout.topic_spinner,list);
			        	gridView.setAdapter(spinnerArrayAdapter);
		        	}else{
		        		gridView.setAdapter(new TopicSpinner(context,R.layout.topic_spinner,list));
		        	}
				
			
			
			}
			});
	
	
		if(!dialog.isShowing())
		 dialog.show();
			
		}
	
	
	@Override
	protected void onDestroy() {
		// A picker still open when the screen goes is closed with it.
		if(dialog!=null && dialog.isShowing())
			dialog.dismiss();
		super.onDestroy();
	}
	
	/**
	 * Reached through showDialog(0). The Activity keeps the dialog it returns, so the start date
	 * read in onCreate is used only the first time.
	 */
	@Deprecated
	 protected Dialog onCreateDialog(int id) {
        return new DatePickerDialog(this, 
                datePickerListener, 
                year, month,day);
    }
	
	private DatePickerDialog.OnDateSetListener datePickerListener 
    = new DatePickerDialog.OnDateSetListener() {

		// when dialog box is closed, below method will be called.
      public void onDateSet(DatePicker view, int selectedYear,
              int selectedMonth, int selectedDay) {
          
      	// Only the date fields change; the time of day set in onCreate stays.
      	cal.set(Calendar.YEAR, selectedYear);
          cal.set(Calendar.MONTH, selectedMonth);
          cal.set(Calendar.DAY_OF_MONTH, selectedDay);
          
          
          // Stored in seconds and persisted at once. The label is formatted from the calendar's
          // milliseconds.
          activeItem.setDate(cal.getTimeInMillis()/1000);
          L.i("Date",(cal.getTimeInMillis()/1000)+"seconds");
          Helper_UP_Toolbox.Update(context, activeItem);    
      	mDateDisplay.setText(util_Date.getDate(cal.getTimeInMillis(), "dd MMM yyyy",false));
      		
      		 }
  };
}
