/*
 * Decides whether tapping the create button may open CreatePlaylistActivity. Purchased users
 * always can, and others can only while the playlist adapter shows no playlists. Otherwise a
 * premium alert is shown and nothing starts.
 */
package app.listeners.auto;

import android.content.Intent;
import android.view.View;

import com.caldanex.brirerio.R;
import com.caldanex.brirerio.views.activities.auto.AutoWallpaperActivity;
import com.caldanex.brirerio.views.activities.auto.CreatePlaylistActivity;

import app.prefs.views.dialogs.AlertDialogHelper;

public final class CreatePlaylistClickListener implements View.OnClickListener {
    public final AutoWallpaperActivity activity;

    @Override
    public final void onClick(View view) {
        Intent intent;
        // The preference defaults to false, so an unset flag counts as not purchased.
        if (activity.preferenceStore.getBoolean("isPurchased", Boolean.FALSE)) {
            intent = new Intent(activity, CreatePlaylistActivity.class);
        } else {
            // Without purchase only a single playlist is allowed
            if (activity.playlistAdapter.getItemCount() >= 1) {
                // For example, one existing playlist gives getItemCount() 1, which reaches this
                // alert; the return below then skips startActivity.
                AlertDialogHelper.show(activity, activity.getResources().getDrawable(R.drawable.pro_red_filled, null),
                        activity.getResources().getString(R.string.premium_alert),
                        activity.getResources().getString(R.string.premium_message_2));
                return;
            }
            intent = new Intent(activity, CreatePlaylistActivity.class);
        }
        activity.startActivity(intent);
    }

    public CreatePlaylistClickListener(AutoWallpaperActivity activity) {
        this.activity = activity;
    }
}
