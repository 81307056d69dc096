/*
 * Builds and shows a Material rating dialog on the given activity; the positive button hands off
 * to ActivityAction, and the negative button only closes the dialog.
 */
package app.wall.core.utils.helpers.rating;

import android.app.Activity;

import com.caldanex.brirerio.R;
import com.example.wallset.utils.dialogs.actions.ActivityAction;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;

/**
 * Asks for a rating. The positive button opens the app's Play Store page.
 */
public class RateAppHelper {
    public static final String TAG = RateAppHelper.class.getSimpleName();

    public final Activity activity;

    public RateAppHelper(Activity activity) {
        this.activity = activity;
    }

    public void showRateDialog() {
        // Call only while the activity is showing, since show() attaches the dialog to its window
        // straight away.
        new MaterialAlertDialogBuilder(activity, R.style.MaterialAlertDialogTheme)
                .setTitle(R.string.rate_title)
                .setMessage(R.string.rate_message)
                .setPositiveButton(R.string.rate_now, (dialog, which) -> new ActivityAction(activity).run())
                .setNegativeButton(R.string.cancel, null)
                .show();
    }
}
