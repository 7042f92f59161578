/*
 * Runs LaunchApp through JUnitCore, prints each failure's header and trace to stderr, and exits
 * with status 0 on success or 1 on failure, so a calling script can check the outcome.
 */
package com.elvaren.reposta;

import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;

/** main() of the start command: runs the Robolectric-driven LaunchApp with JUnitCore. */
public final class LaunchAppMain {
    public static void main(String[] args) {
        Result r = new JUnitCore().run(LaunchApp.class);
        for (Failure f : r.getFailures()) {
            System.err.println(f.getTestHeader());
            System.err.println(f.getTrace());
        }
        System.out.println(r.wasSuccessful() ? "launch OK" : "launch FAILED");
        System.exit(r.wasSuccessful() ? 0 : 1);
    }
}
