/*
 * Drives ToolboxView with NFC tag intents and checks, through the provider rows, which cards add
 * attendance and which are refused with a toast. Each test opens the activity with the shared open
 * helper. Options are changed with option before the scan they should affect. scan sends an NDEF
 * intent to the running activity, lets the main looper run, then reads the fragment in
 * content_frame, so its result is the screen the app switched to.
 */
package com.tormevel.flextoolbox.ui.doToolbox;

import static com.tormevel.flextoolbox.ui.doToolbox.ToolboxViewScreensTest.*;
import static com.tormevel.flextoolbox.ui.doToolbox.ToolboxViewSubmitTest.option;
import static org.junit.Assert.*;

import android.content.ContentValues;
import android.content.Intent;
import android.nfc.NdefMessage;
import android.nfc.NdefRecord;
import android.nfc.NfcAdapter;
import android.os.Parcelable;
import com.tormevel.flextoolbox.R;
import com.tormevel.flextoolbox.ui.doToolbox.View.EmployeeSignature;
import com.tormevel.flextoolbox.ui.doToolbox.View.Toolbox_Attendees;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ToolboxViewNfcTest {
	// Delivers a card "<customer><type><16-digit id>" and returns the fragment then shown
	static Object scan(ActivityController<ToolboxView> c, String customer, String type, int id) {
		// A single text record: customer, two-character type, then the id zero-padded to sixteen
		// digits, e.g. id 3 becomes fifteen zeros followed by 3.
		NdefMessage m = new NdefMessage(NdefRecord.createTextRecord("en", customer + type + String.format("%016d", id)));
		// newIntent hands the intent to the already created activity instead of starting a new
		// one; the message travels in the standard EXTRA_NDEF_MESSAGES Parcelable array.
		c.newIntent(new Intent(NfcAdapter.ACTION_NDEF_DISCOVERED).putExtra(NfcAdapter.EXTRA_NDEF_MESSAGES, new Parcelable[] { m }));
		// Idling first lets a posted fragment change finish, so the lookup below sees the new
		// screen.
		idle();
		return c.get().getSupportFragmentManager().findFragmentById(R.id.content_frame);
	}

	static final String OWN = "A1B2C3D4E5F60718";

	// Own employee card adds an NFC attendee and opens signing; a second scan finds the row
	@Test
	public void ownEmployeeCard() throws Exception {
		// A past-dated local toolbox; its id is both the lttxid extra and the lcid the attendance
		// rows are matched on.
		int id = local(1600000000L);
		ActivityController<ToolboxView> c = open(100, id);
		assertTrue(scan(c, OWN, "01", 3) instanceof EmployeeSignature);
		List<ContentValues> r = rows("up_toolboxattendance", "lcid=?", id);
		assertEquals(1, r.size());
		assertEquals("3 0 1", r.get(0).getAsString("employeeid") + " " + r.get(0).getAsString("company") + " " + r.get(0).getAsString("nfc"));
		// After action 2001, a second scan of the same card must reach signing again without
		// inserting a duplicate row.
		c.get().processAction(2001);
		idle();
		assertTrue(scan(c, OWN, "01", 3) instanceof EmployeeSignature);
		// Unfiltered count, so no row was added for any toolbox.
		assertEquals(1, rows("up_toolboxattendance", null).size());
	}

	// Subcontractor card with and without TTX_externals; wrong customer; equipment tag
	@Test
	public void subcontractorAndRefusedCards() throws Exception {
		int id = local(1600000000L);
		ActivityController<ToolboxView> c = open(100, id);
		// Type 03 is stored with company 30 where the employee card got 0, and still leads to
		// signing.
		assertTrue(scan(c, OWN, "03", 40) instanceof EmployeeSignature);
		List<ContentValues> r = rows("up_toolboxattendance", "lcid=?", id);
		assertEquals("40 30 1", r.get(0).getAsString("employeeid") + " " + r.get(0).getAsString("company") + " " + r.get(0).getAsString("nfc"));
		option("TTX_externals", "0");
		// Same card type, new id 41, now refused because the option was turned off.
		scan(c, OWN, "03", 41);
		assertEquals(" Include External Options Disabled", ShadowToast.getTextOfLatestToast());
		// Differs from the accepted card only in the customer part.
		scan(c, "B1B2C3D4E5F60718", "01", 3);
		assertEquals("Wrong Customer Card", ShadowToast.getTextOfLatestToast());
		scan(c, OWN, "02", 3);
		assertEquals("You scanned an equipment tag", ShadowToast.getTextOfLatestToast());
		// Only the first subcontractor scan wrote a row; the three refused scans added nothing.
		assertEquals(1, rows("up_toolboxattendance", null).size());
	}

	// With TTX_nfcOnly "1" a scanned attendee goes to the list, not to signing
	@Test
	public void nfcOnlySkipsSigning() throws Exception {
		option("TTX_nfcOnly", "1");
		int id = local(1600000000L);
		ActivityController<ToolboxView> c = open(100, id);
		assertTrue(scan(c, OWN, "01", 3) instanceof Toolbox_Attendees);
		// The row is still flagged as NFC-scanned although signing was skipped.
		assertEquals(1, (int) rows("up_toolboxattendance", "lcid=?", id).get(0).getAsInteger("nfc"));
	}

	// Opening server talk 70 twice copies its attendance and checks once, one hidden local copy
	@Test
	public void serverTalkCopiedOnce() throws Exception {
		// The first open copies server talk 70; the second must find that copy and not copy again,
		// which the counts below check.
		open(200, 70);
		ActivityController<ToolboxView> c = open(200, 70);
		// rows sorts by _id, so index 0 and 1 follow insertion order.
		List<ContentValues> r = rows("up_toolboxattendance", "courseid=?", 70);
		assertEquals(2, r.size());
		assertEquals("3 0", r.get(0).getAsString("employeeid") + " " + r.get(0).getAsString("company"));
		assertEquals("40 30", r.get(1).getAsString("employeeid") + " " + r.get(1).getAsString("company"));
		List<ContentValues> k = rows("up_toolboxchecks", "serverid=?", 70);
		assertEquals(3, k.size());
		assertEquals("60 61 62", k.get(0).getAsString("checkid") + " " + k.get(1).getAsString("checkid") + " " + k.get(2).getAsString("checkid"));
		List<ContentValues> t = rows("up_toolbox", null);
		assertEquals(1, t.size());
		assertEquals("70 1", t.get(0).getAsString("masterid") + " " + t.get(0).getAsString("hidden"));
		assertTrue(scan(c, OWN, "01", 3) instanceof EmployeeSignature);
		// Employee 3 already has a copied row for this talk, so scanning that card keeps the count
		// at 2.
		assertEquals(2, rows("up_toolboxattendance", null).size());
	}
}
