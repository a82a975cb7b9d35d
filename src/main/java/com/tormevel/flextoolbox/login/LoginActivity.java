/*
 * Shows a username and password form and checks that neither field is blank, then passes both to
 * util_Login together with this activity, which implements loginResult from
 * Interface_LoginComplete to receive the outcome. loginResult shows flipper child 1 again and, on
 * success, opens HomeActivity and closes itself. Flipper child 0 is displayed while the login task
 * runs.
 */
package com.tormevel.flextoolbox.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;
import android.widget.ViewFlipper;

import com.tormevel.flextoolbox.R;
import com.tormevel.flextoolbox.ui.HomeActivity;
import com.tormevel.utilities.Interface_LoginComplete;
import com.tormevel.utilities.util_Login;

import java.util.Locale;

public class LoginActivity extends Activity implements Interface_LoginComplete {
	ViewFlipper flipper; // Animation icon
	public static final String TAG = LoginActivity.class.getSimpleName();

	Button mLoginButton;
	EditText mUsername;
	EditText mPassword;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.login);

		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			// finish() only schedules the activity to close and does not return, so the view setup
			// below still runs when forceLogout is true.
			boolean logout = extras.getBoolean("forceLogout", false);
			if (logout) {

				finish();

			}
		}
		flipper = (ViewFlipper) findViewById(R.id.flipper);
		flipper.setDisplayedChild(1);

		// CREATE UI ...............

		mUsername = (EditText) findViewById(R.id.customer_id);
		mPassword = (EditText) findViewById(R.id.customer_passcode);

		mLoginButton = (Button) findViewById(R.id.customer_setup_button);
		mLoginButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Trimming rejects whitespace-only input: a username of three spaces trims to
				// length 0 and shows the toast.
				if (mUsername.getText().toString().trim().length() == 0) {
					Toast.makeText(getApplication(),
							"Username cannot be empty", Toast.LENGTH_SHORT)
							.show();
					mUsername.requestFocus();
				} else if (mPassword.getText().toString().trim().length() == 0) {
					Toast.makeText(getApplication(),
							"Password cannot be empty", Toast.LENGTH_SHORT)
							.show();
					mPassword.requestFocus();
				} else {
					// The username is trimmed and lowercased with the default locale, but the
					// password is sent exactly as typed, so a password entered as " abc " keeps
					// its spaces.
					String username = mUsername.getText().toString().trim()
							.toLowerCase(Locale.getDefault());
					String password = mPassword.getText().toString();

					if ((username.length() > 0) && (password != null)) {

						flipper.setDisplayedChild(0);
						util_Login mTaskLogin = new util_Login(LoginActivity.this,
								username,  password);
						mTaskLogin.execute();

					} else {
					}
				}
			}
		});

		return;
	} // End onCreate

	@Override
	public void loginResult(Boolean result) {
		
		Log.i("LOG","in");
		// Runs for both outcomes, so a failed login shows child 1 again.
		flipper.setDisplayedChild(1);
		if (result) {
			
		
			// login success
			Intent i = new Intent(this, HomeActivity.class);
			startActivity(i);
			finish();

		} else {
			
		}

	}



}
