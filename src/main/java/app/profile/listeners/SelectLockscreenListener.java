/*
 * Marks the lock screen as the slot being edited by setting selectedTarget to 1, then opens the
 * options dialog; ApplyWallpaperListener treats any non-zero value as the lock screen.
 */
package app.profile.listeners;

import android.view.View;

import com.caldanex.brirerio.views.activities.profile.CreateProfileActivity;

public final class SelectLockscreenListener implements View.OnClickListener {
    private final CreateProfileActivity activity;

    public SelectLockscreenListener(CreateProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        CreateProfileActivity activity = this.activity;
        activity.selectedTarget = 1;
        activity.showOptionsDialog();
    }
}
