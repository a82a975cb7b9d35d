package com.tormevel.flextoolbox;

import static org.junit.Assert.*;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.nfc.NdefMessage;
import android.nfc.NdefRecord;
import android.nfc.NfcAdapter;
import com.tormevel.flexlibrary.content.helper.data.Helper_Employee;
import com.tormevel.flexlibrary.content.helper.data.Helper_Project;
import com.tormevel.flexlibrary.content.helper.data.subcontractor.Helper_SubEmployee;
import com.tormevel.flexlibrary.content.helper.data.subcontractor.Helper_Subcontractor;
import com.tormevel.flexlibrary.content.helper.data.training.Helper_TTX_Library;
import com.tormevel.flexlibrary.content.model.data.Project;
import com.tormevel.flexlibrary.content.model.utilities.Session;
import com.tormevel.utilities.util_NFC;
import com.tormevel.utilities.util_Permissions;
import com.tormevel.utilities.util_Persist;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.stream.Collectors;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LibraryRulesTest {
	private final Application app = RuntimeEnvironment.getApplication();

	private static List<String> sites(Project[] p) {
		return Arrays.stream(p).map(Project::getSitename).collect(Collectors.toList());
	}

	// The pickers' text filters match the typed text within their scope, text taken as a value.
	@Test
	public void textFilters() {
		assertEquals(List.of("North Site", "River Bridge"), sites(Helper_Project.filterAllProjectsforEmployee(app, 2, "")));
		assertEquals(List.of("River Bridge"), sites(Helper_Project.filterAllProjectsforEmployee(app, 2, "rb-")));
		assertEquals(List.of(), sites(Helper_Project.filterAllProjectsforEmployee(app, 2, "depot")));
		assertEquals(List.of("East Depot", "River Bridge"), sites(Helper_Project.getAllFilterProjectsforCategory(app, 2, "e")));
		assertEquals(List.of(), sites(Helper_Project.getAllFilterProjectsforCategory(app, 1, "depot")));
		assertEquals(List.of("Jones", "Smith"), Helper_Employee.filterEmployeesForProjectId(app, 10, "o").stream()
				.map(e -> e.getSurname()).collect(Collectors.toList()));
		assertEquals(List.of("Working at Height"), Helper_TTX_Library.listAllTopicsFiltred(app, "HEIGHT").stream()
				.map(t -> t.getName()).collect(Collectors.toList()));
		assertEquals(List.of("Acme Scaffolding"), Helper_Subcontractor.filterCompany(app, "acme").stream()
				.map(s -> s.getCompanyname()).collect(Collectors.toList()));
		assertEquals(List.of("Tate"), Helper_SubEmployee.filterCompany(app, 30, "e").stream()
				.map(s -> s.getSurname()).collect(Collectors.toList()));
		assertTrue(Helper_Subcontractor.filterCompany(app, "O'Neil").isEmpty());
	}

	// A card's NDEF text record holds customer id, type and id; no NDEF message reads as "".
	@Test
	public void nfcCardParsing() {
		String card = "A1B2C3D4E5F60718" + "03" + "0000000000000041";
		NdefMessage m = new NdefMessage(NdefRecord.createUri(Uri.parse("https://x.example")),
				NdefRecord.createTextRecord("en", card));
		Intent scan = new Intent(NfcAdapter.ACTION_NDEF_DISCOVERED).putExtra(NfcAdapter.EXTRA_NDEF_MESSAGES, new NdefMessage[] { m });
		String tag = util_NFC.readTag(app, scan);
		assertEquals(card, tag);
		assertEquals("A1B2C3D4E5F60718", util_NFC.getCustomerFromTag(tag));
		assertEquals("03", util_NFC.getTypeFromTag(tag));
		assertEquals(41, util_NFC.getIDFromTag(tag));
		assertEquals("", util_NFC.readTag(app, new Intent(NfcAdapter.ACTION_NDEF_DISCOVERED)));
		assertEquals("", util_NFC.getTypeFromTag("A1B2C3D4E5F60718"));
	}

	// checkP passes at and below the stored level, not above it nor for an unknown code.
	@Test
	public void permissionLevels() {
		assertFalse(util_Permissions.checkP(app, "TTX", 1));
		Session s = new Session();
		HashMap<String, Integer> p = new HashMap<>();
		p.put("TTX", 2);
		s.setSession_permissions(p);
		s.setSession_projectsAvailable(new int[] {});
		util_Persist.storeSession(app, s);
		assertTrue(util_Permissions.checkP(app, "TTX", 2));
		assertTrue(util_Permissions.checkP(app, "TTX", 1));
		assertFalse(util_Permissions.checkP(app, "TTX", 3));
		assertFalse(util_Permissions.checkP(app, "DSE", 1));
	}
}
