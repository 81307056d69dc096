/*
 * Click handler for the home card in the set-wallpaper target dialog. It dismisses the dialog
 * first and then calls setWallpaper(0).
 */
package app.ui.fullscreen.listeners;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.caldanex.brirerio.views.activities.fullscreen.SetWallpaperActivity;

public final class SetWallpaperHomeListener implements View.OnClickListener {

    public final SetWallpaperActivity activity;
    public final AlertDialog dialog;

    public SetWallpaperHomeListener(SetWallpaperActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        dialog.dismiss();
        // 0 is the home card's value; the lock card passes 1 and the both card passes 2.
        activity.setWallpaper(0);
    }
}
