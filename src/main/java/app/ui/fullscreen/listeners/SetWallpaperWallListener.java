/*
 * Click handler for the lock card in the set-wallpaper target dialog. It dismisses the dialog,
 * then calls setWallpaper(1).
 */
package app.ui.fullscreen.listeners;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.caldanex.brirerio.views.activities.fullscreen.SetWallpaperActivity;

public final class SetWallpaperWallListener implements View.OnClickListener {

    public final SetWallpaperActivity activity;
    public final AlertDialog dialog;

    public SetWallpaperWallListener(SetWallpaperActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        dialog.dismiss();
        // 1 is this card's value; home passes 0 and both passes 2 in SetWallpaperDialogListener.
        activity.setWallpaper(1);
    }
}
