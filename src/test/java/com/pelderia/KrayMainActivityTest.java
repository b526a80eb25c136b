/*
 * Robolectric tests of KrayMainActivity. Starting the activity lays out an output and an input
 * EditText and starts a KrayLauncher thread whose parent is the activity. Typed lines reach that
 * thread through the input's key listener and are echoed into the output, and an empty line ends
 * both the thread and the activity. The helpers below find the launcher thread and type into the
 * input only once a thread is blocked waiting on that listener.
 */
package com.pelderia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.Menu;
import android.widget.EditText;
import android.widget.Toolbar;

import com.pelderia.jni.MultipJavaNI;
import com.pelderia.kray.R;

import java.lang.management.ManagementFactory;
import java.lang.management.ThreadInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class KrayMainActivityTest {
	@Test
	public void startShowsTheConsoleUnderTheToolbarAndStartsTheLauncher() {
		KrayMainActivity activity = Robolectric.setupActivity(KrayMainActivity.class);
		assertNotNull(activity.getOutputEditText());
		assertNotNull(activity.getInputEditText());
		// The framework wraps a Toolbar passed to setActionBar in a ToolbarActionBar, so this
		// class name shows the layout's toolbar became the action bar.
		assertTrue(activity.getActionBar().getClass().getName().endsWith("ToolbarActionBar"));
		assertNotNull(launcher(activity));
	}

	@Test
	public void consoleEchoesTypedLinesAndAnEmptyLineFinishesTheActivity() throws Exception {
		KrayMainActivity activity = Robolectric.setupActivity(KrayMainActivity.class);
		Thread launcher = launcher(activity);
		enter(activity, "one");
		enter(activity, "two");
		EditText output = activity.getOutputEditText();
		// The first line is the parsed text with the default "JNI: " label. After it, each typed
		// line follows with a newline and no prompt.
		assertEquals("JNI: kray '',3;\none\ntwo\n", output.getText().toString());
		// With no key listener the output cannot be typed into.
		assertNull(output.getKeyListener());
		enter(activity, "");
		// join only waits up to 10 seconds, so the isAlive check is what proves the thread ended.
		launcher.join(10000);
		assertFalse(launcher.isAlive());
		assertTrue(activity.isFinishing());
	}

	@Test
	public void outputPastTheLimitKeepsItsLastHalf() {
		KrayMainActivity activity = Robolectric.setupActivity(KrayMainActivity.class);
		EditText output = activity.getOutputEditText();
		KrayAndroidTextListener listener = new KrayAndroidTextListener(activity, activity.getInputEditText(), output);
		// The first setter adds no separator, and each later one adds a newline before its text.
		listener.addLine(new KrayAndroidTextSetter(false, "a".repeat(4000), listener));
		listener.addLine(new KrayAndroidTextSetter(true, "b", listener));
		listener.addLine(new KrayAndroidTextSetter(true, "c", listener));
		// 4000 a's plus "\nb" is 4002 characters. Their last half, 2001 characters, is 1999 a's
		// and "\nb". Adding "\nc" then leaves the expected text.
		assertEquals("a".repeat(1999) + "\nb\nc", output.getText().toString());
	}

	@Test
	public void menuIsInflatedAndSettingsIsHandled() {
		KrayMainActivity activity = Robolectric.setupActivity(KrayMainActivity.class);
		// Runs the main looper's pending tasks so the toolbar's menu is filled before it is read.
		shadowOf(Looper.getMainLooper()).idle();
		Menu menu = ((Toolbar) activity.findViewById(R.id.toolbar)).getMenu();
		assertEquals("Settings", menu.findItem(R.id.action_settings).getTitle());
		// clickMenuItem answers true only when the activity reports the item as handled.
		assertTrue(shadowOf(activity).clickMenuItem(R.id.action_settings));
	}

	@Test
	public void openUrlStartsAViewIntentFromTheActivityOrAnswersZeroWhenNoneHandlesIt() {
		KrayMainActivity activity = Robolectric.setupActivity(KrayMainActivity.class);
		// By default Robolectric records a started activity without resolving it, so openUrl
		// answers 1.
		assertEquals(1, MultipJavaNI.openUrl("http://localhost/kray"));
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals("http://localhost/kray", intent.getDataString());
		// From here startActivity throws when no activity resolves the intent, and openUrl turns
		// that into 0.
		shadowOf(activity.getApplication()).checkActivities(true);
		assertEquals(0, MultipJavaNI.openUrl("http://localhost/kray"));
	}

	/**
	 * Scans every live thread and returns null once the launcher has ended.
	 */
	private static Thread launcher(KrayMainActivity activity) {
		for (Thread t : Thread.getAllStackTraces().keySet())
			if (t instanceof KrayLauncher && ((KrayLauncher) t).parent == activity)
				return t;
		return null;
	}

	/** Types a line and Enter once getTextLine waits on the input's listener. */
	private static void enter(KrayMainActivity activity, String line) throws Exception {
		// One 10-second deadline covers both waits.
		long deadline = System.currentTimeMillis() + 10000;
		EditText input = activity.getInputEditText();
		// Reads View's private listener field by reflection. An Enter pressed before a thread
		// waits on that listener would wake no reader.
		while (!waitedOn(ReflectionHelpers.getField(ReflectionHelpers.getField(input, "mListenerInfo"), "mOnKeyListener"))) {
			assertTrue("no getTextLine", System.currentTimeMillis() < deadline);
			Thread.sleep(10);
		}
		input.setText(line);
		input.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
		// An empty line is not waited on for an echo. Each pass runs the main looper so that
		// echoes queued on it are applied.
		while (!line.isEmpty() && !activity.getOutputEditText().getText().toString().endsWith(line + "\n")) {
			assertTrue("no echo of " + line, System.currentTimeMillis() < deadline);
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	/**
	 * Matches by identity hash the monitor that each WAITING thread is blocked on, and answers
	 * false while no listener is installed.
	 */
	private static boolean waitedOn(Object listener) {
		if (listener == null)
			return false;
		for (ThreadInfo info : ManagementFactory.getThreadMXBean().dumpAllThreads(false, false))
			if (info.getThreadState() == Thread.State.WAITING
					&& info.getLockInfo().getIdentityHashCode() == System.identityHashCode(listener))
				return true;
		return false;
	}
}
