/*
 * Wraps a native instance id and forwards parse calls through Library's static natives; release()
 * frees the id and zeroes it, so a repeated call does nothing.
 */
package com.pelderia.kray;

public class Instance {
    protected int instanceId = 0;

    public Instance(int id) {
        instanceId = id;
    }

    public int parse(String krayCommand) {
        return Library.parse(instanceId, krayCommand);
    }

    public int parse(String krayCommand, String blockName) {
        return Library.parse(instanceId, krayCommand, blockName);
    }

    public void release() {
        if (instanceId != 0) {
            Library.releaseInstance(instanceId);
            instanceId = 0;
        }
    }

    /**
     * Only warns when an unreleased id is collected; it never frees the native instance.
     */
    protected void finalize() throws Throwable {
        super.finalize();
        if (instanceId != 0)
            System.err.println("**! Kray instance not released, but finalized");
    }
}
