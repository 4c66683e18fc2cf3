/*
 * Keeps a string resource id until a Context is available, then shows that text as a short Toast;
 * makeText only records the id, and show does the work.
 */
package unnamed;

import android.content.Context;
import android.support.annotation.StringRes;
import android.widget.Toast;

/**
 * A short toast, made before there is a context to show it in.
 */
public final class Toaster {
    private final int textRes;

    private Toaster(int textRes) {
        this.textRes = textRes;
    }

    public static Toaster makeText(@StringRes int textRes) {
        return new Toaster(textRes);
    }

    public void show(Context context) {
        Toast.makeText(context, textRes, Toast.LENGTH_SHORT).show();
    }
}
