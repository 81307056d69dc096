/*
 * Click handler for the both card in the set-wallpaper target dialog. It dismisses the dialog and
 * then calls setWallpaper(2).
 */
package app.ui.fullscreen.listeners;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.caldanex.brirerio.views.activities.fullscreen.SetWallpaperActivity;

public final class SetWallpaperBothListener implements View.OnClickListener {

    public final SetWallpaperActivity activity;
    public final AlertDialog dialog;

    public SetWallpaperBothListener(SetWallpaperActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        dialog.dismiss();
        // SetWallpaperDialogListener wires 0 to the home card, 1 to the lock card and 2 to this
        // card.
        activity.setWallpaper(2);
    }
}
