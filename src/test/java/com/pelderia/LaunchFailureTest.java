/*
 * Checks that KrayMainActivity, when the kray3 library cannot be loaded, puts one failure message
 * in its output instead of any console text.
 */
package com.pelderia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Runs in a JVM whose java.library.path lacks the kray3 stand-in (see pom.xml). */
@RunWith(RobolectricTestRunner.class)
public class LaunchFailureTest {
	@Test
	public void withoutTheNativeLibraryTheOutputShowsTheFailure() throws Exception {
		KrayMainActivity activity = Robolectric.setupActivity(KrayMainActivity.class);
		EditText output = activity.getOutputEditText();
		long deadline = System.currentTimeMillis() + 10000;
		// The message may arrive after setup returns. The loop polls for up to 10 seconds and runs
		// the main looper each time so that queued text lands.
		while (output.getText().length() == 0) {
			assertTrue(System.currentTimeMillis() < deadline);
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertEquals("**! Failed to create Kray instance", output.getText().toString());
	}
}
