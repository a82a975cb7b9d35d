/*
 * Checks app start-up under Robolectric. The launcher intent must name Splash; Splash must open
 * nothing while paused, then mark the fourteen sync rows and start Home exactly once; Home, with
 * no stored session, must end on Login. A second test checks the uncaught-exception handler the
 * application installs: it must record a crash time under APP_CRASH and pass the throwable to the
 * default handler that was in place when it was built. Both tests read state through the single
 * application object Robolectric provides.
 */
package com.tormevel.flextoolbox;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import com.tormevel.flexlibrary.content.provider.util.Provider_Sync;
import com.tormevel.flextoolbox.home.CGAApp;
import com.tormevel.flextoolbox.login.LoginActivity;
import com.tormevel.flextoolbox.ui.HomeActivity;
import com.tormevel.flextoolbox.ui.SplashActivity;
import com.tormevel.utilities.CrashErrorReporter;
import com.tormevel.utilities.util_Persist;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.util.concurrent.InlineExecutorService;
import org.robolectric.shadows.ShadowPausedAsyncTask;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
	private final Application app = RuntimeEnvironment.getApplication();

	// The launcher's Splash marks every sync table due, opens Home once, which without a
	// session goes to Login; leaving Splash within the first second opens nothing.
	@Test
	public void launcherSplashSyncsThenLoginWithoutSession() {
		// AsyncTask work runs inline on the calling thread, so background work completes during
		// the looper idles below rather than on a real executor.
		ShadowPausedAsyncTask.overrideExecutor(new InlineExecutorService());
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		assertEquals(SplashActivity.class.getName(), launch.getComponent().getClassName());
		ActivityController<SplashActivity> run = Robolectric.buildActivity(SplashActivity.class, launch).setup();
		Activity splash = run.get();
		// Paused time is 500 + 1100 ms, past the one-second mark, so a null next activity means
		// the pause cancelled the delayed start rather than it simply not having fired yet.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
		run.pause();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
		assertNull(shadowOf(app).getNextStartedActivity());
		// After resume another 1100 ms must be enough for Home to start, so the delay counts again
		// from resume and is no longer than that.
		run.resume();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
		Cursor c = app.getContentResolver().query(Provider_Sync.CONTENT_URI, null, null, null, null);
		assertEquals(14, c.getCount());
		// Multiplying due by status checks both columns in one assertion: the product is 1 only
		// when both are 1, and a 0 in either gives 0.
		while (c.moveToNext())
			assertEquals(1, c.getInt(c.getColumnIndex("due")) * c.getInt(c.getColumnIndex("status")));
		c.close();
		Intent home = shadowOf(app).getNextStartedActivity();
		assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
		assertTrue(splash.isFinishing());
		// A second read must be null, so Home was started only once.
		assertNull(shadowOf(app).getNextStartedActivity());
		// follow starts Home and every activity it opens in turn, with time running, until nothing
		// more starts; with no session stored the last one must be Login.
		assertTrue(StartApp.follow(home) instanceof LoginActivity);
		assertEquals("A1B2C3D4E5F60718", ((CGAApp) app).getConnectionState().getCustomerid());
	}

	// CGAApp installs the crash reporter; it records APP_CRASH and hands the crash on.
	@Test
	public void crashReporterRecordsTimeAndChains() {
		Thread.UncaughtExceptionHandler installed = Thread.getDefaultUncaughtExceptionHandler();
		// The application installed its reporter as the process default before any test code ran.
		assertTrue(installed instanceof CrashErrorReporter);
		List<Throwable> seen = new ArrayList<>();
		try {
			// This lambda becomes the default that a newly built reporter hands on to, so seen
			// collects whatever the reporter passes along.
			Thread.setDefaultUncaughtExceptionHandler((t, e) -> seen.add(e));
			RuntimeException boom = new RuntimeException("boom");
			// Reading the clock before the call gives a lower bound that the stored crash time
			// must meet or exceed.
			long before = System.currentTimeMillis();
			new CrashErrorReporter(app).uncaughtException(Thread.currentThread(), boom);
			assertEquals(List.of(boom), seen);
			assertTrue(util_Persist.retrieveLong(app, "APP_CRASH") >= before);
		} finally {
			// Puts the application's reporter back so later tests in the same process find the
			// handler they expect.
			Thread.setDefaultUncaughtExceptionHandler(installed);
		}
	}
}
