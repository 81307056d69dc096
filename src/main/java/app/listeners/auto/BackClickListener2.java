/*
 * Forwards any click on its view to the AutoWallpaperActivity's onBackPressed, so the button acts
 * like the system back key.
 */
package app.listeners.auto;

import android.view.View;

import com.caldanex.brirerio.views.activities.auto.AutoWallpaperActivity;

public final class BackClickListener2 implements View.OnClickListener {
    public final AutoWallpaperActivity activity;

    @Override
    public final void onClick(View view) {
        activity.onBackPressed();
    }

    public BackClickListener2(AutoWallpaperActivity activity) {
        this.activity = activity;
    }
}
