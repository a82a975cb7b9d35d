/*
 * Exercises HomeActivity: its gate, its pending list and its menu. Each case stores a Session
 * through util_Persist, builds the activity with Robolectric and lets a set amount of main-looper
 * time pass before reading views, the sync and push-event providers, started intents and sent
 * broadcasts. Helpers save upload rows with Helper_UP_Toolbox, build each list row from the
 * adapter and flatten a row's TextViews into one '|'-separated string. The TTX permission level
 * given to start decides which menu actions and row controls the activity allows.
 */
package com.tormevel.flextoolbox.ui;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Looper;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import com.tormevel.flexlibrary.content.helper.Helper_Sync;
import com.tormevel.flexlibrary.content.helper.data.training.Helper_ToolboxTalks;
import com.tormevel.flexlibrary.content.helper.upload.training.Helper_UP_Toolbox;
import com.tormevel.flexlibrary.content.model.upload.UP_TTX_Toolbox;
import com.tormevel.flexlibrary.content.model.utilities.Session;
import com.tormevel.flexlibrary.content.provider.upload.Push_Events;
import com.tormevel.flexlibrary.content.provider.util.Provider_Sync;
import com.tormevel.flextoolbox.R;
import com.tormevel.flextoolbox.login.LoginActivity;
import com.tormevel.flextoolbox.ui.doToolbox.ToolboxView;
import com.tormevel.flextoolbox.ui.history.ToolboxActive;
import com.tormevel.flextoolbox.utils.ConnectControl;
import com.tormevel.utilities.util_Persist;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {
	private final Application app = RuntimeEnvironment.getApplication();
	/**
	 * Controller of the last activity built by start; syncWaitThenPendingList uses it to drive
	 * lifecycle steps.
	 */
	private ActivityController<HomeActivity> ctl;

	private static void idle(long ms) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
	}

	/**
	 * Stores a session for eid with user group 1, no listed projects, the given TTX level and
	 * timeout, builds Home through full setup, then lets wait ms of main-looper time pass; the
	 * controller is kept in ctl.
	 */
	private HomeActivity start(int eid, int ttx, long timeout, long wait) {
		Session s = new Session();
		s.setSession_eid(eid);
		s.setSession_usergroup(1);
		HashMap<String, Integer> p = new HashMap<>();
		p.put("TTX", ttx);
		s.setSession_permissions(p);
		s.setSession_projectsAvailable(new int[] {});
		s.setSession_timeout(timeout);
		util_Persist.storeSession(app, s);
		HomeActivity a = (ctl = Robolectric.buildActivity(HomeActivity.class).setup()).get();
		idle(wait);
		return a;
	}

	private static long hour() {
		return System.currentTimeMillis() + 3600000;
	}

	/**
	 * Employee 2 with an hour-long session; the 2000 ms wait lets Home's start-up work finish
	 * before the list is read.
	 */
	private HomeActivity home(int ttx) {
		return start(2, ttx, hour(), 2000);
	}

	/**
	 * Builds every adapter row with no recycled view instead of reading ListView children, so rows
	 * that are not laid out on screen are included too.
	 */
	private static List<View> rows(HomeActivity a) {
		ListView l = a.findViewById(R.id.list_clear);
		List<View> r = new ArrayList<>();
		for (int i = 0; i < l.getAdapter().getCount(); i++)
			r.add(l.getAdapter().getView(i, null, l));
		return r;
	}

	/**
	 * Depth-first, each TextView's text followed by '|', so a row's fields can be matched in order
	 * as one string, for example "a|b|c|".
	 */
	private static String text(View v) {
		if (v instanceof TextView) return ((TextView) v).getText() + "|";
		String s = "";
		if (v instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) s += text(((ViewGroup) v).getChildAt(i));
		return s;
	}

	/**
	 * Saves an upload for project 11 with a fixed date in seconds and returns its local id, taken
	 * from the last path segment of the inserted URI.
	 */
	private int upload(int owner, int hidden, int completed, String topic) {
		UP_TTX_Toolbox t = new UP_TTX_Toolbox();
		t.setOwner(owner);
		t.setPresenter(owner);
		t.setProjectid(11);
		t.setTopic(topic);
		t.setDate(1700000000L);
		t.setHidden(hidden);
		t.setCompleted(completed);
		return Integer.parseInt(Helper_UP_Toolbox.Save(app, t).getLastPathSegment());
	}

	/**
	 * Idling for zero time runs the main-looper tasks already due, so a start posted by a click is
	 * recorded before it is read.
	 */
	private Intent started() {
		idle(0);
		return shadowOf(app).getNextStartedActivity();
	}

	private void assertLogin(HomeActivity a) {
		assertEquals(LoginActivity.class.getName(), started().getComponent().getClassName());
		assertTrue(a.isFinishing());
	}

	// No session, an inactive employee, an expired session on a shared device go to Login; a
	// valid one is stored extended by an hour; no FlexConnect shows the store dialog.
	@Test
	public void gateSendsToLoginOrStore() {
		// With no session stored at all, Home goes straight to Login.
		assertLogin(Robolectric.buildActivity(HomeActivity.class).setup().get());
		// eid 4 must be sent to Login even with an hour left on its session.
		assertLogin(start(4, 1, hour(), 0));
		// A timeout one millisecond in the past counts as expired.
		assertLogin(start(2, 3, System.currentTimeMillis() - 1, 0));
		start(2, 3, System.currentTimeMillis() + 60000, 0);
		// A session with one minute left is accepted and stored about an hour ahead; subtracting
		// 60000 allows for the clock moving between the two reads.
		assertTrue(util_Persist.retrieveSession(app).getSession_timeout() > hour() - 60000);
		// With the connector package removed, Home must find FlexConnect absent and show its
		// dialog.
		shadowOf(app.getPackageManager()).removePackage("com.tormevel.flexconnector");
		start(2, 3, hour(), 0);
		AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("FlexConnect Application", shadowOf(d).getTitle());
		// The neutral button is the one expected to open the store page checked below.
		d.getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
		Intent store = started();
		assertEquals(Intent.ACTION_VIEW, store.getAction());
		assertEquals("market://details?id=com.tormevel.flexconnector", store.getDataString());
	}

	// Home waits while doCheck reports due tables, also across leaving and returning, then
	// lists the user's pending talks and uploads.
	@Test
	public void syncWaitThenPendingList() {
		// Of these four uploads only the first should be listed: the others are hidden, completed
		// or owned by employee 3.
		upload(2, 0, 0, "Own Upload");
		upload(2, 1, 0, "Hidden Upload");
		upload(2, 0, 1, "Done Upload");
		upload(3, 0, 0, "Other Upload");
		// Puts the sync rows in the state that makes Home wait, both before start and again 600 ms
		// in, so the wait is still in force when checked below.
		Helper_Sync.bulkUpdateStatus(app, ConnectControl.CONNECT_ENABLE, 1);
		HomeActivity a = start(2, 3, hour(), 600);
		Helper_Sync.bulkUpdateStatus(app, ConnectControl.CONNECT_ENABLE, 1);
		idle(500);
		assertEquals("Sync in Operation\nPlease Wait", ((TextView) a.findViewById(R.id.syncText)).getText().toString());
		// While waiting, the history fragment must not be added yet.
		assertNull(a.getSupportFragmentManager().findFragmentById(R.id.history_frame));
		// A full stop and restart with saved state must let the wait carry on and complete rather
		// than stall or close the activity.
		ctl.pause().saveInstanceState(new Bundle()).stop().restart().start().resume();
		idle(1000);
		assertFalse(a.isFinishing());
		assertTrue(a.getSupportFragmentManager().findFragmentById(R.id.history_frame) instanceof ToolboxActive);
		// The expected time text is built with the same pattern from the uploads' date in
		// milliseconds, in the test's default time zone.
		String time = new SimpleDateFormat("dd MMMM\nHH:mm").format(new Date(1700000000000L));
		Cursor c = app.getContentResolver().query(Provider_Sync.CONTENT_URI, null, "due=?", new String[] { "1" }, null);
		// Once the wait ends no sync row is left with due = 1.
		assertEquals(0, c.getCount());
		c.close();
		String list = "";
		for (View r : rows(a)) list += text(r) + "\n";
		assertTrue(list, list.contains("Site|North Site|Ladder Safety|"));
		assertTrue(list, list.contains("Site|River Bridge|Own Upload|"));
		assertTrue(list, list.contains("Smith, John|"));
		assertTrue(list, list.contains(time + "|"));
		// Exactly two rows: one pending talk and the employee's own visible, incomplete upload.
		assertEquals(list, 2, rows(a).size());
		// A company logo drawable must be set once the list is shown.
		assertNotNull(((ImageView) a.findViewById(R.id.home_companylogo)).getDrawable());
	}

	/**
	 * Returns a control inside a freshly built row; its click listener acts on that row's item
	 * just as in the list.
	 */
	private View tag(HomeActivity a, int row, int id) {
		return rows(a).get(row).findViewById(id);
	}

	/**
	 * Finds the first broadcast sent with the given action since the test began, or null when none
	 * was sent.
	 */
	private Intent broadcast(String action) {
		for (Intent i : shadowOf(app).getBroadcastIntents()) if (action.equals(i.getAction())) return i;
		return null;
	}

	/**
	 * Confirms the latest alert, then idles so the work it posts has run.
	 */
	private void yes() {
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idle(0);
	}

	// A row's edit tag opens ToolboxView with the upload's local id (100) or the talk's server id (200).
	@Test
	public void editFromListOpensToolboxView() {
		// Row 0 is the local upload, so its edit must open ToolboxView with type 100 and the
		// upload's row id.
		int own = upload(2, 0, 0, "Own Upload");
		HomeActivity a = home(3);
		tag(a, 0, R.id.history_edit_tag).performClick();
		Intent i = started();
		assertEquals(ToolboxView.class.getName(), i.getComponent().getClassName());
		assertEquals(100, i.getIntExtra("ttx_type", 0));
		assertEquals(own, i.getIntExtra("lttxid", 0));
		// Row 1 is the server talk, expected to open with type 200 and id 70.
		tag(a, 1, R.id.history_edit_tag).performClick();
		i = started();
		assertEquals(200, i.getIntExtra("ttx_type", 0));
		assertEquals(70, i.getIntExtra("ttxid", 0));
	}

	// Delete shows at TTX level 3 only; YES removes an upload, or soft-deletes a talk with an event and a push.
	@Test
	public void deleteFromList() {
		int own = upload(2, 0, 0, "Own Upload");
		HomeActivity a = home(3);
		assertEquals(View.VISIBLE, tag(a, 0, R.id.history_delete_tag).getVisibility());
		// The talk's delete view is taken before the first delete and clicked after the list is
		// rebuilt; its listener still refers to talk 70.
		View talk = tag(a, 1, R.id.history_delete_tag);
		tag(a, 0, R.id.history_delete_tag).performClick();
		yes();
		assertNull(Helper_UP_Toolbox.getToolbox(app, own));
		// The upload is gone from its table and the list shrinks to the talk alone.
		assertEquals(1, rows(a).size());
		talk.performClick();
		yes();
		// Deleting a talk keeps the course row and sets its status to 0.
		assertEquals(0, Helper_ToolboxTalks.getCourse(app, 70).getStatus());
		Cursor c = app.getContentResolver().query(Push_Events.CONTENT_URI, null, "source=? AND sourceid=? AND createdby=?",
				new String[] { "TTX_Course_Delete", "70", "2" }, null);
		assertEquals(1, c.getCount());
		c.close();
		// The push broadcast must name the events upload type.
		assertEquals("up_events", broadcast("com.tormevel.flexconnector.pushItem").getStringExtra("syncTYPE"));
		assertEquals(0, rows(a).size());
		upload(2, 0, 0, "Own Upload");
		// At TTX level 1 the delete control is hidden.
		assertEquals(View.GONE, tag(home(1), 0, R.id.history_delete_tag).getVisibility());
	}

	// New toolbox opens ToolboxStart at TTX level 2+, else warns and opens nothing.
	@Test
	public void menuNewToolboxNeedsLevel2() {
		HomeActivity a = home(2);
		shadowOf(a).clickMenuItem(R.id.mnu_new_toolbox);
		assertEquals(ToolboxStart.class.getName(), started().getComponent().getClassName());
		// At level 1 the same action must show the permissions alert and start nothing.
		a = home(1);
		shadowOf(a).clickMenuItem(R.id.mnu_new_toolbox);
		assertEquals("Insufficient Permissions", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
		assertNull(started());
	}

	/**
	 * Reads the options menu from the window's panel state by reflection so the Update item's
	 * visibility can be checked as the activity last set it.
	 */
	private static boolean updateShown(HomeActivity a) {
		Object panel = ReflectionHelpers.callInstanceMethod(a.getWindow(), "getPanelState",
				ClassParameter.from(int.class, Window.FEATURE_OPTIONS_PANEL), ClassParameter.from(boolean.class, false));
		return ((Menu) ReflectionHelpers.getField(panel, "menu")).findItem(R.id.mnu_update).isVisible();
	}

	// Update makes the listed tables due, asks FlexConnect to sync, toasts; it hides while offline.
	@Test
	public void menuUpdateSyncsAndHidesOffline() {
		HomeActivity a = home(3);
		assertTrue(updateShown(a));
		shadowOf(a).clickMenuItem(R.id.mnu_update);
		assertEquals("Update Requested", ShadowToast.getTextOfLatestToast());
		assertNotNull(broadcast("com.tormevel.flexconnect.doSync"));
		Cursor c = app.getContentResolver().query(Provider_Sync.CONTENT_URI, null, "next<=?",
				new String[] { System.currentTimeMillis() + "" }, null);
		// Eleven sync rows must now have next at or before now, the tables the update marks due.
		assertEquals(11, c.getCount());
		c.close();
		idle(2000);
		// Clearing the active network and sending the connectivity broadcast must hide Update.
		shadowOf((ConnectivityManager) app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
		app.sendBroadcast(new Intent("android.net.conn.CONNECTIVITY_CHANGE"));
		idle(0);
		assertFalse(updateShown(a));
	}

	// Logout stores a cleared session, tells FlexConnect and closes Home.
	@Test
	public void menuLogout() {
		HomeActivity a = home(3);
		shadowOf(a).clickMenuItem(R.id.mnu_logout);
		// -1 is the same cleared eid that util_Session.killSession stores.
		assertEquals(-1, util_Persist.retrieveSession(app).getSession_eid());
		assertNotNull(broadcast("com.tormevel.flexconnector.EmployeeLogout"));
		assertTrue(a.isFinishing());
	}
}
