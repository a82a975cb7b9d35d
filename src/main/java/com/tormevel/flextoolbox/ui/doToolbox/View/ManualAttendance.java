/*
 * Records attendance at a toolbox talk. The user picks either a project employee or a
 * subcontractor's employee, and the fragment saves an attendance record and hands it to the host
 * activity. onCreateView reads the "ttx_type" and "toolboxid" arguments and loads an uploaded
 * toolbox (type 100) or a toolbox course (type 200) to get the project id. It then builds the
 * spinners. Touching the employee or company spinner opens a filterable dialog instead of the
 * normal dropdown, and a tap there selects the spinner row whose id matches the tapped row's tag.
 * The shared employee flag says whether the employee spinner holds Employee or SubEmployee items,
 * and onAttach must have stored both callbacks before save is pressed.
 */
package com.tormevel.flextoolbox.ui.doToolbox.View;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentUris;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.Toast;

import com.tormevel.flexlibrary.content.helper.data.Helper_Employee;
import com.tormevel.flexlibrary.content.helper.data.Helper_FlexOption;
import com.tormevel.flexlibrary.content.helper.data.subcontractor.Helper_SubEmployee;
import com.tormevel.flexlibrary.content.helper.data.subcontractor.Helper_Subcontractor;
import com.tormevel.flexlibrary.content.helper.data.training.Helper_ToolboxTalks;
import com.tormevel.flexlibrary.content.helper.upload.training.Helper_UP_Toolbox;
import com.tormevel.flexlibrary.content.helper.upload.training.Helper_UP_ToolboxAttendance;
import com.tormevel.flexlibrary.content.model.data.Employee;
import com.tormevel.flexlibrary.content.model.data.subcontractor.SubEmployee;
import com.tormevel.flexlibrary.content.model.data.subcontractor.Subcontractor;
import com.tormevel.flexlibrary.content.model.data.training.ToolboxTalk;
import com.tormevel.flexlibrary.content.model.upload.UP_TTX_Attendance;
import com.tormevel.flexlibrary.content.model.upload.UP_TTX_Toolbox;
import com.tormevel.flexlibrary.content.model.utilities.ConnectionState;
import com.tormevel.flexlibrary.content.model.utilities.Session;
import com.tormevel.flexlibrary.ui.layouts.CompanySpinner;
import com.tormevel.flexlibrary.ui.layouts.EmployeeSpinner;
import com.tormevel.flexlibrary.ui.layouts.SubEmployeeSpinner;
import com.tormevel.flextoolbox.R;
import com.tormevel.utilities.L;
import com.tormevel.utilities.util_Persist;

import java.util.ArrayList;
import java.util.List;

/**
 * The fragment must be created with an arguments Bundle, because onCreateView reads it without a
 * null check.
 */
public class ManualAttendance extends Fragment {
	/**
	 * MASTER_TYPE 100 selects the uploaded-toolbox path and 200 the toolbox-course path.
	 * WORKING_ID is the id of that record, and 0 means no id was supplied.
	 */
	private int MASTER_TYPE, WORKING_ID;

	/**
	 * Comes from the loaded toolbox or course and scopes every project-employee list and filter.
	 * It keeps its previous value, 0 on a fresh instance, when MASTER_TYPE is neither 100 nor 200.
	 */
	int _projectid;

	/**
	 * Backs both the company spinner and the company dialog. Index 0 is the blank Subcontractor
	 * inserted by setSubcontractorSpinner.
	 */
	ArrayList<Subcontractor> companies;

	Spinner companyOptions;
	Spinner employeeOptions;
	ArrayList<Employee> employees;
	Spinner mOption;

	LinearLayout emp, sub;

	Context context;
	Dialog dialog;
	/**
	 * Holds the id read from the tag of the row last tapped in the employee dialog.
	 */
	int id;
	processEmployee mCallback;
	processAction nCallback;
	SubEmployee[] sEmployee;
	Session sess;

	private View view;

	UP_TTX_Attendance iAttend = null;

	/**
	 * True while the employee spinner holds Employee objects and false while it holds SubEmployee
	 * objects. The save handler and the employee dialog read it to choose the cast and the source
	 * list.
	 */
	Boolean employee = true;

	private  ToolboxTalk mToolbox = null;
	private UP_TTX_Toolbox lToolbox = null;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		context = getActivity();
		 sess = util_Persist.retrieveSession(context);
		ConnectionState cState = util_Persist.retrieveConnectionState(context);
		final Bundle bundle = getArguments();
		MASTER_TYPE = bundle.getInt("ttx_type", 0);
		WORKING_ID = bundle.getInt("toolboxid", 0);

		L.i("TYPE", MASTER_TYPE+"");
		L.i("ID", WORKING_ID+"");
		// With no toolbox id, the current view field is returned and nothing is inflated or wired.
		if (WORKING_ID == 0) {
			return view;
		} else {
			MASTER_TYPE = bundle.getInt("ttx_type", 0);
			// Any other type leaves both toolbox fields null and _projectid unchanged, and the
			// attendance lookup and link below are skipped the same way.
			switch (MASTER_TYPE) {
			
			case 100:
				lToolbox = Helper_UP_Toolbox
						.getToolbox(context, WORKING_ID);
				_projectid = lToolbox.getProjectid();
				break;
			case 200:
				mToolbox = Helper_ToolboxTalks.getCourse(context,
						WORKING_ID);
				_projectid = mToolbox.getProjectid();
				break;
			
			}
			
			view = inflater.inflate(R.layout.manual_toolbox_atendance,
					container, false);
			employeeOptions = (Spinner) view.findViewById(R.id.employee_spinner);
			mOption = (Spinner) view.findViewById(R.id.spinner_option);
			sub = (LinearLayout) view.findViewById(R.id.subcontractor_layout);
			emp = (LinearLayout) view.findViewById(R.id.employee_layout);
			
			// The type selector gets entries only when the "TTX_externals" option equals "1",
			// ignoring case. Position 0 is Employee and 1 is Subcontractor. Otherwise the selector
			// and the subcontractor layout are hidden, and only project employees can be picked.
			List<String> list = new ArrayList<String>();
			String option = Helper_FlexOption.getID(context, "TTX_externals");
			if(option != null && option.equalsIgnoreCase("1")){
				list.add("Employee");
				list.add("Subcontractor");
			}
			if(list != null && list.size() > 0){
				ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(context,
						android.R.layout.simple_spinner_item, list);
		 
				// Drop down layout style - list view with radio button
				dataAdapter
						.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
				mOption.setAdapter(dataAdapter);
				mOption.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
					
					@Override
					public void onItemSelected(AdapterView<?> parent, View view, int pos,
							long id) {
						// Position 0 switches back to project employees. Any other position fills
						// the company spinner before the flag is cleared, so
						// setSubcontractorSpinner still sees the flag's previous value.
						if(pos == 0){
							sub.setVisibility(View.GONE);
							employeeOptions.setAdapter(new EmployeeSpinner(context,
									R.layout.employee_spinner, employees));
							employee = true;
						}
						else{
							setSubcontractorSpinner();
							sub.setVisibility(View.VISIBLE);
							employee = false;
						}
					}
		
					@Override
					public void onNothingSelected(AdapterView<?> parent) {
		
					}
		
				});
			}
			else{
				mOption.setVisibility(View.GONE);
				sub.setVisibility(View.GONE);
			}
			// Turning off clicks and consuming every touch means the spinner's own dropdown never
			// opens. All picking goes through v2EmployeeSelect.
			employeeOptions.setClickable(false);
			employeeOptions.setOnTouchListener(spinnerOnTouch);

			employees = Helper_Employee.listEmployeesForProjectID(context,_projectid, true);
			L.i("TAG", "sesion"+sess.getSession_pid());
			// If the helper returns null, the spinner keeps whatever adapter it had, which is none
			// on first creation.
			if (employees != null) {
				employeeOptions.setAdapter(new EmployeeSpinner(context,
						R.layout.employee_spinner, employees));
			}

			LinearLayout tTitle = (LinearLayout) view.findViewById(R.id.add_header_list);
			// The header gets a rounded rectangle with radius 12, filled with the connection
			// state's light colour. Color.parseColor throws if that string is not a colour it can
			// parse.
			GradientDrawable shape1 = new GradientDrawable();
			shape1.setCornerRadius(12);
			shape1.setColor(Color.parseColor(cState.getColour_light()));
			tTitle.setBackgroundDrawable(shape1);
			ImageView saveButton = (ImageView) view.findViewById(R.id.icon_save);
			saveButton.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					Subcontractor con;
					SubEmployee pp;
					Employee e;
					// company stays 0 in employee mode, so project employees are looked up and
					// saved with company 0.
					int company = 0;
					int eid;
					if(!employee){
						con = (Subcontractor) companyOptions.getItemAtPosition(companyOptions.getSelectedItemPosition());
						company = con.getSubcontractorId();
						
						pp = (SubEmployee) employeeOptions
								.getItemAtPosition(employeeOptions.getSelectedItemPosition());
						// A null item means no row is selected. The save stops with a toast and
						// writes nothing.
						if (pp == null){
							Toast.makeText(context, "No SubEmployee Selected" ,Toast.LENGTH_SHORT).show();
							return;
						}
						eid = pp.getSubemployeeId();
					}
					else{
						e = (Employee) employeeOptions
								.getItemAtPosition(employeeOptions.getSelectedItemPosition());
						if (e == null){
							Toast.makeText(context, "No Employee Selected" ,Toast.LENGTH_SHORT).show();
							return;
						}
						eid = e.getEmployeeId();
					}
						
						UP_TTX_Attendance iAttend = new UP_TTX_Attendance();
						// Looks for an attendance record that already exists for this toolbox,
						// company and employee. The last argument is true for type 100 and false
						// for type 200.
						switch (MASTER_TYPE) {
						case 100:
							iAttend = Helper_UP_ToolboxAttendance
									.getEmployeeCourse(context, WORKING_ID, company, eid,
											true);
							break;
						case 200:
							iAttend = Helper_UP_ToolboxAttendance
									.getEmployeeCourse(context, WORKING_ID, company, eid,
											false);
							break;
						
						}

						// A new record is linked through setLcId for type 100 or setcId for type
						// 200 and saved. Its local id comes from the returned Uri's last path
						// segment. For example, a Uri ending in /15 gives local id 15 before the
						// record goes to doEmployee.
						if (iAttend == null) {
							iAttend = new UP_TTX_Attendance();
							iAttend.setEid(eid);
							iAttend.setCompany(company);
							switch (MASTER_TYPE) {
							case 100:
								iAttend.setLcId(WORKING_ID);
								break;
							case 200:
								iAttend.setcId(WORKING_ID);
								break;
							
							}
							L.i("TOOLBOX",_projectid+"_projectid");
							Uri i = Helper_UP_ToolboxAttendance.Save(context,iAttend);
							int _id = (int) ContentUris.parseId(i);
							iAttend.setLocalId(_id);
							mCallback.doEmployee(iAttend);

						} else {

							// employee is already recorded for this toolbox
							nCallback
									.processAction(2002L);
						}
					
				}
			});
		}
		return view;

	}
	
	/**
	 * Fills the company spinner and wires its selection listener, then loads the employee spinner
	 * according to the employee flag at call time. If the flag is true, it reloads project
	 * employees. If it is false, it selects the first company and loads the sub-employees of ccid,
	 * the company id recorded when the company dialog last opened.
	 */
	public void setSubcontractorSpinner(){
		L.i("TBX", " setSubcontractorSpinner");
		companyOptions = (Spinner) view.findViewById(R.id.subcontractor_spinner);
		companies = Helper_Subcontractor.getSubcontractors(context);
		// The inserted blank entry gives the spinner a no-company row. This call also changes the
		// list the helper returned.
		companies.add(0, new Subcontractor());
		companyOptions.setClickable(false);
		companyOptions.setOnTouchListener(companySpinnerOnTouch);
		companyOptions.setAdapter(new CompanySpinner(context,
				R.layout.company_spinner, companies));

	
		companyOptions.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {
				Subcontractor pp = (Subcontractor) companyOptions.getItemAtPosition(position);
				L.i("CC", "Type "+pp.getSubcontractorId());
				ArrayList<SubEmployee> list;
				// Any company whose id is not above 0 falls back to project employees. Each loop
				// below runs at most once, selecting position 0 only when the adapter has at least
				// one row.
				if (pp.getSubcontractorId()>0){
					 list = Helper_SubEmployee.listCompany(context, pp.getSubcontractorId());
						employeeOptions.setAdapter(new SubEmployeeSpinner(context,
								R.layout.employee_spinner, list));
						employee = false;
						// select the first entry
						for(int i=0; i<employeeOptions.getCount(); i++)
				        {
							employeeOptions.setSelection(i);
							break;
				        }
				}
				else{
					employees = Helper_Employee.listEmployeesForProjectID(context,_projectid, true);
					employeeOptions.setAdapter(new EmployeeSpinner(context,
							R.layout.employee_spinner, employees));
					// select the first entry
					for(int i=0; i<employeeOptions.getCount(); i++)
			        {
						employeeOptions.setSelection(i);
						break;
			        }
					employee = true;
				}
				
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {

			}

		});
		
		if(!employee){
			// select the first entry
			for(int i=0; i<companyOptions.getCount(); i++)
	        {
			companyOptions.setSelection(i);
			break;
	        }
			ArrayList<SubEmployee> list = Helper_SubEmployee
					.listCompany(context, ccid);
			employeeOptions.setAdapter(new SubEmployeeSpinner(context,
					R.layout.employee_spinner, list));
			employee = false;
		}
		else{
			employees = Helper_Employee.listEmployeesForProjectID(context,_projectid, true);
			employeeOptions.setAdapter(new EmployeeSpinner(context,
					R.layout.employee_spinner, employees));
			employee = true;
		}
	}
	/**
	 * The activity must implement both interfaces. If either cast fails, a ClassCastException
	 * carrying the activity's string is thrown, so a missing processAction fails the same way as a
	 * missing processEmployee.
	 */
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// This makes sure that the container activity has implemented
		// the callback interface. If not, it throws an exception
		try {
			mCallback = (processEmployee) activity;
			nCallback = (processAction) activity;
		} catch (ClassCastException e) {
			throw new ClassCastException(activity.toString()
					+ " must implement Procces Employee");
		}
	}

	public interface processEmployee {
		/**
		 * Receives a newly saved record with its local id already set.
		 */
		void doEmployee(UP_TTX_Attendance iAttend);
	}

	public interface processAction {
		/**
		 * Receives 2002 when the chosen person already has attendance for this toolbox.
		 */
		void processAction(long actionCode);
	}
	

	/**
	 * Holds the company selected at the moment the company dialog last opened, before the user
	 * picks a new one.
	 */
	int ccid = 0;
	private View.OnTouchListener companySpinnerOnTouch = new View.OnTouchListener() {
		
		@Override
		public boolean onTouch(View v, MotionEvent event) {
			
			v2CompanySelect();
			return true;
		}
	};
	
	/**
	 * Cancels any open dialog, then shows a full-screen translucent list of companies. Typing
	 * filters through Helper_Subcontractor.filterCompany, and clearing the text restores the full
	 * companies list. A tap parses the row's tag as an integer company id, so a tag that isn't an
	 * integer throws, and that id picks the spinner row.
	 */
	private void v2CompanySelect(){
		if (dialog != null && dialog.isShowing()) {

			dialog.cancel();
			dialog = null;

		}
		
		dialog = new Dialog(context,
				android.R.style.Theme_Translucent_NoTitleBar);
		
		dialog.setContentView(R.layout.v2spinnerselect);
		
		final ListView gridView = (ListView) dialog.findViewById(R.id.listView);
		
		gridView.setAdapter(new CompanySpinner(context, R.layout.company_spinner,companies));
		Subcontractor cc = (Subcontractor) companyOptions.getSelectedItem();
		ccid = cc.getSubcontractorId();
		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				RelativeLayout master = (RelativeLayout) view
						.findViewById(R.id.projectMaster);
				int id2 = Integer.parseInt(master.getTag().toString());
				L.i("COMPANY", id2+"");
				
				updateCompanySpinner(id2);
				dialog.dismiss();
			}

		});

		EditText filter_text = (EditText) dialog
				.findViewById(R.id.filter_text);
		filter_text.addTextChangedListener(new TextWatcher() {

			@Override
			public void afterTextChanged(Editable arg0) {
				L.i("TAG", arg0.toString()+"char ");
				if(arg0.toString().equalsIgnoreCase("")){
					gridView.setAdapter(new CompanySpinner(context, R.layout.company_spinner, companies));
				}
				else{
					// This local list shadows the field, so filtering never replaces the companies
					// list the spinner uses.
					ArrayList<Subcontractor> companies = Helper_Subcontractor.filterCompany(context, arg0.toString());
					
					gridView.setAdapter(new CompanySpinner(context, R.layout.company_spinner, companies));
				}
			}

			@Override
			public void beforeTextChanged(CharSequence arg0, int arg1,
					int arg2, int arg3) {

			}

			@Override
			public void onTextChanged(CharSequence arg0, int arg1, int arg2,
					int arg3) {

			}
		});
		if (!dialog.isShowing())
			dialog.show();
	}
	
	/**
	 * Linear search by subcontractor id. If nothing matches, the selection is unchanged, but the
	 * flag is still set to sub-employee mode. A changed selection fires the company listener,
	 * which reloads the employee spinner.
	 */
	private void updateCompanySpinner(int id) {
		L.i("COMPANY", id+"");
		Subcontractor cc;
		for (int i = 0; i < companyOptions.getCount(); i++) {
			cc = (Subcontractor) companyOptions.getItemAtPosition(i);
			
			if (cc.getSubcontractorId() == id) {
				companyOptions.setSelection(i);
				break;
			}
		}
		employee = false;
	}

	/**
	 * Holds the company id the employee dialog was opened for, with 0 meaning project employees.
	 * It picks both the filter source and the cast in updateEmployeeSpinner.
	 */
	int ppid = 0;
	private View.OnTouchListener spinnerOnTouch = new View.OnTouchListener() {
		
		@Override
		public boolean onTouch(View v, MotionEvent event) {
			
			v2EmployeeSelect();
			return true;
		}
	};
	
	/**
	 * The dialog lists the sub-employees of the selected company or the project employees,
	 * depending on the flag. An empty or null list leaves the dialog's list without an adapter.
	 */
	private void v2EmployeeSelect() {
		if (dialog != null && dialog.isShowing()) {

			dialog.cancel();
			dialog = null;

		}

		dialog = new Dialog(context,
				android.R.style.Theme_Translucent_NoTitleBar);
		dialog.setContentView(R.layout.v2spinnerselect);

		final ListView gridView = (ListView) dialog.findViewById(R.id.listView);
		ArrayList<SubEmployee> list;
		if(!employee){
			Subcontractor pp = (Subcontractor) companyOptions.getSelectedItem();
			ppid = pp.getSubcontractorId();
			L.i("CC", "Company Type "+pp.getSubcontractorId());
			
			list = Helper_SubEmployee.listCompany(context, pp.getSubcontractorId());
			if(list != null && list.size() > 0){
				gridView.setAdapter(new SubEmployeeSpinner(context,
						R.layout.employee_spinner, list));
			}
		}
		else{
			ppid = 0;
			employees = Helper_Employee.listEmployeesForProjectID(context,_projectid, true);
			if(employees != null && employees.size() > 0){
				gridView.setAdapter(new EmployeeSpinner(context,
						R.layout.employee_spinner, employees));
			}
		}
		
		
		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long rowId) {
				RelativeLayout master = (RelativeLayout) view
						.findViewById(R.id.projectMaster);
				// The row's tag must parse as an integer id, the same as in the company dialog.
				id = Integer.parseInt(master.getTag().toString());
				updateEmployeeSpinner(id, ppid);
				dialog.dismiss();
			}

		});

		// Captures the adapter the dialog opened with, which may be null, so clearing the filter
		// text can restore it.
		final ListAdapter full = gridView.getAdapter();
		EditText filter_text = (EditText) dialog
				.findViewById(R.id.filter_text);
		filter_text.addTextChangedListener(new TextWatcher() {

			@Override
			public void afterTextChanged(Editable arg0) {
				// Clearing the text brings back the list the dialog opened with. A filter with no
				// matches keeps the previous list.
				if(!arg0.toString().equalsIgnoreCase("")){
					
					if(ppid > 0){
						
						ArrayList<SubEmployee> list = Helper_SubEmployee.filterCompany(context, ppid,arg0.toString());
						if(list != null && list.size() > 0){
							gridView.setAdapter(new SubEmployeeSpinner(context,
									R.layout.employee_spinner, list));
						}
					}
					else{
						ArrayList<Employee> list = Helper_Employee.filterEmployeesForProjectId(context, _projectid,arg0.toString());
						if(list != null && list.size() > 0){
							gridView.setAdapter(new EmployeeSpinner(context,
									R.layout.employee_spinner, list));
						}
					}
				}else{
					gridView.setAdapter(full);
				}
			}

			@Override
			public void beforeTextChanged(CharSequence arg0, int arg1,
					int arg2, int arg3) {

			}

			@Override
			public void onTextChanged(CharSequence arg0, int arg1, int arg2,
					int arg3) {

			}
		});
		if (!dialog.isShowing())
			dialog.show();

	}


	/**
	 * When cid is above 0, rows are cast to SubEmployee, otherwise to Employee, so cid must match
	 * the adapter currently in the spinner. For example, with cid 7 and id 42, the row whose
	 * sub-employee id is 42 becomes selected. With no match, the selection stays as it was.
	 */
	private void updateEmployeeSpinner(int id, int cid) {
		L.i("CC", "Company Type "+cid);
		Employee ee;
		SubEmployee es;
		for (int i = 0; i < employeeOptions.getCount(); i++) {
			if(cid > 0){
				es = (SubEmployee) employeeOptions.getItemAtPosition(i);
				if (es.getSubemployeeId() == id) {
					employeeOptions.setSelection(i);
					break;
				}
			}
			else{
				ee = (Employee) employeeOptions.getItemAtPosition(i);
				if (ee.getEmployeeId() == id) {
					employeeOptions.setSelection(i);
					break;
				}
			}
		}
	}
}
