/*
 * Stand-in for the support library's AppCompatActivity, which no registry here serves: a plain
 * Activity whose support action bar is the framework action bar.
 */
package android.support.v7.app;

import android.app.Activity;
import android.support.v7.widget.Toolbar;

public class AppCompatActivity extends Activity {
	public void setSupportActionBar(Toolbar toolbar) {
		// Unlike the support library, this sets the framework action bar, not a support one.
		setActionBar(toolbar);
	}
}
