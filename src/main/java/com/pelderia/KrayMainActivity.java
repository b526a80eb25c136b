/*
 * Main screen, with a toolbar, an output text field and an input text field. onCreate makes
 * AndroidMultipImplementation the target of native host calls, builds a GoogleApiClient with the
 * AppIndex API and starts KrayLauncher on its own thread. The activity serves as the Kray
 * EventListener, and createTextListener wires the two fields to a KrayAndroidTextListener.
 */
package com.pelderia;

import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.EditText;

import com.google.android.gms.appindexing.AppIndex;
import com.google.android.gms.common.api.GoogleApiClient;
import com.pelderia.jni.MultipJavaNI;
import com.pelderia.kray.EventListener;
import com.pelderia.kray.R;
import com.pelderia.kray.TextStreamListener;

public class KrayMainActivity extends AppCompatActivity implements EventListener {
	private GoogleApiClient client;
	KrayAndroidTextListener globalTextStream;

	EditText getOutputEditText() {
		return findViewById(R.id.editText);
	}
	EditText getInputEditText() {
		return findViewById(R.id.editText2);
	}

	/**
	 * Returns null when globalTextStream is already set; otherwise it builds a new listener for
	 * the two fields.
	 */
	public TextStreamListener createTextListener() {
		if(globalTextStream != null)
			return null;
		EditText input = getInputEditText();
		EditText output = getOutputEditText();
		KrayAndroidTextListener r = new KrayAndroidTextListener(
				this, input, output);
		// With no key listener, the output field cannot be edited from the keyboard.
		output.setKeyListener(null);
		// setActivated exists only from API level 11 (Honeycomb).
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			input.setActivated(false);
		}
		// Keys typed in the input field go to the listener, so Enter feeds getTextLine.
		input.setOnKeyListener(r);
		return r;
	}


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_kray_main);
		Toolbar toolbar = findViewById(R.id.toolbar);
		setSupportActionBar(toolbar);
		// Set before KrayLauncher starts, so that native openUrl calls made by the engine reach
		// this activity.
		MultipJavaNI.setImplementation(new AndroidMultipImplementation(this));

		client = new GoogleApiClient.Builder(this).addApi(AppIndex.API).build();
		(new KrayLauncher(this)).start();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.menu_kray_main, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();

		//noinspection SimplifiableIfStatement
		if (id == R.id.action_settings) {
			// The settings item is consumed without any action.
			return true;
		}

		return super.onOptionsItemSelected(item);
	}
}
