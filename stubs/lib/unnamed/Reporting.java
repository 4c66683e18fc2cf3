/*
 * Plain stand-in for the crash reporting SDK's entry point, which no registry serves. Starting it
 * does nothing.
 */
package unnamed;

import android.content.Context;

public final class Reporting {

    private Reporting() {
    }

    public static void with(Context context, Reporter... reporters) {
    }
}
