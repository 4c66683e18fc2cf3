/*
 * Wraps one Activity, hands it out as the Context, and builds a LayoutInflater from any Context
 * passed in.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;

public class ActivityModule {

    protected Activity activity;

    public ActivityModule(Activity activity) {
        this.activity = activity;
    }

    Context getContext() { return activity; }

    LayoutInflater getLayoutInflater(Context context) { return LayoutInflater.from(context); }
}
