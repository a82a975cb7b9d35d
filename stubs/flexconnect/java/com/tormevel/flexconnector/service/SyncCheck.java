// A small stand-in for the FlexConnect app's sync-check service, written for this project's tests.
// doCheck counts the sync rows still to do (status 1 and due, or next time reached), marks them done
// (due 0, lastsync now, next in an hour) and returns how many there were.
package com.tormevel.flexconnector.service;

import android.app.Service;
import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.os.IBinder;
import com.tormevel.flexconnector.SyncCheckService;

public class SyncCheck extends Service {

	static final Uri SYNC = Uri.parse("content://com.tormevel.flexconnector.sync");

	private final SyncCheckService.Stub binder = new SyncCheckService.Stub() {
		@Override
		public int doCheck(int control) {
			long now = System.currentTimeMillis();
			ContentValues done = new ContentValues();
			done.put("due", 0);
			done.put("lastsync", now);
			done.put("next", now + 3600000);
			return getContentResolver().update(SYNC, done, "status = 1 AND (due = 1 OR next <= ?)",
					new String[] { String.valueOf(now) });
		}
	};

	@Override
	public IBinder onBind(Intent intent) {
		return binder;
	}
}
