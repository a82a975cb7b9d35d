/*
 * Keeps one ConnectionState for the application: onCreate loads it through Helper_ConnectionState
 * before installing CrashErrorReporter as the default handler for uncaught exceptions, and the
 * accessor pair reads or replaces the held object.
 */
package com.tormevel.flextoolbox.home;

import android.app.Application;

import com.tormevel.flexlibrary.content.helper.Helper_ConnectionState;
import com.tormevel.flexlibrary.content.model.utilities.ConnectionState;
import com.tormevel.utilities.CrashErrorReporter;
import com.tormevel.utilities.util_Persist;

public class CGAApp extends Application {

	public static String TAG = CGAApp.class.getSimpleName();
	private ConnectionState cState;
	@Override
	public void onCreate() {

		super.onCreate();

		cState = Helper_ConnectionState.getState(getApplicationContext(),
				99);

		Long _Error = util_Persist.retrieveLong(getApplicationContext(),
				"APP_CRASH");
		if ((_Error == 0)
				|| ((System.currentTimeMillis() - _Error) > (1000 * 60 * 60 * 24))) {
			// no error
		} else {

		}

		Thread.setDefaultUncaughtExceptionHandler(new CrashErrorReporter(
				getApplicationContext()));

	}
	
	public ConnectionState getConnectionState()
	{
		
		return cState;
		
	}
	
	public void setConnectionState(ConnectionState state)
	{
		// Only the in-memory field changes; nothing here writes the new state back through
		// Helper_ConnectionState.
		cState=state;
	}
	

}
