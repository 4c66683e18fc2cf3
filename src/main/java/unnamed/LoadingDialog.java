/*
 * Shown with show(activity) under a fixed tag and removed with dismiss(activity) around a task's
 * work.
 */
package unnamed;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

import com.ralvaren.android.activities.BaseActivity;
import com.ralvaren.android.whitelabel.amsterdam.production.R;

/**
 * The progress shown while a task runs.
 */
public class LoadingDialog extends DialogFragment {
    private static final String TAG = "loading-dialog";

    public static LoadingDialog newInstance() {
        LoadingDialog dialog = new LoadingDialog();
        // Neither the back key nor a touch outside can close it; only dismiss does.
        dialog.setCancelable(false);
        return dialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restored with a turned screen, the progress has no task left to end it.
        if (savedInstanceState != null) {
            // No window is created for the restored copy before it removes itself.
            setShowsDialog(false);
            dismissAllowingStateLoss();
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        ProgressDialog dialog = new ProgressDialog(getActivity());
        dialog.setMessage(getString(R.string.loading));
        dialog.setIndeterminate(true);
        return dialog;
    }

    public void show(BaseActivity activity) {
        show(activity.getSupportFragmentManager(), TAG);
    }

    public void dismiss(BaseActivity activity) {
        // A screen closed or turned meanwhile has dropped its progress with it.
        if (getFragmentManager() != null) {
            dismissAllowingStateLoss();
        }
    }
}
