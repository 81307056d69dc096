/*
 * Handles the universal pager's overflow menu: slideshow, full-size image, edit and add to
 * playlist. Slideshow toggles the bottom controls and starts the slideshow 250 ms later; original
 * reloads the current PhotoView from the URL given by getWallpaperUrl(2, false) with a progress
 * display; edit shows a progress dialog and loads getWallpaperUrl(1, false) as a bitmap into
 * UniversalEditImageTarget; playlist opens a single-choice dialog over activity.playlists. Every
 * branch returns true, so the menu treats the click as handled even for ids it does not match.
 */
package app.pager.listeners;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.util.Log;
import android.view.MenuItem;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import androidx.appcompat.widget.PopupMenu;
import com.caldanex.brirerio.R;
import com.caldanex.brirerio.database.models.Playlist;
import com.caldanex.brirerio.views.activities.pagers.UniversalPagerActivity;
import com.github.chrisbanes.photoview.PhotoView;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import app.glide.progress.ProgressImageLoader;
import app.brirerio.dialog.ProgressDialogHelper;
import app.prefs.OrientationHelper;

public final class UniversalMenuListener implements PopupMenu.OnMenuItemClickListener {
    public final UniversalPagerActivity activity;

    public UniversalMenuListener(UniversalPagerActivity activity) {

        this.activity = activity;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem menuItem) {
        if (menuItem.getItemId() == R.id.slideShowId) {
            OrientationHelper.toggleVisibility(activity.bottomLayout, activity.getResources().getConfiguration().orientation);
            // new Handler() binds to the calling thread's looper, so the starter is posted back to
            // this thread 250 ms later.
            new Handler().postDelayed(new UniversalSlideshowStarter(activity), 250L);
        } else if (menuItem.getItemId() == R.id.originalId) {
            String url = activity.getWallpaperUrl(2, false);
            // These lookups search the whole pager hierarchy and take the first view found with
            // each id.
            PhotoView photoView = (PhotoView) activity.pager.findViewById(R.id.image_preview);
            ProgressBar progressBar = (ProgressBar) activity.pager.findViewById(R.id.progress_bar);
            TextView progressText = (TextView) activity.pager.findViewById(R.id.progress_text);
            // No transformation is applied, both source and decoded results are cached on disk,
            // and the request runs at high priority.
            RequestOptions options = new RequestOptions().dontTransform().diskCacheStrategy(DiskCacheStrategy.ALL).priority(Priority.HIGH);
            new ProgressImageLoader(photoView, progressBar, progressText).load(url, options);
        } else if (menuItem.getItemId() == R.id.editId) {
            ProgressDialogHelper.show(activity.progressDialog, "Processing...");
            RequestBuilder<Bitmap> request = Glide.with(activity).asBitmap().load(activity.getWallpaperUrl(1, false));
            request.into(new UniversalEditImageTarget(activity));
        } else if (menuItem.getItemId() == R.id.playlistId) {
            Log.d(UniversalPagerActivity.TAG, "ShowPopupMenu: ");
            List<Playlist> list = activity.playlists;
            if (list != null && list.size() > 0) {
                // Names are added in playlist order, so an index chosen in the dialog is also an
                // index into activity.playlists.
                ArrayList<String> names = new ArrayList<>();
                for (Playlist playlist : activity.playlists) {
                    names.add(playlist.getName());
                }
                String[] items = names.toArray(new String[0]);
                MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(activity, R.style.MaterialAlertDialogTheme);
                // The AtomicInteger is a mutable holder shared by the choice and Done listeners;
                // starting at -1 leaves no item checked when the dialog opens.
                AtomicInteger selected = new AtomicInteger(-1);
                builder.setTitle(R.string.select_playlist_message);
                Drawable drawable = activity.getResources().getDrawable(R.drawable.playlist_icon, null);
                builder.setIcon(drawable);
                builder.setSingleChoiceItems(items, selected.get(), new UniversalChoiceListener(selected));
                builder.setPositiveButton(activity.getString(R.string.done), new AddToPlaylistClickListener(activity, selected));
                builder.setNegativeButton(activity.getString(R.string.cancel), UniversalCancelClickListener.instance);

                builder.create().show();
            } else {
                activity.showSnackbar("No playlist found to add this wallpaper!", 0);
            }
        }
        return true;
    }
}
