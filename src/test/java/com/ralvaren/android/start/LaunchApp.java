/*
 * Prints the backend's url, runs ShowApp through JUnitCore, prints each failure's header and trace
 * to standard error, and exits with the result.
 */
package com.ralvaren.android.start;

import com.ralvaren.android.Backend;

import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;

/**
 * Starts the app: the hotel backend from stubs/server on this machine, then the app under
 * Robolectric from its launcher (mvn -q test-compile exec:exec@run-app).
 */
public final class LaunchApp {
    public static void main(String[] args) {
        System.out.println("Backend: " + Backend.get().url());
        Result r = new JUnitCore().run(ShowApp.class);
        for (Failure f : r.getFailures()) {
            System.err.println(f.getTestHeader());
            System.err.println(f.getTrace());
        }
        // The status is 0 only when every test in ShowApp passed, so the exec step fails
        // otherwise.
        System.exit(r.wasSuccessful() ? 0 : 1);
    }
}
