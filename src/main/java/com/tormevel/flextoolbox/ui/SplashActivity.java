package com.tormevel.flextoolbox.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;

import com.tormevel.flexlibrary.content.helper.Helper_Sync;
import com.tormevel.flexlibrary.content.model.utilities.ConnectionState;
import com.tormevel.flextoolbox.R;
import com.tormevel.flextoolbox.utils.ConnectControl;

/**
 * Shows the splash, runs a sync status update in the background after 1 s, then opens HomeActivity
 * and finishes.
 */
public class SplashActivity extends Activity {
	public static final String TAG = SplashActivity.class.getSimpleName();
	Long F_MINUTE = (long) (60 * 1000); //milliseconds in a minute 60 seconds in a minute * 1000 milliseconds in a second
	Context context;
	ConnectionState cState = null;
	final Handler handler = new Handler();
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_splash);
		context = getApplicationContext();		
	}

	@Override
	protected void onResume() {
		super.onResume();	
		// Posted on every resume, so returning here restarts the delay and the task. onPause drops
		// a post that has not run yet.
		handler.postDelayed(new Runnable() {
			 @Override
			 public void run() {
					SyncUpdateTask st = new SyncUpdateTask(context);
					st.execute();
			 }
		}, 1000);
	}

	@Override
	protected void onPause() {
		handler.removeCallbacksAndMessages(null);
		super.onPause();
	}
	
		
	private class SyncUpdateTask extends AsyncTask<Void, Void, String> {
		private Context context;
		
		SyncUpdateTask(Context c){
			this.context = c;
		}
		
	 @Override
	 public String doInBackground(Void... params) {
		 try{
			 // Failures are swallowed, so HomeActivity always opens and the result is always
			 // "SUCCESS".
			 Helper_Sync.bulkUpdateStatus(context, ConnectControl.CONNECT_ENABLE, 1);
		 }catch(Exception e){
			 //Do Nothing
		 }
		return "SUCCESS";
		 
	}

	 @Override
	 public void onPostExecute(String result) {
		  // Runs on the UI thread after doInBackground returns.
		  Intent intent = new Intent(getApplicationContext(),HomeActivity.class);
		  startActivity(intent);
		  finish();
		
	 }
	 
	
	}
}
