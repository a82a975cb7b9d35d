/*
 * Tests ToolboxView opened on a local upload (type 100): its home screen, side menu and attendance
 * screens. Before each test a session for employee 2 is stored, the static ActiveFragment is reset
 * to 0, an upload for project 10 with library 50 is saved, and the activity is opened on that
 * upload. processAction with codes 2002, 2223 and 2224 switches screens directly; helpers read the
 * current content fragment after draining the looper and count the attendance rows held for the
 * upload.
 */
package com.tormevel.flextoolbox.ui.doToolbox;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.tormevel.flexlibrary.content.helper.upload.training.Helper_UP_Toolbox;
import com.tormevel.flexlibrary.content.helper.upload.training.Helper_UP_ToolboxAttendance;
import com.tormevel.flexlibrary.content.model.upload.UP_TTX_Attendance;
import com.tormevel.flexlibrary.content.model.upload.UP_TTX_Toolbox;
import com.tormevel.flexlibrary.content.provider.upload.Push_TTX_Attendance;
import com.tormevel.flextoolbox.R;
import com.tormevel.flextoolbox.ui.ToolboxStartTest;
import com.tormevel.flextoolbox.ui.doToolbox.View.*;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class ToolboxViewAttendanceTest {
	Context app = RuntimeEnvironment.getApplication();
	ToolboxView a;
	int id;

	@Before
	public void open() {
		ToolboxStartTest.session(2);
		// A static field can keep its value between tests run in the same class loader, so it is
		// reset to 0 before each one.
		ReflectionHelpers.setStaticField(ToolboxView.class, "ActiveFragment", 0L);
		UP_TTX_Toolbox t = new UP_TTX_Toolbox();
		t.setOwner(2);
		t.setProjectid(10);
		t.setPresenter(2);
		t.setTopic("Ladder Safety");
		t.setLibid(50);
		t.setDate(1700000000L);
		// parseId reads the new upload's local id from the inserted URI.
		id = (int) ContentUris.parseId(Helper_UP_Toolbox.Save(app, t));
		Intent i = new Intent(app, ToolboxView.class).putExtra("ttx_type", 100).putExtra("lttxid", id);
		a = Robolectric.buildActivity(ToolboxView.class, i).setup().get();
	}

	/**
	 * Drains the main looper first so fragment transactions committed by a click or processAction
	 * have run before the lookup.
	 */
	Fragment content() {
		shadowOf(Looper.getMainLooper()).idle();
		return a.getSupportFragmentManager().findFragmentById(R.id.content_frame);
	}

	/**
	 * The attendee list is the first child of the content fragment's root view.
	 */
	ListView list() {
		return (ListView) ((ViewGroup) content().getView()).getChildAt(0);
	}

	String text(View v, int res) {
		return ((TextView) v.findViewById(res)).getText().toString();
	}

	/**
	 * Records an attendee for this upload; company 0 rows are marked submitted and company rows
	 * are not, which the status icons then reflect.
	 */
	int attend(int eid, int company) {
		UP_TTX_Attendance r = new UP_TTX_Attendance();
		r.setLcId(id);
		r.setEid(eid);
		r.setCompany(company);
		r.setSubmitted(company == 0 ? 1 : 0);
		return (int) ContentUris.parseId(Helper_UP_ToolboxAttendance.Save(app, r));
	}

	int rows() {
		Cursor c = app.getContentResolver().query(Push_TTX_Attendance.CONTENT_URI, null, "lcid=?", new String[] { id + "" }, null);
		int n = c.getCount();
		c.close();
		return n;
	}

	/**
	 * Picks the single match for filter in the given spinner's picker.
	 */
	void pick(int spinner, String filter) {
		ToolboxStartTest.pick(a.findViewById(spinner), filter, 1);
	}

	// Home header and content; one menu entry per screen; Back returns home.
	@Test
	public void homeAndSideMenu() {
		// The home screen shows the upload's topic, project and presenter, and loads talk content
		// for library 50 into the WebView.
		assertTrue(content() instanceof ToolboxHome);
		View v = a.findViewById(R.id.content_frame);
		assertEquals("Ladder Safety", text(v, R.id.text_jobname));
		assertEquals("North Site[NS-01]", text(v, R.id.text_project));
		assertEquals("Smith, John", text(v, R.id.text_assignedto));
		assertTrue(shadowOf((WebView) v.findViewById(R.id.talk_content)).getLastLoadDataWithBaseURL().data.contains("harness"));
		ListView menu = a.findViewById(R.id.menu_list);
		// Menu positions in order; a null entry opens an alert instead of a screen, which is
		// checked and dismissed.
		Class<?>[] screens = { ToolboxHome.class, Toolbox_Attendees.class, ManualAttendance.class, null,
				SectionQuestions.class, PresenterSignature.class, GeneralComment.class, null };
		assertEquals(screens.length, menu.getCount());
		for (int k = 0; k < screens.length; k++) {
			menu.performItemClick(null, k, k);
			if (screens[k] != null)
				assertEquals(screens[k], content().getClass());
			else {
				AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
				assertTrue(d.isShowing());
				d.dismiss();
			}
		}
		menu.performItemClick(null, 1, 1);
		assertTrue(content() instanceof Toolbox_Attendees);
		// Back away from home returns false and must put ToolboxHome back in the content frame.
		assertFalse(a.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		assertTrue(content() instanceof ToolboxHome);
	}

	// Manual add of an employee opens signing; again goes to the list; a subcontractor of a
	// company, again (recorded: the list, no row); back to Employee after a company adds company 0.
	@Test
	public void manualAttendance() {
		// The same employee added twice: the first pass saves a row and opens signing with its
		// local id, the second goes to the list and leaves one row.
		for (int k = 0; k < 2; k++) {
			a.processAction(2223);
			content();
			pick(R.id.employee_spinner, "smi");
			a.findViewById(R.id.icon_save).performClick();
			UP_TTX_Attendance r = Helper_UP_ToolboxAttendance.getEmployeeCourse(app, id, 0, 2, true);
			Fragment f = content();
			assertEquals(k == 0 ? EmployeeSignature.class : Toolbox_Attendees.class, f.getClass());
			if (k == 0) assertEquals(r.getLocalId(), f.getArguments().getInt("localID"));
		}
		assertEquals(1, rows());
		// k 0 adds a company worker and opens signing; k 1 repeats him and lands on the list with
		// no new row; k 2 picks the company, switches back to option 0 and adds employee 3.
		for (int k = 0; k < 3; k++) {
			a.processAction(2223);
			content();
			Spinner option = a.findViewById(R.id.spinner_option);
			// Option 1 switches to the subcontractor form; idling applies the fragment change
			// before the picker is used.
			option.setSelection(1);
			content();
			pick(R.id.subcontractor_spinner, "acme");
			if (k == 2) option.setSelection(0);
			content();
			pick(R.id.employee_spinner, k < 2 ? "tate" : "jones");
			a.findViewById(R.id.icon_save).performClick();
			assertEquals(k == 1 ? Toolbox_Attendees.class : EmployeeSignature.class, content().getClass());
			// Row count: 2 after the first company add, unchanged on the repeat, 3 after employee
			// 3.
			assertEquals(k < 2 ? 2 : 3, rows());
		}
		// Company 30 with employee 40, and employee 3 under company 0, must both be recorded.
		assertNotNull(Helper_UP_ToolboxAttendance.getEmployeeCourse(app, id, 30, 40, true));
		assertNotNull(Helper_UP_ToolboxAttendance.getEmployeeCourse(app, id, 0, 3, true));
	}

	// Rows show company, name, job title, status; tap opens signing; remove deletes the row;
	// a row whose person is unknown shows no one, even in a recycled row.
	@Test
	public void attendeeList() {
		// An own employee (submitted) and a company worker (not submitted).
		int own = attend(3, 0);
		attend(40, 30);
		a.processAction(2002);
		content();
		ListView lv = list();
		// The first column shows the employee code for own staff and the company name for
		// subcontractors.
		String[][] want = { { "EMP-0003", "Jones, Bob", "Labourer" }, { "Acme Scaffolding", "Tate, Sam", "Scaffolder" } };
		int[] status = { R.drawable.icon_tick, R.drawable.icon_close };
		for (int k = 0; k < 2; k++) {
			View row = lv.getChildAt(k);
			assertEquals(want[k][0], text(row, R.id.employee_companyid));
			assertEquals(want[k][1], text(row, R.id.employee_name));
			assertEquals(want[k][2], text(row, R.id.employee_jobtitle));
			// Submitted rows must show the tick, others the close icon.
			assertEquals(status[k], shadowOf(((ImageView) row.findViewById(R.id.list_status)).getDrawable()).getCreatedFromResId());
		}
		shadowOf(lv).performItemClick(0);
		Fragment f = content();
		assertTrue(f instanceof EmployeeSignature);
		assertEquals(own, f.getArguments().getInt("localID"));
		a.processAction(2002);
		lv = list();
		// Removing row 1 deletes only the company worker's row; the own row stays.
		lv.getChildAt(1).findViewById(R.id.list_button_remove).performClick();
		assertEquals(1, rows());
		assertNotNull(Helper_UP_ToolboxAttendance.getID(app, own));
		assertEquals(1, (list()).getCount());
		// Eid 999 has no employee record.
		attend(999, 0);
		a.processAction(2002);
		lv = list();
		// Rebuilding position 1 from row 0's view must still hide the person wrapper, so earlier
		// content is not left showing.
		View row = lv.getAdapter().getView(1, lv.getChildAt(0), lv);
		assertEquals(View.GONE, row.findViewById(R.id.employee_wrapper).getVisibility());
	}

	// Add all, confirmed, adds the project's active employees not yet recorded.
	@Test
	public void addAllSkipsRecorded() {
		attend(3, 0);
		a.processAction(2224);
		// Action 2224 asks for confirmation first; only the positive button adds attendees.
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		assertTrue(content() instanceof Toolbox_Attendees);
		// Employee 3 was already recorded, so only employee 2 is added, giving two rows, and
		// employee 4 is not added.
		assertEquals(2, rows());
		assertNotNull(Helper_UP_ToolboxAttendance.getEmployeeCourse(app, id, 0, 2, true));
		assertNull(Helper_UP_ToolboxAttendance.getEmployeeCourse(app, id, 0, 4, true));
	}
}
