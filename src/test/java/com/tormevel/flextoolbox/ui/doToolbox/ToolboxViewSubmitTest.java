/*
 * Covers submitting a toolbox: the confirm dialog, the conditions that block it, and what a
 * completed submit leaves behind. option sets an option's value by name in the options table.
 * submit opens the activity, clicks side-menu row 7 and presses the dialog's positive button.
 * pushed scans the broadcasts Robolectric recorded for a pushItem action with syncTYPE up_toolbox,
 * which tells whether the toolbox was sent on for sync.
 */
package com.tormevel.flextoolbox.ui.doToolbox;

import static com.tormevel.flextoolbox.ui.doToolbox.ToolboxViewScreensTest.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.widget.ListView;
import com.tormevel.flexlibrary.content.helper.upload.training.Helper_UP_Toolbox;
import com.tormevel.flexlibrary.content.model.upload.UP_TTX_Toolbox;
import com.tormevel.flextoolbox.R;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ToolboxViewSubmitTest {
	static void option(String name, String value) {
		ContentValues v = new ContentValues();
		v.put("value", value);
		// Only updates an existing row; a name with no row matches nothing and nothing is stored.
		app().getContentResolver().update(Uri.parse("content://com.tormevel.flexconnector.options"), v, "name=?", new String[] { name });
	}

	// Submit from the side menu and answer YES
	static ToolboxView submit(int type, int id) throws Exception {
		ToolboxView a = open(type, id).get();
		ListView m = a.findViewById(R.id.menu_list);
		// Clicks row 7 by position and id, without a row view.
		m.performItemClick(null, 7, 7);
		idle();
		((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		return a;
	}

	static boolean pushed() {
		// Every broadcast sent so far is recorded, including any from earlier in the same test.
		for (Intent i : shadowOf(app()).getBroadcastIntents())
			if ("com.tormevel.flexconnector.pushItem".equals(i.getAction()) && "up_toolbox".equals(i.getStringExtra("syncTYPE")))
				return true;
		return false;
	}

	// Presenter signature required only when TTX_presentorManditory is "1"
	@Test
	public void presenterSignatureMandatory() throws Exception {
		option("TTX_presentorManditory", "1");
		int id = local(1600000000L);
		ToolboxView a = open(100, id).get();
		a.processAction(2003);
		assertEquals("Presenter signature mandatory", ShadowToast.getTextOfLatestToast());
		assertNull(ShadowAlertDialog.getLatestDialog());
		UP_TTX_Toolbox t = Helper_UP_Toolbox.getToolbox(app(), id);
		// Any non-empty stored presenter_signature lets the second submit reach the dialog.
		t.setPresenter_signature("iVBORw0KGgo=");
		Helper_UP_Toolbox.Update(app(), t);
		a.processAction(2003);
		assertTrue(ShadowAlertDialog.getLatestDialog().isShowing());
	}

	// A future date is refused, nothing completed or pushed, screen stays; once the date is
	// mended, submitting again completes, pushes and closes
	@Test
	public void futureDateRefused() throws Exception {
		// Epoch seconds one day (86400 s) after now.
		int id = local(System.currentTimeMillis() / 1000 + 86400);
		ToolboxView a = submit(100, id);
		assertEquals("Cannot send with future date", ShadowToast.getTextOfLatestToast());
		assertEquals(0, Helper_UP_Toolbox.getToolbox(app(), id).getCompleted());
		assertFalse(pushed());
		assertFalse(a.isFinishing());
		UP_TTX_Toolbox t = Helper_UP_Toolbox.getToolbox(app(), id);
		// Moves the date into the past so the still open screen can submit again.
		t.setDate(1600000000L);
		Helper_UP_Toolbox.Update(app(), t);
		a.processAction(2003);
		((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		assertEquals(1, Helper_UP_Toolbox.getToolbox(app(), id).getCompleted());
		assertTrue(pushed());
		assertTrue(a.isFinishing());
	}

	// A local toolbox is completed, pushed and closed
	@Test
	public void submitLocal() throws Exception {
		int id = local(1600000000L);
		ToolboxView a = submit(100, id);
		assertEquals(1, Helper_UP_Toolbox.getToolbox(app(), id).getCompleted());
		assertTrue(pushed());
		assertTrue(a.isFinishing());
	}

	// Server talk 70: local copy completed, talk status 3, pushed, closed
	@Test
	public void submitServerTalk() throws Exception {
		ToolboxView a = submit(200, 70);
		// The completed flag lands on the local copy found by masterid 70, while the talk's own
		// row in toolboxtalks gets status 3.
		assertEquals(1, (int) rows("up_toolbox", "masterid=?", 70).get(0).getAsInteger("completed"));
		List<ContentValues> talk = rows("toolboxtalks", "toolboxid=?", 70);
		assertEquals(3, (int) talk.get(0).getAsInteger("status"));
		assertTrue(pushed());
		assertTrue(a.isFinishing());
	}
}
