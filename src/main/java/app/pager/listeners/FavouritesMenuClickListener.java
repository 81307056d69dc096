/*
 * Dispatches the favourites pager's popup menu by item id. Slideshow hides or shows the bottom bar
 * and starts the slideshow after 250 ms. Original reloads the current page's image from its
 * original link with a progress display. Edit shows a progress dialog and loads the preview bitmap
 * into FavouritesEditTarget. Playlist builds a single-choice dialog from activity.playlists;
 * FavouritesChoiceListener and FavouritesAddToPlaylistListener share one AtomicInteger, which
 * carries the picked row to the Done handler.
 */
package app.pager.listeners;

import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.util.Log;
import android.view.MenuItem;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.PopupMenu;

import app.glide.progress.ProgressImageLoader;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.caldanex.brirerio.R;
import com.caldanex.brirerio.database.models.Playlist;
import com.caldanex.brirerio.views.activities.pagers.FavouritesPagerActivity;
import com.github.chrisbanes.photoview.PhotoView;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.snackbar.Snackbar;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicInteger;
import app.brirerio.dialog.ProgressDialogHelper;
import app.prefs.OrientationHelper;

public final class FavouritesMenuClickListener implements PopupMenu.OnMenuItemClickListener {
    public final FavouritesPagerActivity activity;

    public FavouritesMenuClickListener(FavouritesPagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        final FavouritesPagerActivity activity = this.activity;
        Objects.requireNonNull(activity);
        if (item.getItemId() == R.id.slideShowId) {
            // The bottom layout is toggled for the current orientation first, and SlideshowStarter
            // runs 250 ms later on this thread's looper.
            OrientationHelper.toggleVisibility(activity.bottomLayout, activity.getResources().getConfiguration().orientation);
            new Handler().postDelayed(new SlideshowStarter(activity), 250);
        } else if (item.getItemId() == R.id.originalId) {
            int currentPosition = activity.pager.getCurrentItem();
            String imageUrl = activity.adapter.getItem(currentPosition).getOriginalLink();
            PhotoView imageView = activity.pager.findViewById(R.id.image_preview);
            ProgressBar progressBar = activity.pager.findViewById(R.id.progress_bar);
            TextView progressText = activity.pager.findViewById(R.id.progress_text);

            // DiskCacheStrategy.ALL caches both the source and the decoded image, HIGH priority
            // puts this load ahead of others, and dontTransform stops Glide from cropping or
            // scaling the original to fit the view.
            RequestOptions options = new RequestOptions().dontTransform().diskCacheStrategy(DiskCacheStrategy.ALL).priority(Priority.HIGH);
            new ProgressImageLoader(imageView, progressBar, progressText).load(imageUrl, options);
        } else if (item.getItemId() == R.id.editId) {
            int currentPosition = activity.pager.getCurrentItem();
            String imageUrl = activity.adapter.getItem(currentPosition).getPreviewLink();
            // The progress dialog is shown before the bitmap load starts; the load is asynchronous
            // and its result goes to FavouritesEditTarget.
            ProgressDialogHelper.show(activity.progressDialog, "Processing...");
            RequestBuilder requestBuilder = Glide.with(activity).asBitmap().load(imageUrl);
            requestBuilder.into(new FavouritesEditTarget(activity));
        } else if (item.getItemId() == R.id.playlistId) {
            Log.d(FavouritesPagerActivity.TAG, "ShowPopupMenu: ");
            // A null or empty playlist list shows a snackbar instead of opening a dialog with no
            // rows.
            if (activity.playlists != null && activity.playlists.size() > 0) {
                List<String> playlistNames = new ArrayList<>();
                for (Playlist playlist : activity.playlists) {
                    playlistNames.add(playlist.getName());
                }
                // Row order matches activity.playlists, so a checked row's index can be used
                // directly as an index into that list.
                final String[] items = playlistNames.toArray(new String[0]);
                MaterialAlertDialogBuilder alertDialog = new MaterialAlertDialogBuilder(activity, R.style.MaterialAlertDialogTheme);
                // Starts at -1 so no row is pre-checked and the Done handler can tell that nothing
                // was picked.
                final AtomicInteger selectedIndex = new AtomicInteger(-1);
                alertDialog.setTitle(R.string.select_playlist_message);
                Drawable drawable = activity.getResources().getDrawable(R.drawable.playlist_icon, null);
                alertDialog.setIcon(drawable);
                alertDialog.setSingleChoiceItems(items, selectedIndex.get(), new FavouritesChoiceListener(selectedIndex));
                alertDialog.setPositiveButton(activity.getString(R.string.done), new FavouritesAddToPlaylistListener(activity, selectedIndex));
                alertDialog.setNegativeButton(activity.getString(R.string.cancel), FavouritesCancelClickListener.instance);
                alertDialog.create().show();
            } else {
                activity.showSnackbar(activity.getString(R.string.no_playlist_found_for_this), Snackbar.LENGTH_LONG);
            }
        }
        // Returns true for every id, including ids that match no branch, so the click always
        // counts as handled.
        return true;
    }
}
