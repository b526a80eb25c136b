package com.pelderia.jni;

/**
 * Lets native code start a thread: each call makes a new Java thread that runs the native function
 * with its argument.
 */
public class ThreadSpawner extends Thread {
	long pointer;
	long argument;

	public static void spawnThread(long functionPointer, long functionArgument) {
		Thread t= new ThreadSpawner(functionPointer, functionArgument);
		t.start();
	}
	ThreadSpawner(long f, long a) {
		pointer = f;
		argument = a;
	}
	public void run() {
		threadFunction(pointer, argument);
	}
	public native void threadFunction(long functionPointer, long functionArgument);

	public static int numberOfCPUs() {
		Runtime runtime = Runtime.getRuntime();
		return runtime.availableProcessors();
	}
	public static int maxThreads() { return 512; }
	/**
	 * hashCode is not guaranteed unique, so two threads may share an id.
	 */
	public static int getThreadId() { return Thread.currentThread().hashCode(); }
}
