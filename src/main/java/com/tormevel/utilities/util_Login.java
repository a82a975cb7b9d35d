/*
 * The constructor captures the activity and the credentials. doInBackground runs the employee
 * lookup off the UI thread and, on success, builds and saves a Session. onPostExecute shows a
 * toast on failure and then hands the result to the activity, so the activity must implement
 * Interface_LoginComplete.
 */
package com.tormevel.utilities;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;
import android.widget.Toast;

import com.tormevel.flexlibrary.content.helper.data.Helper_Employee;
import com.tormevel.flexlibrary.content.helper.data.Helper_UserGroup;
import com.tormevel.flexlibrary.content.model.data.Employee;
import com.tormevel.flexlibrary.content.model.utilities.Session;

/**
 * Checks a username and password against the connector's employees. On success it stores a
 * session valid for one hour; the outcome goes to the activity's loginResult.
 */
public class util_Login extends AsyncTask<Void, Void, Boolean> {

	private final Activity activity;
	private final Context context;
	private final String username;
	private final String password;

	/** activity must implement Interface_LoginComplete. */
	public util_Login(Activity activity, String username, String password) {
		this.activity = activity;
		// The application context is used for the database lookups and the toast.
		this.context = activity.getApplicationContext();
		this.username = username;
		this.password = password;
	}

	@Override
	protected Boolean doInBackground(Void... params) {
		Employee emp = Helper_Employee.getEmployeeByUsername(context, username);
		// An unknown username and a wrong password both return false, so the user sees the same
		// message for either.
		if (emp == null || !emp.getPassword().equals(password))
			return false;

		Session sess = new Session();
		sess.setSession_eid(emp.getEmployeeId());
		sess.setSession_usergroup(emp.getUsergroup());
		sess.setSession_permissions(Helper_UserGroup.getPermissions(context, emp.getUsergroup()));
		// The session starts with no available projects and, below, project id 0.
		sess.setSession_projectsAvailable(new int[] {});
		// 3600000 ms = one hour from now.
		sess.setSession_timeout(System.currentTimeMillis() + 3600000);
		sess.setSession_pid(0);
		// storeSession commits synchronously, so the session is saved before loginResult is
		// called.
		util_Persist.storeSession(context, sess);
		return true;
	}

	@Override
	protected void onPostExecute(Boolean result) {
		if (!result)
			Toast.makeText(context, "Login failed: wrong username or password", Toast.LENGTH_SHORT).show();
		((Interface_LoginComplete) activity).loginResult(result);
	}

}
