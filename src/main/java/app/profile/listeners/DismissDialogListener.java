/*
 * Closes the dialog it was built with; ShowFavouritesListener attaches it to the close card of the
 * full-screen favourites dialog.
 */
package app.profile.listeners;

import android.app.Dialog;
import android.view.View;

import com.caldanex.brirerio.views.activities.profile.CreateProfileActivity;

public final class DismissDialogListener implements View.OnClickListener {
    private final Dialog dialog;

    public DismissDialogListener(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        Dialog dialog = this.dialog;
        String tag = CreateProfileActivity.TAG;
        dialog.dismiss();
    }
}
