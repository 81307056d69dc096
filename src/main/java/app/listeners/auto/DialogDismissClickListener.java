/*
 * Dismisses the Dialog given at construction, so a custom view inside that dialog can close it.
 */
package app.listeners.auto;

import android.app.Dialog;
import android.view.View;

import com.caldanex.brirerio.views.activities.auto.UpdatePlaylistActivity;

public final class DialogDismissClickListener implements View.OnClickListener {
    public final Dialog dialog;

    @Override
    public final void onClick(View view) {
        Dialog dialog = this.dialog;
        String str = UpdatePlaylistActivity.TAG;
        dialog.dismiss();
    }

    public DialogDismissClickListener(Dialog dialog) {
        this.dialog = dialog;
    }
}
