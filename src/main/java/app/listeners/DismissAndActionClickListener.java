/*
 * View click handler for a button inside a dialog: it dismisses the held dialog, then builds a new
 * ActivityAction on the held MainActivity and runs it.
 */
package app.listeners;

import android.app.Dialog;
import android.view.View;

import com.caldanex.brirerio.views.activities.MainActivity;
import com.example.wallset.utils.dialogs.actions.ActivityAction;

public final class DismissAndActionClickListener
implements View.OnClickListener {
    public final MainActivity activity;
    public final Dialog dialog;

    @Override
    public final void onClick(View view) {
        MainActivity mainActivity = this.activity;
        Dialog dialog = this.dialog;
        // Dismissing comes first, so the dialog is already off screen when the action runs against
        // the activity.
        dialog.dismiss();
        new ActivityAction(mainActivity).run();
    }

    public DismissAndActionClickListener(final MainActivity activity, final Dialog dialog) {
        super();
        this.activity = activity;
        this.dialog = dialog;
    }
}
