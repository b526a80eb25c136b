/*
 * Offers a Semaphore to native callers through methods that return ints and throw no checked
 * exceptions; permits start at initial.
 */
package com.pelderia.jni;

import java.util.concurrent.Semaphore;

public class JniSemaphore extends Semaphore {
	public static JniSemaphore createSemaphore(int initial, int maximum) {
		return new JniSemaphore(initial);
	}
	public JniSemaphore(int initial) {
		super(initial);
	}

	/**
	 * Blocks until n permits are taken; an interrupt ends the wait with none taken.
	 */
	public void alloc(int n) {
		try {
			acquire(n); 
		} catch(InterruptedException e) {}
	}

	public int tryAlloc() {
		return tryAcquire() ? 1 : 0;
	}
	public void free(int n) {
		release(n);
	}
}
