package com.tormevel.utilities;

import android.content.Context;
import android.content.Intent;
import android.nfc.NdefMessage;
import android.nfc.NdefRecord;
import android.nfc.NfcAdapter;
import android.os.Parcelable;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

/**
 * ID card tags. A card's text is 34 characters:
 *   0-15  customer id (16 characters)
 *   16-17 type: "01" own employee, "03" subcontractor employee, anything else equipment
 *   18-33 id of the employee / sub employee (16 digits, zero-padded)
 */
public class util_NFC {

	/**
	 * The text of the first NDEF text record of the scanned tag, or "" when there is none. A
	 * text record's payload is a status byte (low 6 bits: language code length), the language
	 * code, then the UTF-8 text.
	 */
	public static String readTag(Context context, Intent intent) {
		Parcelable[] messages = intent.getParcelableArrayExtra(NfcAdapter.EXTRA_NDEF_MESSAGES);
		if (messages == null)
			return "";
		for (Parcelable message : messages) {
			for (NdefRecord record : ((NdefMessage) message).getRecords()) {
				if (record.getTnf() == NdefRecord.TNF_WELL_KNOWN
						&& Arrays.equals(record.getType(), NdefRecord.RTD_TEXT)) {
					byte[] payload = record.getPayload();
					int start = 1 + (payload[0] & 0x3F);
					return new String(payload, start, payload.length - start, StandardCharsets.UTF_8);
				}
			}
		}
		return "";
	}

	public static String getCustomerFromTag(String tag) {
		return tag.substring(0, 16);
	}

	/** "" for a text too short to hold a type (it is asked before the length check). */
	public static String getTypeFromTag(String tag) {
		return tag.length() < 18 ? "" : tag.substring(16, 18);
	}

	public static int getIDFromTag(String tag) {
		return Integer.parseInt(tag.substring(18, 34));
	}

}
