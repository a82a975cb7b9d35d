/*
 * Tests the ToolboxStart screen: its project, presenter and library pickers, its date choice and
 * its save. session stores a one-hour session at TTX level 3 for a given employee, start builds
 * the activity and drains the main looper, and pick opens a picker dialog, filters it and selects
 * the first match. Saves are checked through the started intent and through the upload and check
 * rows read back with Helper_UP_Toolbox and Helper_UP_ToolboxChecks. session and pick are public
 * static so ToolboxViewAttendanceTest can reuse them.
 */
package com.tormevel.flextoolbox.ui;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;

import com.tormevel.flexlibrary.content.helper.upload.training.Helper_UP_Toolbox;
import com.tormevel.flexlibrary.content.helper.upload.training.Helper_UP_ToolboxChecks;
import com.tormevel.flexlibrary.content.model.data.Employee;
import com.tormevel.flexlibrary.content.model.data.Project;
import com.tormevel.flexlibrary.content.model.upload.UP_TTX_Check;
import com.tormevel.flexlibrary.content.model.upload.UP_TTX_Toolbox;
import com.tormevel.flexlibrary.content.model.utilities.Session;
import com.tormevel.flextoolbox.R;
import com.tormevel.flextoolbox.ui.doToolbox.ToolboxView;
import com.tormevel.utilities.util_Persist;

import java.util.Calendar;
import java.util.HashMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ToolboxStartTest {

	/**
	 * Overwrites the stored session: user group 1, no listed projects, TTX level 3, expiring an
	 * hour from now.
	 */
	public static void session(int eid) {
		Session s = new Session();
		s.setSession_eid(eid);
		s.setSession_usergroup(1);
		HashMap<String, Integer> p = new HashMap<>();
		p.put("TTX", 3);
		s.setSession_permissions(p);
		s.setSession_projectsAvailable(new int[0]);
		s.setSession_timeout(System.currentTimeMillis() + 3600000);
		util_Persist.storeSession(RuntimeEnvironment.getApplication(), s);
	}

	static ActivityController<ToolboxStart> start(int eid) {
		session(eid);
		ActivityController<ToolboxStart> c = Robolectric.buildActivity(ToolboxStart.class).setup();
		// Idling after setup runs the work the activity posts while loading, so toasts and list
		// contents are in place before the test reads them.
		shadowOf(Looper.getMainLooper()).idle();
		return c;
	}

	/**
	 * Buttons open their picker with a click; a Spinner is opened with a touch-down event. The
	 * latest dialog must be the picker: its filter text is set, the filtered list must hold
	 * exactly rows entries, and the first is clicked only when rows > 0, so with 0 nothing is
	 * selected.
	 */
	public static ListView pick(View v, String filter, int rows) {
		if (!(v instanceof Spinner)) v.performClick();
		else v.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, 0, 0, 0));
		Dialog d = ShadowDialog.getLatestDialog();
		((EditText) d.findViewById(R.id.filter_text)).setText(filter);
		ListView lv = d.findViewById(R.id.listView);
		assertEquals(rows, lv.getAdapter().getCount());
		if (rows > 0) lv.performItemClick(lv.getAdapter().getView(0, null, lv), 0, 0);
		shadowOf(Looper.getMainLooper()).idle();
		return lv;
	}

	// Save refuses a missing presenter (no projects), then a missing topic; nothing opens.
	@Test
	public void saveChecksPresenterThenTopic() {
		ToolboxStart a = start(1).get();
		// Employee 1 has no projects, so the start-up toast reports that and no presenter is
		// available.
		assertEquals("No projects ", ShadowToast.getTextOfLatestToast());
		a.saveButton.performClick();
		assertEquals("No Preseter Selected", ShadowToast.getTextOfLatestToast());
		a = start(2).get();
		// Employee 2 starts with project 10 selected.
		assertEquals(10, ((Project) a.mProject.getSelectedItem()).getProjectid());
		a.saveButton.performClick();
		assertEquals("No Topic Enteres", ShadowToast.getTextOfLatestToast());
		// Neither refusal starts an activity or closes the screen.
		assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
		assertFalse(a.isFinishing());
	}

	// Project, presenter and topic pickers with filters, date picker, save with library
	// checks, also after leaving and returning.
	@Test
	public void fullSaveOpensToolboxView() {
		ActivityController<ToolboxStart> run = start(2);
		ToolboxStart a = run.get();
		// The draft already has a row id before saving; the saved upload must keep that id rather
		// than get a new one.
		int id = a._activeTransaction;
		// Filtering by "river" leaves only project 11, which has a single presenter.
		pick(a.mProject, "river", 1);
		assertEquals(11, ((Project) a.mProject.getSelectedItem()).getProjectid());
		assertEquals(1, a.mPresenter.getCount());
		// An empty filter shows both projects; choosing the first switches back to 10 and reloads
		// presenters with employee 2 first.
		pick(a.mProject, "", 2);
		assertEquals(10, ((Project) a.mProject.getSelectedItem()).getProjectid());
		assertEquals(2, ((Employee) a.mPresenter.getSelectedItem()).getEmployeeId());
		// A partial filter leaves one presenter, employee 3.
		pick(a.mPresenter, "jon", 1);
		assertEquals(3, ((Employee) a.mPresenter.getSelectedItem()).getEmployeeId());
		// A library pick fills the topic field with the entry's name.
		pick(a.selectFromLibrary, "height", 1);
		assertEquals("Working at Height", a.mName.getText().toString());
		// Pausing and resuming between steps must keep every choice made so far.
		run.pause().resume();
		a.dateButton.performClick();
		DatePickerDialog dp = (DatePickerDialog) ShadowDialog.getLatestDialog();
		// The month argument is zero-based, matching how Calendar.MONTH is read below.
		dp.updateDate(2024, 2, 15);
		// Calling onClick with BUTTON_POSITIVE delivers the chosen date the way a confirm tap
		// would.
		dp.onClick(dp, DialogInterface.BUTTON_POSITIVE);
		a.saveButton.performClick();
		Intent i = shadowOf(a).getNextStartedActivity();
		assertEquals(ToolboxView.class.getName(), i.getComponent().getClassName());
		assertEquals(100, i.getIntExtra("ttx_type", 0));
		assertEquals(id, i.getIntExtra("lttxid", 0));
		assertTrue(a.isFinishing());
		UP_TTX_Toolbox t = Helper_UP_Toolbox.getToolbox(a, id);
		assertEquals(2, t.getOwner());
		assertEquals(10, t.getProjectid());
		assertEquals(3, t.getPresenter());
		assertEquals("Working at Height", t.getTopic());
		assertEquals(50, t.getLibid());
		Calendar cal = Calendar.getInstance();
		// The stored date is in seconds, so it is multiplied by 1000 for Calendar; fields are read
		// in the default time zone.
		cal.setTimeInMillis(t.getDate() * 1000);
		assertEquals(2024, cal.get(Calendar.YEAR));
		assertEquals(2, cal.get(Calendar.MONTH));
		assertEquals(15, cal.get(Calendar.DAY_OF_MONTH));
		// The library entry's three checks must be copied in order with ids 60, 61 and 62.
		UP_TTX_Check[] c = Helper_UP_ToolboxChecks.getChecks(a, id, true);
		assertEquals(3, c.length);
		for (int k = 0; k < 3; k++)
			assertEquals(60 + k, c[k].getCheckid());
	}

	// A topic typed after a library pick is saved without the library id or its checks.
	@Test
	public void typedTopicDropsLibraryPick() {
		ToolboxStart a = start(2).get();
		pick(a.selectFromLibrary, "height", 1);
		// Editing the topic after a library pick must clear the pick: libid 0 and no checks
		// copied.
		a.mName.setText("Ladder check");
		a.saveButton.performClick();
		UP_TTX_Toolbox t = Helper_UP_Toolbox.getToolbox(a, a._activeTransaction);
		assertEquals("Ladder check", t.getTopic());
		assertEquals(0, t.getLibid());
		assertEquals(0, Helper_UP_ToolboxChecks.getChecks(a, t.getLocalId(), true).length);
	}

	// A category permission limits the projects (and the picker's filter) to that category.
	@Test
	public void categoryPermissionLimitsProjects() {
		ToolboxStart a = start(5).get();
		// Employee 5's category permission leaves two projects, neither of them project 10.
		assertEquals(2, a.mProject.getCount());
		for (int k = 0; k < 2; k++)
			assertNotEquals(10, ((Project) a.mProject.getItemAtPosition(k)).getProjectid());
		pick(a.mProject, "river", 1);
		assertEquals(11, ((Project) a.mProject.getSelectedItem()).getProjectid());
		// "north" matches nothing within the category, so pick asserts an empty list and selects
		// nothing.
		pick(a.mProject, "north", 0);
	}

	// Recreation brings the same draft back (row id, project, topic).
	@Test
	public void recreateKeepsDraft() {
		ActivityController<ToolboxStart> c = start(2);
		ToolboxStart a = c.get();
		int id = a._activeTransaction;
		pick(a.mProject, "river", 1);
		a.mName.setText("Scaffold check");
		// recreate destroys and rebuilds the activity through saved state; c.get() then returns
		// the new instance.
		c.recreate();
		shadowOf(Looper.getMainLooper()).idle();
		a = c.get();
		assertEquals(id, a._activeTransaction);
		assertEquals("Scaffold check", a.mName.getText().toString());
		assertEquals(11, ((Project) a.mProject.getSelectedItem()).getProjectid());
		// The rebuild must not have inserted a second draft row.
		assertNull(Helper_UP_Toolbox.getToolbox(a, id + 1));
	}
}
