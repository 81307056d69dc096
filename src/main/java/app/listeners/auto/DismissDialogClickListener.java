/*
 * Dismisses the Dialog given at construction, so a custom view inside that dialog can close it
 * during playlist creation.
 */
package app.listeners.auto;

import android.app.Dialog;
import android.view.View;

import com.caldanex.brirerio.views.activities.auto.CreatePlaylistActivity;

public final class DismissDialogClickListener implements View.OnClickListener {
    public final Dialog dialog;

    @Override
    public final void onClick(View view) {
        Dialog dialog = this.dialog;
        String str = CreatePlaylistActivity.TAG;
        dialog.dismiss();
    }

    public DismissDialogClickListener(Dialog dialog) {
        this.dialog = dialog;
    }
}
