/*
 * Shows a dialog telling the guest an update is required, with one button that opens this app's
 * page in the store; show(BaseActivity) attaches it to the activity's support fragment manager
 * under a fixed tag.
 */
package unnamed;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

import com.ralvaren.android.activities.BaseActivity;
import com.ralvaren.android.whitelabel.amsterdam.production.R;

/**
 * This version of the app is no longer supported: the guest can only go to the store to update.
 */
public class UpdateRequiredDialog extends DialogFragment {
    public UpdateRequiredDialog() {
        // Set in the constructor so every instance is not cancelable: back presses and touches
        // outside don't dismiss it.
        setCancelable(false);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(getActivity())
                .setTitle(R.string.update_required_title)
                .setMessage(R.string.update_required_message)
                .setPositiveButton(R.string.update, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The market: URI is built from the running package name, so it points at
                        // whichever build is installed.
                        startActivity(new Intent(Intent.ACTION_VIEW,
                                Uri.parse("market://details?id=" + getActivity().getPackageName())));
                    }
                })
                .create();
    }

    public void show(BaseActivity activity) {
        show(activity.getSupportFragmentManager(), "update-required-dialog");
    }
}
