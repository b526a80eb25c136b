/*
 * Static entry points for native code; each one forwards to the implementation held in i.
 */
package com.pelderia.jni;

public class MultipJavaNI {
	/**
	 * Holds the base default until setImplementation replaces it.
	 */
	protected static MultipJavaImplementation i = new MultipJavaImplementation();
	public static void setImplementation(MultipJavaImplementation i) {
		MultipJavaNI.i = i;
	}

	public static void sleep(int miliseconds) { i.sleep(miliseconds); }
	public static int openUrl(String url) { return i.openUrl(url); }

	public static void debug(long v, String s) {
		i.debug(v, s);
	}


}
