/*
 * Runs the Haven pager's popup menu actions, chosen by menu item id. Slideshow hides or shows the
 * bottom bar and starts HavenSlideshowStarter after a short delay. Edit loads a bitmap into
 * HavenEditImageTarget under a progress dialog. Playlist opens a single-choice dialog wired to
 * HavenChoiceListener, HavenAddToPlaylistListener and HavenCancelListener, which share one
 * AtomicInteger. Explore opens the wallpaper's web page. Every path returns true.
 */
package app.pager.listeners;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Handler;
import android.util.Log;
import android.view.MenuItem;

import com.caldanex.brirerio.R;
import com.caldanex.brirerio.database.models.Playlist;
import com.caldanex.brirerio.models.wallhaven.HavenWallpaper;
import com.caldanex.brirerio.views.activities.pagers.HavenPagerActivity;

import java.util.ArrayList;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicInteger;

import androidx.appcompat.widget.PopupMenu;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import app.brirerio.dialog.ProgressDialogHelper;
import app.prefs.OrientationHelper;

public final class HavenMenuClickListener implements PopupMenu.OnMenuItemClickListener {
    public final HavenPagerActivity activity;

    public HavenMenuClickListener(HavenPagerActivity activity) {
        this.activity = activity;
    }


    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        final HavenPagerActivity activity = this.activity;
        Objects.requireNonNull(activity);
        if (item.getItemId() == R.id.slideShowId) {
            OrientationHelper.toggleVisibility(activity.bottomLayout, activity.getResources().getConfiguration().orientation);
            // The 250 ms delay runs after the bottom bar is toggled; Handler() binds to the
            // calling thread's looper, the UI thread for menu clicks.
            new Handler().postDelayed(new HavenSlideshowStarter(activity), 250);
        } else if (item.getItemId() == R.id.originalId) {
            Log.d(HavenPagerActivity.TAG, "loadOriginal: You are already watching original wallpaper");
        } else if (item.getItemId() == R.id.editId) {
            // The dialog is shown before the request so that HavenEditImageTarget has one to
            // dismiss; the request uses getWallpaperLink(2).
            ProgressDialogHelper.show(activity.progressDialog, "Processing...");
            RequestBuilder targetRequest = Glide.with(activity).asBitmap().load(activity.getWallpaperLink(2));
            targetRequest.into(new HavenEditImageTarget(activity));
        } else if (item.getItemId() == R.id.playlistId) {
            Log.d(HavenPagerActivity.TAG, "ShowPopupMenu: ");
            if (activity.playlists != null) {
                if (activity.playlists.size() > 0) {
                    // Names are collected in playlist order, so dialog index i refers to
                    // activity.playlists.get(i).
                    ArrayList<String> playlistNames = new ArrayList<>();
                    for (Playlist playlist : activity.playlists) {
                        playlistNames.add(playlist.getName());
                    }
                    String[] items = playlistNames.toArray(new String[0]);

                    MaterialAlertDialogBuilder dialog = new MaterialAlertDialogBuilder(activity, R.style.MaterialAlertDialogTheme);
                    // Starting at -1 leaves no row checked; if Done is pressed without a choice,
                    // HavenAddToPlaylistListener receives -1.
                    AtomicInteger selection = new AtomicInteger(-1);
                    dialog.setTitle(R.string.select_playlist_message);

                    Drawable icon = activity.getResources().getDrawable(R.drawable.playlist_icon, null);
                    dialog.setIcon(icon);
                    dialog.setSingleChoiceItems(items, selection.get(), new HavenChoiceListener(selection));
                    // The choice listener and the Done listener share the same AtomicInteger,
                    // which is how the chosen index reaches the add step.
                    dialog.setPositiveButton(activity.getString(R.string.done), new HavenAddToPlaylistListener(activity, selection));
                    dialog.setNegativeButton(activity.getString(R.string.cancel), HavenCancelListener.INSTANCE);
                    dialog.create().show();

                } else activity.showSnackbar("No playlist found to add this wallpaper!", 0);
            } else
                activity.showSnackbar("No playlist found to add this wallpaper!", 0);
        } else if (item.getItemId() == R.id.exploreId) {
            // The wallpaper shown on the current page is the one whose URL is opened; with no URL
            // a snackbar is shown instead.
            int position = activity.pager.getCurrentItem();
            HavenWallpaper wallpaper = activity.adapter.getItem(position);
            String link = wallpaper.getUrl();
            if (link != null) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(link));
                activity.startActivity(intent);
            } else
                activity.showSnackbar(activity.getString(R.string.unable_to_redirect), 0);
        }
        // Returning true marks every item as handled, including ids matched by no branch.
        return true;
    }
}
