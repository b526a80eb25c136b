/*
 * Handles the native URL-open hook on Android by sending a view intent through the owning
 * activity.
 */
package com.pelderia;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import com.pelderia.jni.MultipJavaImplementation;

class AndroidMultipImplementation extends MultipJavaImplementation {
	KrayMainActivity parent;
	AndroidMultipImplementation(KrayMainActivity parent) {
		this.parent = parent;
	}


	public int openUrl(String url) {
		Intent intent = new Intent(Intent.ACTION_VIEW).setData(Uri.parse(url));
		try {
			parent.startActivity(intent);
		} catch (ActivityNotFoundException e) {
			// Nothing handles the URL.
			return 0;
		}
		// 1 means an activity accepted the intent; the caught case returns 0, the same as the base
		// class default.
		return 1;
	}
}
