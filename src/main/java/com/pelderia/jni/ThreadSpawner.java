/*
 * Starts a new Java thread for each native spawn request; the thread's run passes the pointer and
 * argument back to native threadFunction.
 */
package com.pelderia.jni;

public class ThreadSpawner extends Thread {
	long pointer;
	long argument;

	public static void spawnThread(long functionPointer, long functionArgument) {
		new ThreadSpawner(functionPointer, functionArgument).start();
	}
	ThreadSpawner(long f, long a) {
		pointer = f;
		argument = a;
	}
	public void run() {
		threadFunction(pointer, argument);
	}
	public native void threadFunction(long functionPointer, long functionArgument);

	/**
	 * Number of processors available to the JVM at the time of the call.
	 */
	public static int numberOfCPUs() {
		return Runtime.getRuntime().availableProcessors();
	}
	/**
	 * A fixed limit of 512, whatever the hardware.
	 */
	public static int maxThreads() { return 512; }
	/**
	 * The thread's own id, so live threads never share one.
	 */
	public static int getThreadId() { return (int) Thread.currentThread().getId(); }
}
