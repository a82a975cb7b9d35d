/*
 * Runs one toolbox-talk session: it loads or prepares a local upload toolbox, then swaps fragments
 * into the content frame whenever the sliding menu or a fragment calls processAction with an
 * action id. With ttx_type 100 the activity works directly on a local upload toolbox, while with
 * 200 it starts from a server talk whose attendance and checks are first copied into local upload
 * rows tied to a hidden local toolbox. NFC tag scans arrive through foreground dispatch in
 * onNewIntent, which finds or creates an attendance row and opens the signature screen for it.
 * MASTER_TYPE, WORKING_ID and LOCAL_ID are shared by all of these steps and handed to the menu and
 * screen fragments, while the static ActiveFragment records which screen onResume rebuilds.
 * Submitting marks the records complete, broadcasts a push request and closes the activity.
 */
package com.tormevel.flextoolbox.ui.doToolbox;

import android.app.AlertDialog;
import android.app.PendingIntent;
import android.content.ContentUris;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.Uri;
import android.nfc.NfcAdapter;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.tormevel.flexlibrary.content.helper.data.Helper_Employee;
import com.tormevel.flexlibrary.content.helper.data.Helper_FlexOption;
import com.tormevel.flexlibrary.content.helper.data.subcontractor.Helper_SubEmployee;
import com.tormevel.flexlibrary.content.helper.data.subcontractor.Helper_SubToolboxTalks;
import com.tormevel.flexlibrary.content.helper.data.training.Helper_TTX_Checks;
import com.tormevel.flexlibrary.content.helper.data.training.Helper_ToolboxAttendance;
import com.tormevel.flexlibrary.content.helper.data.training.Helper_ToolboxTalks;
import com.tormevel.flexlibrary.content.helper.upload.training.Helper_UP_Toolbox;
import com.tormevel.flexlibrary.content.helper.upload.training.Helper_UP_ToolboxAttendance;
import com.tormevel.flexlibrary.content.helper.upload.training.Helper_UP_ToolboxChecks;
import com.tormevel.flexlibrary.content.model.data.Employee;
import com.tormevel.flexlibrary.content.model.data.WorkOrder;
import com.tormevel.flexlibrary.content.model.data.subcontractor.SubEmployee;
import com.tormevel.flexlibrary.content.model.data.subcontractor.SubToolboxAttendance;
import com.tormevel.flexlibrary.content.model.data.training.TTX_Check;
import com.tormevel.flexlibrary.content.model.data.training.ToolboxAttendance;
import com.tormevel.flexlibrary.content.model.data.training.ToolboxTalk;
import com.tormevel.flexlibrary.content.model.upload.UP_TTX_Attendance;
import com.tormevel.flexlibrary.content.model.upload.UP_TTX_Check;
import com.tormevel.flexlibrary.content.model.upload.UP_TTX_Toolbox;
import com.tormevel.flexlibrary.content.model.utilities.ConnectionState;
import com.tormevel.flexlibrary.content.model.utilities.Session;
import com.tormevel.flextoolbox.R;
import com.tormevel.flextoolbox.ui.doToolbox.View.EmployeeSignature;
import com.tormevel.flextoolbox.ui.doToolbox.View.GeneralComment;
import com.tormevel.flextoolbox.ui.doToolbox.View.ManualAttendance;
import com.tormevel.flextoolbox.ui.doToolbox.View.PresenterSignature;
import com.tormevel.flextoolbox.ui.doToolbox.View.SectionQuestions;
import com.tormevel.flextoolbox.ui.doToolbox.View.ToolboxHome;
import com.tormevel.flextoolbox.ui.doToolbox.View.Toolbox_Attendees;
import com.tormevel.utilities.L;
import com.tormevel.utilities.util_NFC;
import com.tormevel.utilities.util_Persist;
import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;
import com.jeremyfeinstein.slidingmenu.lib.app.SlidingFragmentActivity;

import java.util.ArrayList;
import java.util.Locale;

/**
 * The fragments call back through the interfaces implemented here, so screen changes, attendee
 * creation, scroll position and menu locking all go through this activity.
 */
public class ToolboxView extends SlidingFragmentActivity implements ViewMenu.TaskMenuaction,Toolbox_Attendees.processEmployee,Toolbox_Attendees.scrollUpdate,EmployeeSignature.updateAction,EmployeeSignature.localMenuControl,ManualAttendance.processEmployee,ManualAttendance.processAction,GeneralComment.doUpdateToolbox,PresenterSignature.localMenuControl,PresenterSignature.updateAction,SectionQuestions.updateAction {
	/** Argument for passing id of selected item */
	public static final String ARG_STRING_ITEM_ID = "workorderId";
	static final int FULL_SIZE = 1024;
	static final int THUMBNAIL_SIZE = 250;
	SlidingMenu sm;
	int lastTopScroll=0;
	/**
	 * Only LOCAL_ID starts at -1; MASTER_TYPE and WORKING_ID stay 0 until onCreate sets them. For
	 * type 100, WORKING_ID is the local toolbox id; for type 200, it is the server talk id and
	 * LOCAL_ID is the local copy's id.
	 */
	int MASTER_TYPE, WORKING_ID, LOCAL_ID = -1; 
	int _projectid;
	/**
	 * ActiveFragment is static, so it outlives the instance without being saved here. Only the
	 * ids, the copy flag and the scroll position go into the bundle.
	 */
	public void onSaveInstanceState(Bundle savedInstanceState) {
		savedInstanceState.putInt("ttx_type", MASTER_TYPE);
		savedInstanceState.putInt("toolboxid", WORKING_ID);
		savedInstanceState.putInt("LOCAL_TTX", LOCAL_ID);
		savedInstanceState.putBoolean("localTempCreated",localTempCreated);
		savedInstanceState.putInt("LAST_SCROLL", lastTopScroll);
		super.onSaveInstanceState(savedInstanceState);
	}

	private static WorkOrder mWorkOrder;
	/**
	 * Static, so the last screen survives an activity rebuild within the same process. It is reset
	 * to 0 only when a submit is confirmed.
	 */
	private static long ActiveFragment=0;
	Context context;
	ConnectionState cState;
	Session sess;
	UP_TTX_Toolbox localToolbox;
	ToolboxTalk serverToolbox;
	boolean localTempCreated=false;
	boolean NFCLoad= false;
	/**
	 * Cleared by either future-date check in the submit dialog, so doFinish() runs only when both
	 * checks pass.
	 */
	boolean doFinish=true;
	/**
	 * Set just before an NFC scan creates an attendee, so that setAttendee flags the row as NFC;
	 * screens that add attendees manually reset it.
	 */
	boolean nfcAttendees=false;
	private ToolboxTalk mToolbox =null;
	private UP_TTX_Toolbox lToolbox =null;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = getApplicationContext();
		sess = util_Persist.retrieveSession(context);
		cState = util_Persist.retrieveConnectionState(context);

		setContentView(R.layout.content_frame);
		// On a restore, the ids come from the bundle and the records are reloaded, so the
		// attendance and check copying below is not repeated.
		if (savedInstanceState != null) {
			MASTER_TYPE = savedInstanceState.getInt("ttx_type");
			localTempCreated = savedInstanceState.getBoolean("localTempCreated");
			WORKING_ID = savedInstanceState.getInt("toolboxid");
			LOCAL_ID = savedInstanceState.getInt("LOCAL_TTX");
			L.i("TBX", "on create local ttx" + LOCAL_ID);
			lastTopScroll = savedInstanceState.getInt("LAST_SCROLL", 0);
			switch (MASTER_TYPE) {
			case 100:
				localToolbox = Helper_UP_Toolbox.getToolbox(context, WORKING_ID);
				break;
			case 200:
				// For type 200, the local upload toolbox is keyed by LOCAL_ID, not by the server
				// id.
				localToolbox = Helper_UP_Toolbox.getToolbox(context, LOCAL_ID);
				serverToolbox=Helper_ToolboxTalks.getCourse(context,WORKING_ID);
				break;
			default:
				break;
			}
		} else {

			Bundle extras = getIntent().getExtras();
			MASTER_TYPE = extras.getInt("ttx_type", 0);
			// A missing or zero ttx_type is treated as no record.
			if (MASTER_TYPE == 0) {
				Toast.makeText(context, "Toolbox Record No Found",
						Toast.LENGTH_SHORT).show();
				finish();
			}
			switch (MASTER_TYPE) {
			case 100:
				WORKING_ID = extras.getInt("lttxid");
				localToolbox = Helper_UP_Toolbox.getToolbox(context, WORKING_ID);
				break;
			case 200:
				WORKING_ID = extras.getInt("ttxid");
				// On a fresh start the flag still holds its initial false, so the copy runs.
				// Duplicates are avoided by the per-row lookups instead.
				if(!localTempCreated)	
				{
					// Each server attendee becomes an upload attendance row with company 0, unless
					// a row for that employee already exists.
					ToolboxAttendance[] att=Helper_ToolboxAttendance.getAttendace(context, WORKING_ID);
					for(ToolboxAttendance attendance : att)
					{
						UP_TTX_Attendance checkrec = Helper_UP_ToolboxAttendance.getEmployeeCourse(context,WORKING_ID,0,attendance.getEmployeeid(),false);
						if(checkrec==null)
						{
							UP_TTX_Attendance item= new UP_TTX_Attendance();
							item.setcId(WORKING_ID);
							item.setCompany(0);
							item.setEid(attendance.getEmployeeid());
							Helper_UP_ToolboxAttendance.Save(context, item);	
						}
					}
					
					// Subcontractor attendees are copied with their subcontractor id as the
					// company. Those whose SubEmployee record cannot be found are skipped.
					SubToolboxAttendance[] subatt=Helper_SubToolboxTalks.getAttendace(context, WORKING_ID);
					for(SubToolboxAttendance subAttendance : subatt)
					{
						SubEmployee subemp=Helper_SubEmployee.getSubemployee(context, subAttendance.getSubemployeeid());
						if(subemp!=null)
						{
							UP_TTX_Attendance checkrec = Helper_UP_ToolboxAttendance.getEmployeeCourse(context,WORKING_ID,subemp.getSubid(),subAttendance.getSubemployeeid(),false);
							if(checkrec==null)
							{
								UP_TTX_Attendance item= new UP_TTX_Attendance();
								item.setcId(WORKING_ID);
								item.setCompany(subemp.getSubid());
								item.setEid(subAttendance.getSubemployeeid());
								Helper_UP_ToolboxAttendance.Save(context, item);	
							}
						}
					}
					mToolbox=Helper_ToolboxTalks.getCourse(context, WORKING_ID);
					// Checks are copied only when the talk has a positive library id, and only once.
					if(mToolbox!=null&&mToolbox.getLibid()>0&&Helper_UP_ToolboxChecks.getChecks(context, WORKING_ID, false).length==0)
					{
					TTX_Check[] checks=Helper_TTX_Checks.getChecks(context, mToolbox.getLibid());
					if(checks!=null&&checks.length>0)
					{
						for(TTX_Check check :checks)
						{
							UP_TTX_Check _check = new UP_TTX_Check();
							_check.setServerid(WORKING_ID);
							_check.setCheckid(check.getToolboxlibcheckId());
							Helper_UP_ToolboxChecks.Save(context,_check);
						}
					}
					}
					// The local record is reused if one already exists for this server talk.
					// Otherwise a hidden one is built from the talk's presenter and date.
					localToolbox = Helper_UP_Toolbox.getToolboxServer(context,WORKING_ID);
					if(localToolbox==null)
					{
						mToolbox=Helper_ToolboxTalks.getCourse(context, WORKING_ID);
						localToolbox= new  UP_TTX_Toolbox();
						localToolbox.setMasterid(WORKING_ID);
						localToolbox.setPresenter(mToolbox.getPresenter());
						localToolbox.setDate(mToolbox.getDate());
						localToolbox.setHidden(1);
						Uri newUri = Helper_UP_Toolbox.Save(context,localToolbox);
						// The row id is read from the insert Uri, and it becomes LOCAL_ID, which
						// the submit and restore paths use to reload this record.
						LOCAL_ID = (int) ContentUris.parseId(newUri);
						L.i("TBX", "Creating local from server" + LOCAL_ID);
					}else{
						LOCAL_ID=localToolbox.getLocalId();
					}
					localTempCreated=true;
				}
				break;
			}
		}
		// If the layout has no menu_frame, the menu lives behind the content and opens by a
		// full-screen swipe. If menu_frame is in the layout, the slide-out is given an empty view
		// and disabled.
		if (findViewById(R.id.menu_frame) == null) {
			setBehindContentView(R.layout.menu_frame);
			getSlidingMenu().setSlidingEnabled(true);
			getSlidingMenu().setTouchModeAbove(SlidingMenu.TOUCHMODE_FULLSCREEN);
			// The screen size bits are masked from screenLayout, and any size class at or above
			// large counts.
			Boolean LARGE_SCREEN = (getResources().getConfiguration().screenLayout
					& Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
			if (LARGE_SCREEN) {
				getSlidingMenu().setSideNavigationWidth(800);
			}

		} else {
			View v = new View(this);
			setBehindContentView(v);
			getSlidingMenu().setSlidingEnabled(false);
			getSlidingMenu().setTouchModeAbove(SlidingMenu.TOUCHMODE_NONE);
		}
		sm = getSlidingMenu();
		sm.setBehindOffsetRes(R.dimen.slidingmenu_offset);
		sm.setShadowWidthRes(R.dimen.shadow_width);
		sm.setShadowDrawable(R.drawable.shadow);
		sm.setBehindScrollScale(0.25f);
		sm.setFadeDegree(0.25f);
	}
	@Override
	public void menuControl(Boolean action) {
		sm.setSlidingEnabled(action);
	}
	/**
	 * Rebuilt on every resume with the current type and id, so the menu always reflects the loaded
	 * toolbox.
	 */
	public void setMenu() {
		Fragment menuContent;
		menuContent = new ViewMenu();
		Bundle bundle = new Bundle();
		bundle.putInt("ttx_type", MASTER_TYPE);
		bundle.putInt("toolboxid", WORKING_ID);
		menuContent.setArguments(bundle);
		try {
			getSupportFragmentManager()
			.beginTransaction()
			.replace(R.id.menu_frame,
					menuContent).commit();
		} catch (Exception e) {
			e.printStackTrace();
		}
		getSlidingMenu().showContent();
	}
	
	private NfcAdapter mAdapter;
	
	@Override
	public void onResume() {
		super.onResume();
		if (context.getPackageManager().hasSystemFeature(
				PackageManager.FEATURE_NFC)) {
			mAdapter = NfcAdapter.getDefaultAdapter(this);

			// SINGLE_TOP makes a scanned tag come back to this activity through onNewIntent
			// instead of starting a new copy of it.
			PendingIntent pendingIntent = PendingIntent
					.getActivity(
							this,
							0,
							new Intent(this, getClass())
									.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP),
							0);
			IntentFilter tagDetected = new IntentFilter(
					NfcAdapter.ACTION_TAG_DISCOVERED);
			IntentFilter[] filters = new IntentFilter[] { tagDetected };
			mAdapter.enableForegroundDispatch(this, pendingIntent, filters, null);
		}
	// A first start, or a start after a submit reset it to 0, opens the home screen, 2001.
	if(ActiveFragment==0)ActiveFragment=2001;
	setMenu();
	// When a tag scan has just arrived, onNewIntent runs before onResume and has already chosen
	// the screen, so the stored screen is not replayed over it.
	if(!NFCLoad	)processAction(ActiveFragment);
	}
	
	@Override
	public void onPause() {
		// The platform requires foreground dispatch to end before the pause completes; onResume
		// enables it again.
		if (mAdapter != null)
			mAdapter.disableForegroundDispatch(this);
		super.onPause();
	}
	
	@Override
	public void processAction(long id) {
		L.i("TTX", "in process action");
		Fragment newContent;
		Bundle bundle = new Bundle();
		bundle.putInt("ttx_type", MASTER_TYPE);
		bundle.putInt("toolboxid", WORKING_ID);
		bundle.putInt("LOCAL_TTX", LOCAL_ID);
		bundle.putInt("LAST_SCROLL", lastTopScroll);
		L.i("TYPE", MASTER_TYPE + "");
		L.i("ID", WORKING_ID + "");
		SlidingMenu sm = getSlidingMenu();
		if (sm.isMenuShowing() || sm.isSecondaryMenuShowing()) {
			getSlidingMenu().toggle();
		}
		// Stored for every screen. 2003 and 2224 open dialogs rather than screens, so the screen
		// under them stays stored, and onResume replays that.
		if(id!=2003&&id!=2224)ActiveFragment=(int) id;
		// 2002, 2004 and 2222 all show the attendee list. 2002, 2223 and 2224 also clear the NFC
		// flag, so rows added after them are not marked as scanned.
		switch ((int) id) {
		case 2005:
			newContent = new SectionQuestions();
			newContent.setArguments(bundle);
			switchContent(newContent);
			break;
		case 2002:
			nfcAttendees=false;
			newContent = new Toolbox_Attendees();
			newContent.setArguments(bundle);
			switchContent(newContent);
			break;
		case 2006:
			newContent = new PresenterSignature();
			newContent.setArguments(bundle);
			switchContent(newContent);
			break;
		case 2001:
			newContent = new ToolboxHome();
			newContent.setArguments(bundle);
			switchContent(newContent);
			break;
		case 2003:
			String optionSignature = Helper_FlexOption.getID(context, "TTX_presentorManditory");
			switch (MASTER_TYPE) {
			case 100:
				localToolbox = Helper_UP_Toolbox.getToolbox(context, WORKING_ID);
				break;
			case 200:
				localToolbox = Helper_UP_Toolbox.getToolbox(context, LOCAL_ID);
				break;
			default:
				break;
			}
			// When the TTX_presentorManditory option is "1", an empty presenter signature ends
			// this case before the dialog is built. The break exits the outer switch.
			if(localToolbox!=null&&optionSignature!=null&&optionSignature.equalsIgnoreCase("1")){
				if(localToolbox.getPresenter_signature().equalsIgnoreCase(""))
				{
					Toast.makeText(context, "Presenter signature mandatory",Toast.LENGTH_SHORT).show();
					break;
				}}
			AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
			alertDialog.setTitle("Confirm Submit...");
			alertDialog.setMessage("Are you ready to Submit this Toolbox Talk?");
			alertDialog.setIcon(R.drawable.alert_warning);
			alertDialog.setPositiveButton("YES",
					new DialogInterface.OnClickListener() {
						// The toolbox is reloaded from storage so that edits saved by the
						// fragments are what gets submitted.
						public void onClick(DialogInterface dialog, int which) {
							ActiveFragment=0;
							doFinish=true;
							switch (MASTER_TYPE) {
							case 100:
								localToolbox = Helper_UP_Toolbox.getToolbox(context, WORKING_ID);
								break;
							case 200:
								localToolbox = Helper_UP_Toolbox.getToolbox(context, LOCAL_ID);
								break;
							default:
								break;
							}
							localToolbox.setCompleted(1);
							// Dates are compared in Unix seconds. For example, a date of 5,060
							// against a current time of 5,000 blocks the submit, and the record is
							// not updated.
							if (localToolbox.getDate() > (System.currentTimeMillis()/1000L)) {
								L.i("DATE",localToolbox.getDate() + " date set up "+ System.currentTimeMillis()/1000L);
								doFinish = false;
								Toast.makeText(context,
										"Cannot send with future date",
										Toast.LENGTH_SHORT).show();
							} else {
								localToolbox.setCompleted(1);
								Helper_UP_Toolbox.Update(context, localToolbox);
							}
							// Type 200 also marks the server talk with status 3, under the same
							// future-date rule applied to the talk's own date.
							switch (MASTER_TYPE) {
							case 200:
								ToolboxTalk talk = Helper_ToolboxTalks.getCourse(context, WORKING_ID);
								if (talk.getDate() > System.currentTimeMillis()/1000L) {
									doFinish = false;
									Toast.makeText(context,"Cannot send with future date",Toast.LENGTH_SHORT).show();
								}else{
									talk.setStatus(3);
									Helper_ToolboxTalks.Save(context, talk);
								} 
								break;
							}
							if (doFinish){
								L.i("DATE","dofinish");
								doFinish();
							}
						}
					});
			alertDialog.setNegativeButton("NO",new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					dialog.cancel();
				}
			});
			alertDialog.show();
			break;
		case 2004:
			newContent = new Toolbox_Attendees();
			newContent.setArguments(bundle);
			switchContent(newContent);
			break;
		case 2225:
			newContent = new GeneralComment();
			newContent.setArguments(bundle);
			switchContent(newContent);
			break;
		// ***************************************//
		// do attendees from nfc scan start
		// ***************************************//
		case 2222:
			newContent = new Toolbox_Attendees();
			newContent.setArguments(bundle);
			switchContent(newContent);
			break;
		case 2223:
			nfcAttendees=false;
			newContent = new ManualAttendance();
			newContent.setArguments(bundle);
			switchContent(newContent);
			break;
		case 2224:
			nfcAttendees=false;
			addAllEmployees();
			break;
		
		default:
			break;
		}

	}

	public void doFinish() 
	{
		// Broadcasts the up_toolbox sync request before closing, so whichever receiver handles
		// pushItem can upload the completed records.
		Intent triggerPush = new Intent();
		triggerPush.setAction("com.tormevel.flexconnector.pushItem");
		triggerPush.putExtra("syncTYPE", "up_toolbox");
		sendBroadcast(triggerPush);
		this.finish();				
	}
	@Override
	public void doEmployee(UP_TTX_Attendance id) {
		String option = Helper_FlexOption.getID(context, "TTX_nfcOnly");
		// When the TTX_nfcOnly option is "1", a row created by a scan goes back to the attendee
		// list instead of opening a signature.
		if(option!=null&&option.equalsIgnoreCase("1")&&id.getNfc()==1){
			processAction(2002L);
		}else{
			Fragment newContent;
			Bundle bundle = new Bundle();
			bundle.putInt("localID", id.getLocalId());
			L.i("TAG", "localID" + id.getLocalId());
			newContent = new EmployeeSignature();
			newContent.setArguments(bundle);
			try {
				getSupportFragmentManager()
				.beginTransaction()
				.replace(R.id.content_frame,
						newContent).commit();
			} catch (Exception e) {
				e.printStackTrace();
			}
			// NFCLoad is cleared one second after the signature screen is committed, so the next
			// onResume replays the stored screen again.
			Handler handler = new Handler();
			handler.postDelayed(new Runnable() {
				public void run() {
					NFCLoad=false;
				}
			}, 1000);
		}
	}
	public void setAttendee(int eid, int company){
		// Builds and saves a new attendance row, then opens its signature screen through
		// doEmployee.
		UP_TTX_Attendance rec = new  UP_TTX_Attendance();
		rec.setEid(eid);
		if(nfcAttendees){
			rec.setNfc(1);
		}
		rec.setCompany(company);
		// Type 100 links the row to the local toolbox id, and type 200 links it to the server talk
		// id.
		switch (MASTER_TYPE) {
		case 100:
			rec.setLcId(WORKING_ID);
			break;
		case 200:
			rec.setcId(WORKING_ID);
			break;
		default:
			break;
		}
		Uri inst =Helper_UP_ToolboxAttendance.Save(context, rec);
		// The new row id is copied back into the record because doEmployee passes it to the
		// signature screen as localID.
		int id =(int) ContentUris.parseId(inst);
		rec.setLocalId(id);
		doEmployee(rec);
	}

	public void finishActivity() {
		finish();
	}
	public void switchContent(Fragment fragment) {
		// A commit after the state has been saved throws, and that exception is caught and printed
		// here. The menu is then closed so the new screen is visible.
		try {
			getSupportFragmentManager().beginTransaction()
					.replace(R.id.content_frame, fragment).commit();
		} catch (Exception e) {
			e.printStackTrace();
		}
		getSlidingMenu().showContent();
	}
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.list_button_remove:
			// A View's findViewById matches the view itself first, so this is the tapped button.
			// Its tag holds the ids string given to deleteIDs.
			ImageView delAttendee = (ImageView) v.findViewById(v.getId());
			String p = (String) delAttendee.getTag();
			Helper_UP_ToolboxAttendance.deleteIDs(context, p);
			processAction(2002L);
			break;
		}
	}
	public void addAllEmployees() {
		L.i("TAG", "add all");
		AlertDialog.Builder builder1 = new AlertDialog.Builder(this);
		builder1.setMessage("Are you sure you want to add all employees to attendance list?");
		// Backing out of the dialog runs neither button. Because 2224 never changes
		// ActiveFragment, the current screen stays in place.
		builder1.setCancelable(true);
		builder1.setPositiveButton("Yes",
		new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog,int id) {
				// Only project employees without an existing row for this toolbox are added, with
				// company 0. The lookup is made against the local toolbox id for type 100 and
				// against the server id for type 200.
				switch (MASTER_TYPE) {
			case 100:
				lToolbox=Helper_UP_Toolbox.getToolbox(context, WORKING_ID);
				_projectid=lToolbox.getProjectid();
				ArrayList<Employee> employees = Helper_Employee.listEmployeesForProjectID(context, _projectid,true);
				for (Employee emp : employees) {
					UP_TTX_Attendance item = new UP_TTX_Attendance();
					L.i("TTX", "employee " + emp.getFirstname());
					boolean addrecord = Helper_UP_ToolboxAttendance.checkEmployeeCourse(context, WORKING_ID, 0, emp.getEmployeeId());
					if (addrecord == false) {
						item.setEid(emp.getEmployeeId());
						item.setLcId(WORKING_ID);
						item.setCompany(0);
						Helper_UP_ToolboxAttendance.Save(context, item);
						}
					}
				break;
			case 200:
				mToolbox=Helper_ToolboxTalks.getCourse(context, WORKING_ID);
				_projectid=mToolbox.getProjectid();
				employees = Helper_Employee.listEmployeesForProjectID(context, _projectid,true);
				for (Employee emp : employees) {
					UP_TTX_Attendance item = new UP_TTX_Attendance();
					L.i("TTX", "employee " + emp.getFirstname());
					boolean addrecord = Helper_UP_ToolboxAttendance.checkEmployeeCourseServer(context, WORKING_ID, 0, emp.getEmployeeId());
					if (addrecord == false) {
						item.setEid(emp.getEmployeeId());
						item.setcId(WORKING_ID);
						item.setCompany(0);
						Helper_UP_ToolboxAttendance.Save(context, item);
						}
					}

				break;
			default:
				break;
			}
				L.i("TTX", "Project: " + _projectid);
				// Both Yes and No end on the attendee list, 2222, so the added rows show at once.
				processAction(2222L);
				}
				});
		builder1.setNegativeButton("No",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						dialog.cancel();
						processAction(2222L);
				}
				});
		AlertDialog alert11 = builder1.create();
		alert11.show();
	}
	
	// Back returns to the toolbox home page unless it is already showing
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		    // Only the first press of a held back key counts. Away from home, back returns to home
		    // and returns without calling super, so the activity stays open.
		    if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0 ) {
       		    if(ActiveFragment!=2001)
       		    	processAction(2001);
       		    else
       		    	return super.onKeyDown(keyCode, event);
            return false;
        }
        else {
            return super.onKeyDown(keyCode, event);
        }
	
	}
	@Override
	public void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// This suppresses the replay in the onResume that follows. It stays set until doEmployee's
		// timer clears it.
		NFCLoad	= true;
		String tag = util_NFC.readTag(context, intent);
		String type = util_NFC.getTypeFromTag(tag);
		// Tags of any other length are ignored apart from setting NFCLoad.
		if(tag.length()==34){
			String cid = cState.getCustomerid();
			cid = cid.toUpperCase(Locale.getDefault());
			String tagcid = util_NFC.getCustomerFromTag(tag);
			// The scanned tag's customer id must equal the stored connection's customer id,
			// ignoring case. Otherwise only a toast is shown.
			if(!tagcid.toUpperCase(Locale.getDefault()).equalsIgnoreCase(cid)){
				Toast.makeText(context, "Wrong Customer Card", Toast.LENGTH_SHORT).show();
			}else{
			// Type "03" tags need the TTX_externals option set to "1" and a matching SubEmployee.
			// Type "01" tags are company 0 employees, and any other type is reported as equipment.
			if(type.equals("03")){
				String option = Helper_FlexOption.getID(context, "TTX_externals");
				if(option!=null&&option.equalsIgnoreCase("1")){
					SubEmployee subemp = Helper_SubEmployee.getSubemployee(context, util_NFC.getIDFromTag(tag));
					if(subemp!=null){
						UP_TTX_Attendance checkrec=null;
					// The last lookup argument is true for type 100 and false for type 200.
					switch (MASTER_TYPE) {
					case 100:
						 checkrec = Helper_UP_ToolboxAttendance.getEmployeeCourse(context,WORKING_ID,subemp.getSubid(),subemp.getSubemployeeId(),true);
						break;
					case 200:
						checkrec =  Helper_UP_ToolboxAttendance.getEmployeeCourse(context,WORKING_ID,subemp.getSubid(),subemp.getSubemployeeId(),false);
						break;
					default:
						break;
					}
					if (checkrec != null) {
						L.i("TTX",checkrec.toString());
						// An existing row opens its signature screen only when its employee id
						// equals the tag's id. Otherwise nothing happens.
						if (checkrec.getEid()==util_NFC.getIDFromTag(tag)) {
							doEmployee(checkrec);
						}
					} else {
						// A scan with no existing row creates an NFC-flagged attendee under the
						// subcontractor's company.
						nfcAttendees = true;
						setAttendee(subemp.getSubemployeeId(), subemp.getSubid());
					}
					}
					}else{
					Toast.makeText(context, " Include External Options Disabled",
							Toast.LENGTH_SHORT).show();
					}
				}else if(type.equals("01")){
				int eid = util_NFC.getIDFromTag(tag);
				UP_TTX_Attendance checkrec=null;
				switch (MASTER_TYPE) {
				case 100:
					 checkrec = Helper_UP_ToolboxAttendance.getEmployeeCourse(context,WORKING_ID,0,eid,true);
					break;
				case 200:
					checkrec = Helper_UP_ToolboxAttendance.getEmployeeCourse(context,WORKING_ID,0,eid,false);
					break;
				default:
					break;
				}
				if (checkrec != null) {					
					L.i("TTX",checkrec.toString());
					if(checkrec.getEid()==util_NFC.getIDFromTag(tag))
					{
						doEmployee(checkrec);
					} 
				}else{
					nfcAttendees=true; 
					setAttendee(eid, 0);
				}
				}else{
					Toast.makeText(context, "You scanned an equipment tag", Toast.LENGTH_SHORT).show();
				}
				
				
			}
		}
	}
	@Override
	public void updateScroll(int _id) {
	// Every reported position is kept, including 0 once the list is back at the top.
	if(_id>=0)	
		 lastTopScroll=_id;
	}
	@Override
	public void updateTalk(UP_TTX_Toolbox toolbox) {
		// Null updates are ignored, so item keeps the last toolbox a fragment reported.
		if(toolbox!=null)
		item=toolbox;
	}
	UP_TTX_Toolbox item;
}
