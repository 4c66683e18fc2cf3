/*
 * Builds common intents: restarting the app, composing mail and picking an image, and checks that
 * an app can handle one before it starts.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.MailTo;
import android.net.Uri;
import android.support.annotation.StringRes;
import android.widget.Toast;

import com.ralvaren.android.RalvaRen;
import com.ralvaren.android.activities.LaunchActivity;

public final class IntentUtil {
    private IntentUtil() {
    }

    /**
     * The app's start in a new task, as from the launcher.
     */
    public static Intent createStartIntent() {
        // The new-task flag lets the application context start it, and clearing the task leaves
        // LaunchActivity as the only screen.
        return new Intent(RalvaRen.getInstance(), LaunchActivity.class)
                .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
    }

    public static Intent createMailIntent(String mailto) {
        // Parts missing from the mailto text come back null and are put as null extras; a text not
        // starting with mailto: makes parse throw.
        MailTo mail = MailTo.parse(mailto);
        // The bare mailto: data limits the choice to mail apps, while recipient, subject and body
        // travel as extras.
        return new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"))
                .putExtra(Intent.EXTRA_EMAIL, new String[]{mail.getTo()})
                .putExtra(Intent.EXTRA_SUBJECT, mail.getSubject())
                .putExtra(Intent.EXTRA_TEXT, mail.getBody());
    }

    public static Intent createGalleryIntent() {
        // Asks only for openable content, so the picked image's URI can be read as a stream.
        return new Intent(Intent.ACTION_GET_CONTENT).setType("image/*").addCategory(Intent.CATEGORY_OPENABLE);
    }

    /**
     * True when an app can handle the intent; otherwise the error is shown.
     */
    public static boolean checkCanHandle(Context context, Intent intent, @StringRes int errorRes) {
        if (intent.resolveActivity(context.getPackageManager()) != null) {
            return true;
        }
        Toast.makeText(context, errorRes, Toast.LENGTH_LONG).show();
        return false;
    }
}
