/*
 * Sets up logging before anything else runs: a Timber DebugTree sends every Timber call to Logcat.
 */
package unnamed;

import android.app.Application;

import timber.log.Timber;

public final class EarlyInit {
    private EarlyInit() {
    }

    /**
     * The first thing the application does: logging, which everything after it uses.
     */
    public static void init(Application application) {
        Timber.plant(new Timber.DebugTree());
    }
}
