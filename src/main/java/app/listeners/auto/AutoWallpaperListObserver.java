/*
 * Keeps the auto-wallpaper screen's list in step with an observed list of wallpapers. Each
 * emission either fills the playlist adapter and shows the list, or hides the list and shows the
 * empty view. A null emission is treated the same as an empty one.
 */
package app.listeners.auto;

import android.util.Log;

import androidx.lifecycle.Observer;

import com.caldanex.brirerio.views.activities.auto.AutoWallpaperActivity;

import app.adapters.PlaylistAdapter;
import app.util.LogFormatter;

import java.util.List;

public final class AutoWallpaperListObserver implements Observer {
    public final AutoWallpaperActivity activity;

    @Override
    public final void onChanged(Object obj) {
        AutoWallpaperActivity activity = this.activity;
        List list = (List) obj;
        String tag = AutoWallpaperActivity.TAG;
        Log.d(tag, "subscribeUi: ");
        if (list != null && list.size() > 0) {
            LogFormatter.logSize(list, LogFormatter.builderFor("subscribeUi: "), tag);
            activity.wallpaperList.setVisibility(0);
            activity.emptyView.setVisibility(8);
            PlaylistAdapter adapter = activity.playlistAdapter;
            // The adapter's list is cleared and refilled rather than appended to, so every
            // emission fully replaces what is shown, and notifyDataSetChanged then rebinds every
            // row.
            adapter.wallpapers.clear();
            adapter.wallpapers.addAll(list);
            adapter.notifyDataSetChanged();
        } else {
            Log.d(tag, "subscribeUi: No Auto Wallpapers!");
            activity.wallpaperList.setVisibility(8);
            activity.emptyView.setVisibility(0);
        }
    }

    public AutoWallpaperListObserver(AutoWallpaperActivity autoWallpaperActivity) {
        this.activity = autoWallpaperActivity;
    }
}
