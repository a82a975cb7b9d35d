package com.tormevel.flextoolbox;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.util.concurrent.InlineExecutorService;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/**
 * Starts the app under Robolectric as Android's launcher does, with the FlexConnect stand-in in
 * place, follows the screens it opens and prints the one it lands on with its visible text.
 * Run: mvn -q test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

	/** Launches the app's launcher activity and returns the screen it settles on. */
	public static Activity launch() {
		Application app = RuntimeEnvironment.getApplication();
		ShadowPausedAsyncTask.overrideExecutor(new InlineExecutorService());
		return follow(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
	}

	/** Starts the activity the intent names, then each activity it starts in turn, while time runs. */
	@SuppressWarnings("unchecked")
	public static Activity follow(Intent intent) {
		Activity current = null;
		while (intent != null) {
			try {
				Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
				current = Robolectric.buildActivity(cls, intent).setup().get();
			} catch (ClassNotFoundException e) {
				throw new IllegalStateException(e);
			}
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
			intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		}
		return current;
	}

	/** The text of every shown TextView (buttons and fields included), hints of empty fields. */
	public static String visibleText(View v) {
		StringBuilder sb = new StringBuilder();
		if (v.isShown() && v instanceof TextView) {
			TextView t = (TextView) v;
			CharSequence s = t.getText().length() > 0 ? t.getText() : t.getHint();
			if (s != null && s.length() > 0) sb.append(s).append('\n');
		}
		if (v instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
				sb.append(visibleText(((ViewGroup) v).getChildAt(i)));
		return sb.toString();
	}

	@Test
	public void start() {
		Activity screen = launch();
		System.out.println("Screen: " + screen.getClass().getName() + " \"" + screen.getTitle() + "\"");
		System.out.println(visibleText(screen.getWindow().getDecorView()));
	}
}
