/*
 * Runs the Kray engine off the UI thread. It loads the native library and gives the asset manager
 * to native code. It then creates an instance with the activity as listener, parses one statement
 * and releases the instance. If the library is not found, it shows an error in the output view for
 * 20 seconds. The activity is finished on both paths.
 */
package com.pelderia;

import android.util.Log;

import com.pelderia.androidni.AssetsAccess;
import com.pelderia.kray.Instance;
import com.pelderia.kray.KrayLibraryNotFoundException;
import com.pelderia.kray.Library;

class KrayLauncher extends Thread {
	KrayMainActivity parent;

	KrayLauncher(KrayMainActivity p) {
		parent = p;
	}

	public void run() {
		Library.libraryLoadNative("kray3");
		// DO THIS FIRST !!!
		AssetsAccess.setAssetsManager(parent.getAssets());
		Library.libraryLoadFromJavaLibPath(null, "");
		try {
			Instance i =
				Library.createInstanceWithListner(parent);
			i.parse("kray '',3;");
			i.release();
		}
		catch (KrayLibraryNotFoundException e) {
			final String error = "**! Failed to create Kray instance";
			Log.v("Kraylog:", error);
			// views may only be touched on the UI thread
			parent.runOnUiThread(new Runnable() {
				public void run() {
					parent.getOutputEditText().setText(error);
				}
			});
			try { Thread.sleep(20000); } catch(InterruptedException e2) {}
		}
		// Reached after success and after the failure pause alike.
		parent.finish();
	}
}
