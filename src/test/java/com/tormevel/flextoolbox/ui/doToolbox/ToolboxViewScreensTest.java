package com.tormevel.flextoolbox.ui.doToolbox;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Base64;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import com.tormevel.flexlibrary.content.helper.upload.training.*;
import com.tormevel.flexlibrary.content.model.upload.*;
import com.tormevel.flexlibrary.content.model.utilities.Session;
import com.tormevel.flextoolbox.R;
import com.tormevel.flextoolbox.StartApp;
import com.tormevel.flextoolbox.ui.doToolbox.View.SignaturePad;
import com.tormevel.utilities.util_Persist;
import java.time.Duration;
import java.util.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ToolboxViewScreensTest {
	static Application app() { return RuntimeEnvironment.getApplication(); }

	/**
	 * Advances the paused main looper two seconds, so posted and delayed tasks due by then run
	 * before the test continues.
	 */
	static void idle() { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2)); }

	static ActivityController<ToolboxView> open(int type, int id) throws Exception {
		Session s = new Session();
		s.setSession_eid(2);
		s.setSession_usergroup(1);
		// A mutable copy, as Map.of yields an immutable map; TTX is given level 3.
		s.setSession_permissions(new HashMap<>(Map.of("TTX", 3)));
		s.setSession_projectsAvailable(new int[0]);
		// Session expires one hour (3600000 ms) after now.
		s.setSession_timeout(System.currentTimeMillis() + 3600000);
		util_Persist.storeSession(app(), s);
		// ActiveFragment is a static long, so it would outlive one test in the same JVM; it is set
		// to 0 before every start.
		java.lang.reflect.Field f = ToolboxView.class.getDeclaredField("ActiveFragment");
		f.setAccessible(true);
		f.setLong(null, 0);
		// Type 100 passes the id as lttxid, any other type as ttxid; setup drives the activity
		// through create, start and resume.
		ActivityController<ToolboxView> c = Robolectric.buildActivity(ToolboxView.class, new Intent(app(), ToolboxView.class)
				.putExtra("ttx_type", type).putExtra(type == 100 ? "lttxid" : "ttxid", id)).setup();
		idle();
		return c;
	}

	/**
	 * date goes to setDate unchanged; callers pass epoch seconds, e.g. 1600000000 for a past date.
	 */
	static int local(long date) {
		UP_TTX_Toolbox t = new UP_TTX_Toolbox();
		t.setProjectid(10);
		t.setOwner(2);
		t.setPresenter(2);
		t.setTopic("Ladders");
		t.setLibid(50);
		t.setDate(date);
		// Save returns the new row's Uri, whose last segment is the id.
		return (int) ContentUris.parseId(Helper_UP_Toolbox.Save(app(), t));
	}

	static List<ContentValues> rows(String table, String sel, Object... args) {
		// Each argument becomes text through String.valueOf, so ints can be passed as selection
		// arguments.
		String[] a = Arrays.stream(args).map(String::valueOf).toArray(String[]::new);
		Cursor c = app().getContentResolver().query(Uri.parse("content://com.tormevel.flexconnector." + table), null, sel, a, "_id");
		List<ContentValues> l = new ArrayList<>();
		while (c.moveToNext()) {
			ContentValues v = new ContentValues();
			DatabaseUtils.cursorRowToContentValues(c, v);
			l.add(v);
		}
		c.close();
		return l;
	}

	/**
	 * Sends six events to target at the pad's window position: i 0 is ACTION_DOWN (0), i 5
	 * ACTION_UP (1), the rest ACTION_MOVE (2), at 20 px below the pad's top and stepping across
	 * it. For a 600 px pad the x offsets are 5, 105, up to 505.
	 */
	static void draw(View target, View pad) {
		int[] p = new int[2];
		pad.getLocationInWindow(p);
		long t = SystemClock.uptimeMillis();
		for (int i = 0; i <= 5; i++)
			target.dispatchTouchEvent(MotionEvent.obtain(t, t + i, i == 0 ? 0 : i == 5 ? 1 : 2, p[0] + 5 + i * pad.getWidth() / 6, p[1] + 20, 0));
		idle();
	}

	static void assertPng(String b64) {
		// Decodes with flag 0 (DEFAULT) and checks bytes 1 to 3 read PNG, as in the PNG file
		// signature.
		assertEquals("PNG", new String(Base64.decode(b64, 0), 1, 3));
	}

	// Tap an attendee, draw (menu locked while drawing), Save -> PNG signature, submitted, tick;
	// the signed attendee's pad shows the stored signature
	@Test
	public void attendeeSignature() throws Exception {
		int id = local(1600000000L);
		UP_TTX_Attendance r = new UP_TTX_Attendance();
		r.setLcId(id);
		r.setEid(3);
		Helper_UP_ToolboxAttendance.Save(app(), r);
		// The attendee is saved before open so the list the activity builds contains it.
		ToolboxView a = open(100, id).get();
		a.processAction(2002);
		idle();
		ListView list = (ListView) a.findViewById(R.id.list_clear);
		list.performItemClick(list.getChildAt(0), 0, list.getItemIdAtPosition(0));
		idle();
		assertTrue(StartApp.visibleText(a.findViewById(R.id.content_frame)).contains("Jones, Bob"));
		// Dispatched from the decor view, so the SlidingMenu also sees this horizontal drag; the
		// assertion after shows it did not open the menu.
		draw(a.getWindow().getDecorView(), a.findViewById(R.id.signature_pad));
		assertFalse(a.getSlidingMenu().isMenuShowing());
		a.findViewById(R.id.signature_save).performClick();
		idle();
		ContentValues row = rows("up_toolboxattendance", null).get(0);
		assertEquals(1, (int) row.getAsInteger("submitted"));
		assertPng(row.getAsString("signature"));
		list = (ListView) a.findViewById(R.id.list_clear);
		ImageView tick = list.getChildAt(0).findViewById(R.id.list_status);
		// Compared by constant state, since two drawables loaded from the same resource are
		// different objects.
		assertEquals(a.getDrawable(R.drawable.icon_tick).getConstantState(), tick.getDrawable().getConstantState());
		list.performItemClick(list.getChildAt(0), 0, list.getItemIdAtPosition(0));
		idle();
		// Reopening the signed attendee loads the stored signature into the pad.
		assertFalse(((SignaturePad) a.findViewById(R.id.signature_pad)).isEmpty());
	}

	// Empty pad refused, drawn signature stored on the toolbox row, back home
	@Test
	public void presenterSignature() throws Exception {
		int id = local(1600000000L);
		ToolboxView a = open(100, id).get();
		a.processAction(2006);
		idle();
		// Save on an untouched pad.
		a.findViewById(R.id.signature_save).performClick();
		assertEquals("Please sign first", ShadowToast.getTextOfLatestToast());
		assertEquals("", Helper_UP_Toolbox.getToolbox(app(), id).getPresenter_signature());
		View pad = a.findViewById(R.id.signature_pad);
		// Here the touches go straight to the pad.
		draw(pad, pad);
		a.findViewById(R.id.signature_save).performClick();
		idle();
		assertPng(Helper_UP_Toolbox.getToolbox(app(), id).getPresenter_signature());
		// No pad is left after saving, so the signing screen has closed.
		assertNull(a.findViewById(R.id.signature_pad));
	}

	// Comment saved on the toolbox row and shown again
	@Test
	public void generalComment() throws Exception {
		int id = local(1600000000L);
		ToolboxView a = open(100, id).get();
		a.processAction(2225);
		idle();
		((EditText) a.findViewById(R.id.comment_text)).setText("Wear gloves");
		a.findViewById(R.id.comment_save).performClick();
		idle();
		assertEquals("Wear gloves", Helper_UP_Toolbox.getToolbox(app(), id).getComment());
		// Reopening the comment screen must fill the field from the saved row.
		a.processAction(2225);
		idle();
		assertEquals("Wear gloves", ((EditText) a.findViewById(R.id.comment_text)).getText().toString());
	}

	// The three checks of library 50 shown by text; ticking one stores answer 1 on that row only
	@Test
	public void checks() throws Exception {
		int id = local(1600000000L);
		// Checks 60, 61 and 62 are saved for this toolbox before open.
		for (int c = 60; c < 63; c++) {
			UP_TTX_Check k = new UP_TTX_Check();
			k.setLcId(id);
			k.setCheckid(c);
			Helper_UP_ToolboxChecks.Save(app(), k);
		}
		ToolboxView a = open(100, id).get();
		a.processAction(2005);
		idle();
		ViewGroup boxes = a.findViewById(R.id.questions_list);
		String[] names = { "Harness inspected", "Anchor points checked", "Rescue plan briefed" };
		for (int i = 0; i < 3; i++)
			assertEquals(names[i], ((CheckBox) boxes.getChildAt(i)).getText().toString());
		// Ticks the second box only; the loop below expects answer 1 at row index 1 in _id order
		// and 0 elsewhere.
		boxes.getChildAt(1).performClick();
		a.findViewById(R.id.questions_save).performClick();
		idle();
		List<ContentValues> r = rows("up_toolboxchecks", "lcid=?", id);
		for (int i = 0; i < 3; i++)
			assertEquals(i == 1 ? 1 : 0, (int) r.get(i).getAsInteger("answer"));
	}
}
