package com.tormevel.utilities;

import android.content.Context;

/**
 * Records the crash time under "APP_CRASH" (read by CGAApp), then hands the crash on to the
 * default handler it replaced.
 */
public class CrashErrorReporter implements Thread.UncaughtExceptionHandler {

	private final Context context;
	private final Thread.UncaughtExceptionHandler defaultHandler;

	public CrashErrorReporter(Context context) {
		this.context = context;
		this.defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
	}

	@Override
	public void uncaughtException(Thread thread, Throwable ex) {
		util_Persist.storeLong(context, "APP_CRASH", System.currentTimeMillis());
		// A plain JVM may have no default handler.
		if (defaultHandler != null)
			defaultHandler.uncaughtException(thread, ex);
	}

}
