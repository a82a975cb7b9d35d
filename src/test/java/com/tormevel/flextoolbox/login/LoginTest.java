/*
 * Drives the login form through its two fields and its button. Each empty field must raise its own
 * toast; a rejected password must leave the form showing flipper child 1 with no stored session
 * and nothing started; accepted credentials must store a session and open Home. AsyncTask work
 * runs inline and the main looper is idled after each click, so every submission completes before
 * the assertions.
 */
package com.tormevel.flextoolbox.login;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ViewFlipper;
import com.tormevel.flexlibrary.content.model.utilities.Session;
import com.tormevel.flextoolbox.R;
import com.tormevel.flextoolbox.ui.HomeActivity;
import com.tormevel.utilities.util_Persist;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.util.concurrent.InlineExecutorService;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {
	private final Application app = RuntimeEnvironment.getApplication();

	/**
	 * Fills both fields, clicks setup, then idles the main looper so posted results (toasts,
	 * flipper changes, activity starts) are applied before the caller checks them.
	 */
	private static void submit(LoginActivity a, String user, String pass) {
		((EditText) a.findViewById(R.id.customer_id)).setText(user);
		((EditText) a.findViewById(R.id.customer_passcode)).setText(pass);
		a.findViewById(R.id.customer_setup_button).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	// Empty fields and a wrong password keep the form; good credentials store the session and open Home.
	@Test
	public void loginChecksFieldsAndCredentials() {
		ShadowPausedAsyncTask.overrideExecutor(new InlineExecutorService());
		LoginActivity a = Robolectric.buildActivity(LoginActivity.class).setup().get();
		// A single space must count as empty, so the form is expected to trim input before
		// checking it.
		submit(a, " ", "pass123");
		assertEquals("Username cannot be empty", ShadowToast.getTextOfLatestToast());
		submit(a, "jsmith", " ");
		assertEquals("Password cannot be empty", ShadowToast.getTextOfLatestToast());
		submit(a, "jsmith", "wrong");
		assertEquals(1, ((ViewFlipper) a.findViewById(R.id.flipper)).getDisplayedChild());
		assertFalse(a.isFinishing());
		assertNull(shadowOf(app).getNextStartedActivity());
		// eid 0 means no session was written by the failed attempt.
		assertEquals(0, util_Persist.retrieveSession(app).getSession_eid());

		// Expected expiry is taken before the login; the check below allows 60 s either way for
		// the time the login takes.
		long hour = System.currentTimeMillis() + 3600000;
		// Surrounding spaces and capitals must not prevent an accepted login.
		submit(a, " JSmith ", "pass123");
		Session s = util_Persist.retrieveSession(app);
		assertEquals(2, s.getSession_eid());
		// The stored permissions must map TTX to level 3 for this user.
		assertEquals(Integer.valueOf(3), s.getSession_permissions().get("TTX"));
		assertTrue(Math.abs(s.getSession_timeout() - hour) < 60000);
		Intent home = shadowOf(app).getNextStartedActivity();
		assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
		assertTrue(a.isFinishing());
	}
}
