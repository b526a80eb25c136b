/*
 * Default host hooks for native code: openUrl returns 0, sleep ignores interrupts and debug prints
 * to stdout.
 */
package com.pelderia.jni;

public class MultipJavaImplementation {
	public MultipJavaImplementation() {}
	public int openUrl(String url) { return 0; }
	public void sleep(int miliseconds) {
		try { Thread.sleep(miliseconds); }
		catch(InterruptedException e) {}
	}
	public void debug(long v, String s) {
		System.out.println("PGDebug v=" + v + " s=" + s);
	}
}
