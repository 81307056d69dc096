/*
 * Handles a dialog button by giving the chosen AutoWallpaper to the activity's view model and then
 * starting the wallpaper worker from it.
 */
package app.listeners.auto;

import android.content.DialogInterface;
import android.util.Log;

import com.caldanex.brirerio.database.models.AutoWallpaper;
import com.caldanex.brirerio.views.activities.auto.AutoWallpaperActivity;

import java.util.Objects;

public final class ApplyWallpaperClickListener implements DialogInterface.OnClickListener {
    public final AutoWallpaperActivity activity;
    public final AutoWallpaper wallpaper;

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        AutoWallpaperActivity activity = this.activity;
        AutoWallpaper wallpaper = this.wallpaper;
        Objects.requireNonNull(activity);
        Log.d(AutoWallpaperActivity.TAG, "showOptionsDialog: started worker!");
        // createWorker takes no argument, so the chosen wallpaper has to be stored on the view
        // model before it is called.
        activity.viewModel.autoWallpaper = wallpaper;
        activity.viewModel.createWorker();
    }

    public ApplyWallpaperClickListener(AutoWallpaperActivity activity, AutoWallpaper wallpaper) {
        this.activity = activity;
        this.wallpaper = wallpaper;
    }
}
