/*
 * Closes the options dialog and reopens the crop screen for the wallpaper already set on the slot
 * the user chose, passing its original and cropped paths, thumbnail and offline flag.
 */
package app.profile.listeners;

import android.view.View;

import com.caldanex.brirerio.database.models.ProfileWallpaper;
import com.caldanex.brirerio.views.activities.profile.CreateProfileActivity;

import androidx.appcompat.app.AlertDialog;

import java.util.Objects;

public final class ApplyWallpaperListener implements View.OnClickListener {
    private final CreateProfileActivity activity;
    private final AlertDialog dialog;

    public ApplyWallpaperListener(CreateProfileActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        CreateProfileActivity activity = this.activity;
        AlertDialog dialog = this.dialog;
        Objects.requireNonNull(activity);
        dialog.dismiss();
        // A selectedTarget of 0 (set by SelectHomescreenListener) picks the home screen, and any
        // other value, such as 1 from SelectLockscreenListener, picks the lock screen. An empty
        // slot opens nothing.
        ProfileWallpaper wall = activity.selectedTarget == 0 ?
                activity.profile.getHomescreen() : activity.profile.getLockscreen();
        if (wall != null)
            activity.openCropActivity(wall.getOriginalPath(), wall.getCroppedPath(),
                    wall.getThumbnail(), wall.isOffline());
    }
}
