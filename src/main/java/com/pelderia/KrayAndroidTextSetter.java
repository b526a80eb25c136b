/*
 * Carries one text update from the engine thread to the UI thread, where run hands it to addLine.
 */
package com.pelderia;

class KrayAndroidTextSetter implements Runnable {
	public boolean newLine;
	public String line;
	KrayAndroidTextListener listener;
	KrayAndroidTextSetter(boolean nl, String l, KrayAndroidTextListener tl) {
		newLine = nl;
		line = l;
		listener = tl;
	}
	public void run() {
		listener.addLine(this);
	}
}
