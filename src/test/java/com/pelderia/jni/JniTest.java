/*
 * Checks JniSemaphore's permit counting and that MultipJavaNI hands calls to whichever
 * MultipJavaImplementation is installed.
 */
package com.pelderia.jni;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class JniTest {
    @Test
    public void semaphoreAllocWaitsForAFreeAndTryAllocTakesOnlyAFreePermit() throws Exception {
        // The semaphore starts with no free permit, so tryAlloc answers 0 instead of blocking.
        JniSemaphore semaphore = JniSemaphore.createSemaphore(0, 1);
        assertEquals(0, semaphore.tryAlloc());
        new Thread(() -> semaphore.free(2)).start();
        // Blocks until the other thread frees 2 permits. Taking 1 leaves exactly one for the
        // tryAlloc calls below.
        semaphore.alloc(1);
        assertEquals(1, semaphore.tryAlloc());
        assertEquals(0, semaphore.tryAlloc());
    }

    @Test
    public void callsReachTheInstalledImplementationAndTheDefaultOpensNoUrl() {
        // The default implementation answers 0 to openUrl.
        assertEquals(0, MultipJavaNI.openUrl("http://localhost/kray"));
        StringBuilder calls = new StringBuilder();
        MultipJavaNI.setImplementation(new MultipJavaImplementation() {
            public void sleep(int miliseconds) {
                calls.append("sleep " + miliseconds + ";");
            }

            public void debug(long v, String s) {
                calls.append("debug " + v + " " + s + ";");
            }
        });
        try {
            MultipJavaNI.sleep(5);
            MultipJavaNI.debug(7, "x");
        } finally {
            // The implementation is held statically, so a fresh default is put back even if a call
            // throws. Otherwise later tests would keep using this recorder.
            MultipJavaNI.setImplementation(new MultipJavaImplementation());
        }
        assertEquals("sleep 5;debug 7 x;", calls.toString());
    }
}
