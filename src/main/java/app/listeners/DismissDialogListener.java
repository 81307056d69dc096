/*
 * Click handler that dismisses the given dialog and then calls the main activity's
 * queryProductDetails.
 */
package app.listeners;

import android.app.Dialog;
import android.view.View;

import com.caldanex.brirerio.views.activities.MainActivity;

public final class DismissDialogListener implements View.OnClickListener {

    public final MainActivity activity;
    public final Dialog dialog;

    public DismissDialogListener(MainActivity mainActivity, Dialog dialog) {
        activity = mainActivity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        MainActivity activity = this.activity;
        Dialog dialog = this.dialog;
        dialog.dismiss();
        // The query starts after dismiss, so it does not depend on the dialog staying open.
        activity.queryProductDetails();
    }
}
