/*
 * Plain stand-in for the crash reporting SDK's entry point, which no registry serves. Starting it
 * only records the kits.
 */
package unnamed;

import android.content.Context;

public final class Reporting {
    static Reporter[] kits = new Reporter[0];

    private Reporting() {
    }

    public static void with(Context context, Reporter... reporters) {
        kits = reporters;
    }
}
