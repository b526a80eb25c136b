package com.pelderia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.Menu;
import android.widget.Toolbar;

import com.pelderia.jni.MultipJavaNI;
import com.pelderia.kray.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class KrayMainActivityTest {
	@Test
	public void startShowsTheConsoleUnderTheToolbarAndStartsTheLauncher() {
		KrayMainActivity activity = Robolectric.setupActivity(KrayMainActivity.class);
		assertNotNull(activity.getOutputEditText());
		assertNotNull(activity.getInputEditText());
		assertTrue(activity.getActionBar().getClass().getName().endsWith("ToolbarActionBar"));
		assertNotNull(launcher(activity));
	}

	@Test
	public void menuIsInflatedAndSettingsIsHandled() {
		KrayMainActivity activity = Robolectric.setupActivity(KrayMainActivity.class);
		shadowOf(Looper.getMainLooper()).idle();
		Menu menu = ((Toolbar) activity.findViewById(R.id.toolbar)).getMenu();
		assertEquals("Settings", menu.findItem(R.id.action_settings).getTitle());
		assertTrue(shadowOf(activity).clickMenuItem(R.id.action_settings));
	}

	@Test
	public void openUrlStartsAViewIntentFromTheActivity() {
		KrayMainActivity activity = Robolectric.setupActivity(KrayMainActivity.class);
		assertEquals(1, MultipJavaNI.openUrl("http://localhost/kray"));
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals("http://localhost/kray", intent.getDataString());
	}

	private static Thread launcher(KrayMainActivity activity) {
		for (Thread t : Thread.getAllStackTraces().keySet())
			if (t instanceof KrayLauncher && ((KrayLauncher) t).parent == activity)
				return t;
		return null;
	}
}
