/*
 * Home screen that, on each resume, checks that FlexConnect is installed, validates the stored
 * session and employee, then either waits for FlexConnect's sync-check service to finish or shows
 * the pending toolbox list. onCreate binds to the remote service while serviceCheck is true. The
 * checksyncstatus runnable then polls doCheck on the shared handler until it returns 0, calls
 * setHome and clears serviceCheck, which is saved across recreation. A connectivity receiver flips
 * hideAddUpdate and rebuilds the options menu. History rows carry "type_id" tags that drive edit
 * and delete, and the menu starts a toolbox, requests a sync or logs out.
 */
package com.tormevel.flextoolbox.ui;

import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.RemoteException;
import android.os.StrictMode;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.tormevel.flexconnector.SyncCheckService;
import com.tormevel.flexlibrary.content.helper.Helper_Sync;
import com.tormevel.flexlibrary.content.helper.data.Helper_Employee;
import com.tormevel.flexlibrary.content.helper.data.training.Helper_ToolboxTalks;
import com.tormevel.flexlibrary.content.helper.upload.Helper_Events;
import com.tormevel.flexlibrary.content.helper.upload.training.Helper_UP_Toolbox;
import com.tormevel.flexlibrary.content.model.data.Employee;
import com.tormevel.flexlibrary.content.model.data.training.ToolboxTalk;
import com.tormevel.flexlibrary.content.model.upload.UP_Event;
import com.tormevel.flexlibrary.content.model.utilities.ConnectionState;
import com.tormevel.flexlibrary.content.model.utilities.Session;
import com.tormevel.flextoolbox.R;
import com.tormevel.flextoolbox.login.LoginActivity;
import com.tormevel.flextoolbox.receiver.NetworkChangeReceiver;
import com.tormevel.flextoolbox.ui.doToolbox.ToolboxView;
import com.tormevel.flextoolbox.ui.history.ToolboxActive;
import com.tormevel.utilities.L;
import com.tormevel.utilities.util_Device;
import com.tormevel.utilities.util_Permissions;
import com.tormevel.utilities.util_Persist;
import com.tormevel.utilities.util_Session;
import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;
import com.jeremyfeinstein.slidingmenu.lib.app.SlidingFragmentActivity;

public class HomeActivity extends SlidingFragmentActivity {
	Employee user;
	Session sess;
	ConnectionState cState;
	Context context;
	
	SyncCheckService service;
	SyncCheckServiceConnection connection;
	
	/**
	 * Value passed to doCheck. It starts at 1 and each poll that does not hit a RemoteException
	 * adds one, so successive polls send 1, 2, 3 and so on.
	 */
	int control = 1;
	
	
	final Handler handler = new Handler();

	
	/**
	 * True until a poll sees doCheck return 0. It is saved as "serviceControl", so a recreated
	 * activity skips binding and polling once sync has finished.
	 */
	Boolean serviceCheck = true;
	/**
	 * While true (from a state save until the next resume), a finishing poll calls finish()
	 * instead of building the home UI, which would commit fragments after the state was saved.
	 */
	Boolean exiting = false;
	final String CONNECTIVITY_CHANGE_ACTION = "android.net.conn.CONNECTIVITY_CHANGE";
	/**
	 * Read by onCreateOptionsMenu: when true, the update item is hidden because the receiver last
	 * saw no connection.
	 */
	boolean hideAddUpdate = false;
	// Tracks whether changeWifiReceiver is registered, so onDestroy only unregisters it then
	boolean receiverRegistered = false;
	
	/**
	 * Returns false when there is no active network (null) as well as when the active one is not
	 * connected.
	 */
	public boolean isConnected(Context context)
    {
    	ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
    	NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        return (activeNetwork != null && activeNetwork.isConnected());
    }
	
	/**
	 * This override replaces the parent onReceive entirely, so the NetworkUtil call there does not
	 * run. Both branches call invalidateOptionsMenu so that onCreateOptionsMenu runs again with
	 * the new flag.
	 */
	private final NetworkChangeReceiver changeWifiReceiver = new NetworkChangeReceiver() {

		@Override
		    public void onReceive(Context context, Intent intent) {
		        final String action = intent.getAction();
			    if (CONNECTIVITY_CHANGE_ACTION.equals(action)) {
	  				  
			    	boolean con = isConnected(context);  			  	
			    	if(con){		    		    
			    		  hideAddUpdate = false;
			    		  invalidateOptionsMenu();
			    	}else{
			    		  hideAddUpdate = true;
			    		  invalidateOptionsMenu();
			    	}
			    }
	      }
	};
	
	@Override
	public void onSaveInstanceState(final Bundle outState) {	
			
		outState.putBoolean("serviceControl", serviceCheck);
		// Set before super saves state, so any poll that finishes from now on calls finish()
		// instead of committing fragments.
		exiting = true;
		super.onSaveInstanceState(outState);
	}
	
	/**
	 * Returns whether com.tormevel.flexconnector is installed. When it is not, a dialog's OK opens its
	 * store page, and onResume skips all setup.
	 */
	public Boolean checkConnect(){
		Boolean inst = util_Device.appInstalled("com.tormevel.flexconnector", context);
		if(!inst){
					AlertDialog alertDialog = new AlertDialog.Builder(HomeActivity.this).create(); 
					alertDialog.setTitle("FlexConnect Application");
					alertDialog.setMessage("All Flex Apps require FlexConnect to be installed before they can be used.");
					
					alertDialog.setButton (AlertDialog.BUTTON_NEUTRAL, "OK", new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							Intent intent = new Intent(Intent.ACTION_VIEW);
							intent.setData(Uri.parse("market://details?id="+"com.tormevel.flexconnector"));			
							startActivity(intent);
						}
					});

					alertDialog.setIcon(R.drawable.icon_chartclip);
					alertDialog.show();
		}
		return inst;
		
	}
	
	 @Override
	    public void onCreate(final Bundle savedInstanceState) {
	       super.onCreate(savedInstanceState);
	        // The application context is used for persistence and helpers. The dialogs use
	        // HomeActivity.this, because a dialog needs an activity window.
	        context=getApplicationContext();
	        setTitle(R.string.app_name);
	        // The pending-sync layout is shown first. setHome later replaces it with
	        // home_responsive once sync is done or not needed.
	        setContentView(R.layout.sync_pending);
	        
	        //Setup Policy
		       StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
		       StrictMode.setThreadPolicy(policy);
		        
		        //Check Service
		        
		        if(savedInstanceState!=null){
		        	// The key is always written by onSaveInstanceState, so a restored activity
		        	// gets the last saved flag.
		        	serviceCheck = savedInstanceState.getBoolean("serviceControl");
		        }
		        
		        if(serviceCheck){
		        	((TextView)findViewById(R.id.syncText)).setText("Sync in Operation\nPlease Wait");
		        	connection = new SyncCheckServiceConnection();
					
					Intent intent = new Intent();
					// Explicit component in the FlexConnect package. BIND_AUTO_CREATE starts the
					// service if it is not already running, and connection stays non-null only
					// when this bind was attempted.
					intent.setClassName("com.tormevel.flexconnector", "com.tormevel.flexconnector.service.SyncCheck");
					
					
					bindService(intent, connection, Context.BIND_AUTO_CREATE);
				}
		        
			  control = 1;
			  // Fills the sliding menu's behind view. setHome later swaps it for an empty view and
			  // disables sliding.
			  setBehindContentView(R.layout.home_responsive);
		 
	 }
	 
	 @Override
	 public void onResume(){
		 super.onResume();	
		 exiting = false;
		 // When FlexConnect is missing, the rest of onResume is skipped, so neither the session
		 // check nor receiver registration happens.
		 if(checkConnect()){
			 cState = util_Persist.retrieveConnectionState(context);
			 sess = util_Persist.retrieveSession(context);
			 final IntentFilter intentFilter = new IntentFilter(CONNECTIVITY_CHANGE_ACTION);
			 registerReceiver(changeWifiReceiver,intentFilter);
			 receiverRegistered = true;
			 // The session is invalid when eid ≤ 0 (logout stores -1), or on a non-personal device
			 // whose timeout time has passed. Personal devices never time out here.
			 if (sess.getSession_eid()<=0 || (!cState.getPersonalDevice() && (sess.getSession_timeout()<=System.currentTimeMillis()))){
							util_Session.killSession(context, LoginActivity.class);
							finish();
						}else{		
									user = Helper_Employee.getEmployee(context, sess.getSession_eid());
									if(user!=null){
										L.i("TAG", "employee not null");
										// The username "support" is accepted whatever its flags.
										// Any other user needs status 1 and user_active 1, the
										// same rule setHome rechecks.
										if(user.getUsername().equalsIgnoreCase("support") || (user.getStatus()==1 && user.getUser_active()==1)){
											L.i("TAG", "employee name " + user.getUsername());
											L.i("TAG", "employee status" + user.getStatus());
											L.i("TAG", "employee user" + user.getUser_active());
											sess.setSession_usergroup(user.getUsergroup());					 
											// Slides the timeout to one hour (3,600,000 ms) after
											// now on each valid resume. For example, resuming at t
											// gives t + 3,600,000.
											sess.setSession_timeout(System.currentTimeMillis()+(3600000));
											util_Persist.storeConnectionState(getApplicationContext(), cState);
											util_Persist.storeSession(getApplicationContext(), sess);
											if(serviceCheck){
												L.i("TAG", "service check");
												// First poll after 1 s. checksyncstatus reposts
												// itself until done; a poll still pending from an
												// earlier resume is dropped first.
												handler.removeCallbacks(checksyncstatus);
												handler.postDelayed(checksyncstatus, 1000);
												
											}else{
												L.i("TAG", "Home");
												setHome();
											}
										}else{
											sess = new Session();
											util_Session.killSession(context,LoginActivity.class);
											finish();
										}
										
									}else{
										L.i("EP", "Employee not found");
											util_Session.killSession(context,LoginActivity.class);
											finish();
									}
						}
		 }
	     
	 }
	 
	 /**
	  * Uses the user field loaded in onResume, so it must run after a resume that found the
	  * employee.
	  */
	 public void setHome(){
		 if(user.getUsername().equalsIgnoreCase("support") || (user.getStatus()==1 && user.getUser_active()==1)){

			 
			 setContentView(R.layout.home_responsive);
			 util_Persist.storeConnectionState(context, cState);
			 	 Boolean mDualPane = (getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
			 	
			 	 try {
			 		    // commit throws IllegalStateException if called after state was saved. The
			 		    // catch prints that instead of crashing.
			 		    getSupportFragmentManager().beginTransaction().replace(R.id.history_frame, new ToolboxActive()).commit();
			 		} catch (Exception e) {
			 		   e.printStackTrace();
			 		} 
				 
				
				 // An empty behind view, with sliding and touch both disabled, keeps the side menu
				 // from opening on the home screen. The settings after that only set its look.
				 View v = new View(HomeActivity.this);
				 setBehindContentView(v);
				 getSlidingMenu().setSlidingEnabled(false);
				 getSlidingMenu().setTouchModeAbove(SlidingMenu.TOUCHMODE_NONE);
				 	SlidingMenu sm = getSlidingMenu();
			        sm.setBehindOffsetRes(R.dimen.slidingmenu_offset);
			        sm.setShadowWidthRes(R.dimen.shadow_width);
			        sm.setShadowDrawable(R.drawable.shadow);
			        sm.setBehindScrollScale(0.25f);
			        sm.setFadeDegree(0.25f);
			        sm.showContent();
			
				// The title uses the names from a fresh lookup by the session eid, not from the
				// user field.
				Employee emp = Helper_Employee.getEmployee(context, sess.getSession_eid());
				setTitle(" Pending Toolboxes - " + emp.getFirstname() + " " + emp.getSurname());
		}else{
			util_Session.killSession(context, LoginActivity.class);
			finish();
		}
	 }
	 
	 /**
	  * Replacing the fragment with a new ToolboxActive reloads the list. It is called after a
	  * delete and two seconds after an update request.
	  */
	 public void setHistory(){
			
			try {
		 		    getSupportFragmentManager().beginTransaction().replace(R.id.history_frame, new ToolboxActive()).commit();
		 		} catch (Exception e) {
		 		   e.printStackTrace();
		 		} 
		
	 }

	
	/**
	 * Row tags are "type_id". For example, an edit tag "200_15" sends ttx_type 200 and ttxid 15,
	 * while "100_7" sends ttx_type 100 and lttxid 7. Other types send only ttx_type.
	 */
	public void onClick(View v) {
		switch(v.getId())
		{
		case R.id.history_edit_tag:
		    // findViewById on a view matches the view itself first, so this returns v.
		    LinearLayout text = (LinearLayout) v.findViewById( R.id.history_edit_tag );
		    String id = (String) text.getTag();
		    // A null or empty tag does nothing.
		    if(id!=null && !id.equalsIgnoreCase("")){
		    	String[] parts = id.split("_");
			    Intent intent = new Intent(HomeActivity.this, ToolboxView.class);
				Bundle bundle = new Bundle();
				  bundle.putInt("ttx_type", Integer.parseInt(parts[0]));
				  switch(Integer.parseInt(parts[0])){
				  case 100: 
					  bundle.putInt("lttxid", Integer.parseInt(parts[1]));
					  break;
				  case 200: 
					  bundle.putInt("ttxid", Integer.parseInt(parts[1]));
					  L.i("TBX", "Edit" + Integer.parseInt(parts[1]));
					  break;
				  }
				  
				  intent.putExtras(bundle);
				  startActivity(intent);
		    }
		    
			break;
		case R.id.history_delete_tag:
			LinearLayout text2 = (LinearLayout) v.findViewById(R.id.history_delete_tag );
		    String id2 = (String) text2.getTag();
		    if(id2!=null && !id2.equalsIgnoreCase("")){
		    	   String[] parts = id2.split("_");					    
				   // Parsed before the dialog opens and kept as finals so the YES listener can use
				   // them.
				   final int type = Integer.parseInt(parts[0]);
				   final int tid = Integer.parseInt(parts[1]);
				   
				   AlertDialog.Builder alertDialog = new AlertDialog.Builder(HomeActivity.this); 
					alertDialog.setTitle("Confirm Delete...");
					alertDialog.setMessage("Are you sure you want delete this?");
			 
					alertDialog.setIcon(R.drawable.alert_warning);
			 
					alertDialog.setPositiveButton("YES", new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
						   switch(type){
						   // Type 100 records are local upload entries, so they are removed
						   // outright.
						   case 100:
							   L.i("IA", "Deleting local inspection");
							   Helper_UP_Toolbox.deleteID(context, tid);
							   setHistory();
							   break;
						   case 200:
							   
							   // Type 200 is a soft delete: status is set to 0 and saved, a
							   // TTX_Course_Delete event is logged, and FlexConnect is asked to
							   // push the up_events table.
							   ToolboxTalk item = Helper_ToolboxTalks.getCourse(context, tid);
			    				//Delete Item
			    				item.setStatus(0);
			    				Helper_ToolboxTalks.Save(context, item);
			    				
			    				// Add to Event Table
			    				UP_Event event = new UP_Event();
			    				event.setSource("TTX_Course_Delete");
			    				event.setSourceid(item.getToolboxId());
			    				// The event date is in seconds, which is milliseconds divided by
			    				// 1000.
			    				event.setDate((System.currentTimeMillis() / 1000L));
			    				event.setBy(sess.getSession_eid());
			    				Helper_Events.Save(context, event);
			    				
			    				//Send Push
			    				
			    				Intent triggerPush = new Intent();
			    				triggerPush.setAction("com.tormevel.flexconnector.pushItem");
			    				triggerPush.putExtra("syncTYPE", "up_events");			    				
			    				sendBroadcast(triggerPush);
			    				
			    				//Refresh
			    				setHistory();
			    				break;
						   }
						}
					});
					alertDialog.setNegativeButton("NO", new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
						dialog.cancel();
						}
					});
					
					alertDialog.show();
		    }
			break;
		}
	}
	
	/**
	 * Reposts itself every 1000 ms while the service is unbound or doCheck(control) is nonzero. On
	 * 0 it shows home, or finishes if the state was already saved, and clears serviceCheck. A
	 * RemoteException polls again after 1000 ms.
	 */
	Runnable checksyncstatus = new Runnable() {
	     // control is incremented after the repost decision, so the next poll sends a higher
	     // value. A RemoteException skips the increment.
	     public void run() {
	          try {
	        	if(service!=null){	  
		          if(service.doCheck(control)==0){
		        	  if(!exiting){
		        	  	setHome();
		        	  }else{
		        		  finish();
		        	  }
		        	  serviceCheck=false;
		          }else{
		        	  handler.postDelayed(this, 1000);
		          }
	        	}else{
	        		handler.postDelayed(this, 1000);
	        	}
	        	control++;
	          } catch (RemoteException e) {
	        	  handler.postDelayed(this, 1000);
			}   
	     }
	};
	
	/**
	 * Binder callbacks that set and clear the service field the poll reads. While it is null,
	 * checksyncstatus keeps waiting.
	 */
	class SyncCheckServiceConnection implements ServiceConnection {
	      @Override
	      public void onServiceConnected(ComponentName name, IBinder boundService) {
	        service = SyncCheckService.Stub.asInterface(boundService);
	        Handler h = new Handler();
	        // A one-off doCheck(1) 500 ms after connecting. Its result is ignored and a
	        // RemoteException is swallowed.
	        h.postDelayed(new Runnable() {
	     	      public void run() {
	     	           try {
	     	     		if(service!=null){
	     	     			service.doCheck(1);
	     	     		}
	     	           } catch (RemoteException e) {
	     	     			} 
	     	          }
	     	        }, 500L);       
	      }

	      
	      @Override
	      public void onServiceDisconnected(ComponentName name) {
	        service = null;
	      }
	};
	
	 /**
	  * Only called when bindService has run, as guarded in onDestroy.
	  */
	 private void releaseService() {
	        unbindService(connection);
	        connection = null;
	    }

	    @Override
		protected void onDestroy() {
	        // The pending poll is removed before unbinding, so it cannot run on a destroyed
	        // activity.
	        handler.removeCallbacks(checksyncstatus);
	        if (connection != null) {
	            releaseService();
	        }
	        
	        if (receiverRegistered) {
	            unregisterReceiver(changeWifiReceiver);
	            receiverRegistered = false;
	        }
		    super.onDestroy();
	    }
	    
	    @Override
		public boolean onCreateOptionsMenu(final Menu menu) {
			// Runs at first display and again after each invalidateOptionsMenu from the
			// connectivity receiver.
			getMenuInflater().inflate(R.menu.menu_home_screen, menu);
			MenuItem update = menu.findItem(R.id.mnu_update);			
			if(hideAddUpdate){	
				update.setVisible(false);
			}else{
				update.setVisible(true);
			}			
			return true;
		}
	    @Override
		public boolean onOptionsItemSelected(final MenuItem item) {
		 // Handle item selection
			Intent intent3;
			switch (item.getItemId()) {	 
		    	case R.id.mnu_new_toolbox:
		 	    	// Creating a toolbox needs the "TTX" permission at level 2. Otherwise a
		 	    	// warning dialog is shown.
		 	    	if(util_Permissions.checkP(context, "TTX", 2)){
		 	    		intent3 = new Intent(getApplicationContext(), ToolboxStart.class);
		 	    		startActivity(intent3);
		 	    	}else{
		 	    		util_Permissions.permissionsWarning(HomeActivity.this, "You do not have suffient permissions to Create new Audit").show();
		 	    	}						 	    	
		 	    	break;
			    case R.id.mnu_update:
			   
				    
				    // Sets each listed table's next-sync time to one second ago, so all of them
				    // are due. The broadcast then asks for a sync, and the list reloads two
				    // seconds later.
				    Helper_Sync.bulkSetNext(context, new String[] {"toolboxtalks", "toolbox_checks", "toolbox_library", "toolboxattendance", "up_toolbox", "subemployee_toolbox", "projects", "employee", "subcontractors", "subemployees", "options"}, System.currentTimeMillis() - 1000);
				    						
					    	Intent triggerPush = new Intent();
					    	triggerPush.setAction("com.tormevel.flexconnect.doSync");				    	
					    	sendBroadcast(triggerPush);	
					    	
					    	Toast.makeText(context, "Update Requested", Toast.LENGTH_SHORT).show();
					    	
					    	// This local Handler shadows the field of the same name.
					    	Handler handler = new Handler();
							handler.postDelayed(new Runnable(){	
								public void run(){
									setHistory();
								}
							}, 2000);
				   
			    	break;
			    case R.id.mnu_logout:
					    Session sess = util_Persist.retrieveSession(context);
						// Storing eid -1 makes the next onResume fail its eid ≤ 0 check and route
						// to login.
						sess.setSession_eid(-1);
						sess.setSession_permissions(null);
						sess.setSession_projectsAvailable(new int[]{});
						sess.setSession_timeout(0);
						sess.setSession_usergroup(0);
						sess.setSession_pid(0);						
						util_Persist.storeSession(context, sess);	
						Intent logoutBroadcast = new Intent();
						logoutBroadcast.setAction("com.tormevel.flexconnector.EmployeeLogout");
						context.sendBroadcast(logoutBroadcast);
						finish();
				    	break;
		  default:
		    break;
		  }
		  
		// The superclass result is returned for every item, including those handled above.
		return super.onOptionsItemSelected(item);
			
		}
}
