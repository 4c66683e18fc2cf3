/*
 * Helpers that drive the app under Robolectric while its tasks run on real threads. Everything
 * rests on waitFor, which polls a condition while idling the main looper so results posted from
 * those threads get run. settle waits on the task pool and the looper, nextStartedActivity waits
 * on the application's queue of started activities, and launch and started chain that into a
 * set-up activity built with the same intent the app sent.
 */
package com.ralvaren.android;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Looper;

import com.ralvaren.android.activities.LaunchActivity;
import com.ralvaren.android.activities.MainActivity;

import java.util.concurrent.ThreadPoolExecutor;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;


/**
 * Drives the app under Robolectric as a user would: its tasks run on real threads against the
 * backend, so each step runs the main looper until the screen shows what is expected.
 */
public final class Ui {
    private Ui() {
    }

    public static void waitFor(String what, BooleanSupplier condition) {
        // The deadline is fixed at the first call: a call made at time t gives up on the first
        // failed check after t + 15000 ms.
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            // The deadline is checked only after a failed condition, so a condition that is true
            // at once never times out and is always evaluated at least once.
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("Timed out waiting for " + what);
            }
            // Runs whatever the background threads have posted to the main thread since the last
            // poll, such as task results.
            shadowOf(Looper.getMainLooper()).idle();
            try {
                // Sleeping gives the real worker threads time to progress; at 20 ms per poll, a
                // full timeout is about 750 polls.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // An interrupt fails the test instead of being swallowed and polling on.
                throw new AssertionError(e);
            }
        }
        // This final idle runs anything posted between the last check and now; with a condition of
        // () -> true, it is the only work the call does.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Runs the main looper until none of the app's tasks is left running or has its result pending.
     * The runner settles after each test, as each test starts the looper anew: a task ending in the
     * next test would end on screens that test never made.
     */
    public static void settle() {
        // The cast relies on AsyncTask's pool being a ThreadPoolExecutor, which exposes the active
        // count and queue checked below.
        ThreadPoolExecutor tasks = (ThreadPoolExecutor) AsyncTask.THREAD_POOL_EXECUTOR;
        // All three must hold together: no task running, none queued, and the main looper idle, so
        // that results a task posted back have also been run.
        waitFor("the app's tasks to end", () -> tasks.getActiveCount() == 0 && tasks.getQueue().isEmpty()
                && shadowOf(Looper.getMainLooper()).isIdle());
    }

    /**
     * The next activity the app starts, once it starts one.
     */
    public static Intent nextStartedActivity() {
        // A one-slot array lets the lambda hand out the intent it took; the next started activity
        // is taken off the queue, so each call sees a new one.
        Intent[] next = new Intent[1];
        waitFor("an activity to start", () -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        return next[0];
    }

    /**
     * Starts the app from its launcher and answers the main screen it opens.
     */
    public static ActivityController<MainActivity> launch() {
        // LaunchActivity is set up only to learn which intent it starts; MainActivity is then
        // built from that intent, so it gets whatever extras LaunchActivity put on it.
        Robolectric.buildActivity(LaunchActivity.class).setup();
        Intent main = nextStartedActivity();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, main).setup();
        // Idles once more so work MainActivity posted during setup has run before the caller
        // touches it.
        shadowOf(Looper.getMainLooper()).idle();
        return controller;
    }

    /**
     * Takes the next started activity's intent and fails with both class names when it is not the
     * expected type; otherwise it builds and sets up the activity with that same intent, so the
     * activity sees the extras the app sent.
     */
    public static <T extends Activity> T started(Class<T> type) {
        Intent intent = nextStartedActivity();
        if (!type.getName().equals(intent.getComponent().getClassName())) {
            throw new AssertionError("Started " + intent.getComponent().getClassName() + ", not " + type.getName());
        }
        return Robolectric.buildActivity(type, intent).setup().get();
    }
}
