/*
 * Routes a tap on a playlist item by whether the live wallpaper service is running: if it is,
 * WallpaperSettingsActivity opens; if not, a dialog with the wallpaper icon says it is not
 * activated. The activity comes from the adapter's listener, which is cast to ActivityHolder.
 */
package app.adapters;

import android.content.Intent;
import android.util.Log;
import android.view.View;

import app.listeners.auto.ActivityHolder;
import com.caldanex.brirerio.R;
import com.caldanex.brirerio.views.activities.auto.AutoWallpaperActivity;
import com.caldanex.brirerio.views.activities.auto.WallpaperSettingsActivity;
import app.prefs.views.dialogs.AlertDialogHelper;
import app.prefs.layout.grid.GridLayoutHelper;

public final class LiveWallpaperClickListener implements View.OnClickListener {

    public final PlaylistAdapter.PlaylistViewHolder holder;

    public LiveWallpaperClickListener(PlaylistAdapter.PlaylistViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        ActivityHolder activityHolder = (ActivityHolder) holder.adapter.listener;

        // The check runs on every tap, so the outcome follows the service's state at that moment.
        boolean isActive = GridLayoutHelper.isWallpaperServiceRunning(activityHolder.activity);
        Log.d(AutoWallpaperActivity.TAG, "onCreate: LiveWallpaperStatus = " + isActive);

        if (isActive) {
            activityHolder.activity.startActivity(new Intent(activityHolder.activity, WallpaperSettingsActivity.class));
        } else {
            // ALERT DIALOG
            AlertDialogHelper.show(activityHolder.activity, activityHolder.activity.getResources().getDrawable(R.drawable.wallpaper_icon, null), activityHolder.activity.getString(R.string.not_activated), activityHolder.activity.getString(R.string.not_activated_messge));
        }
    }
}
