/*
 * A plain alert with a title, a message and one OK button, shown under a fixed tag.
 */
package unnamed;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

import com.ralvaren.android.activities.BaseActivity;
import com.ralvaren.android.whitelabel.amsterdam.production.R;

/**
 * Tells the guest a task didn't run because there is no connection.
 */
public class NoConnectionDialog extends DialogFragment {
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(getActivity())
                .setTitle(R.string.no_connection_title)
                .setMessage(R.string.no_connection_message)
                .setPositiveButton(android.R.string.ok, null)
                .create();
    }

    public void show(BaseActivity activity) {
        show(activity.getSupportFragmentManager(), "no-connection-dialog");
    }
}
