/*
 * Handles the photo pager's overflow menu: slideshow, full-size image, edit, add to playlist and
 * open the photo's web page. Original, edit and explore read the wallpaper at the view pager's
 * current item from wallpaperAdapter. Original reloads the on-screen PhotoView from the full URL
 * with progress; edit loads the regular URL as a bitmap into UnsplashEditTarget, which saves it
 * and opens an editor; explore opens the HTML link with ACTION_VIEW or shows a snackbar when there
 * is none. Every branch returns true, so the menu counts the click as handled even for ids not
 * matched.
 */
package app.pager.listeners;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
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
import com.caldanex.brirerio.R;
import com.caldanex.brirerio.database.models.Playlist;
import com.caldanex.brirerio.views.activities.pagers.UnsplashPagerActivity;
import com.github.chrisbanes.photoview.PhotoView;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import app.glide.progress.ProgressImageLoader;
import androidx.appcompat.widget.PopupMenu;
import app.brirerio.dialog.ProgressDialogHelper;
import app.prefs.OrientationHelper;

public final class UnsplashMenuListener implements PopupMenu.OnMenuItemClickListener {
    public final UnsplashPagerActivity activity;

    public UnsplashMenuListener(UnsplashPagerActivity activity) {

        this.activity = activity;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem menuItem) {
        if (menuItem.getItemId() == R.id.slideShowId) {
            OrientationHelper.toggleVisibility(activity.bottomLayout, activity.getResources().getConfiguration().orientation);
            // new Handler() binds to the calling thread's looper, so the slideshow runnable is
            // posted back to this thread 250 ms later.
            new Handler().postDelayed(new StartSlideshowRunnable(activity), 250L);
        } else if (menuItem.getItemId() == R.id.originalId) {
            int currentItem = activity.viewPager.getCurrentItem();
            String full = activity.wallpaperAdapter.getWallpaper(currentItem).getUrls().getFull();
            // These lookups search the whole pager hierarchy and take the first view found with
            // each id.
            PhotoView photoView = (PhotoView) activity.viewPager.findViewById(R.id.image_preview);
            ProgressBar progressBar = (ProgressBar) activity.viewPager.findViewById(R.id.progress_bar);
            TextView progressText = (TextView) activity.viewPager.findViewById(R.id.progress_text);
            // No transformation is applied, both source and decoded results are cached on disk,
            // and the request runs at high priority.
            RequestOptions options = new RequestOptions().dontTransform().diskCacheStrategy(DiskCacheStrategy.ALL).priority(Priority.HIGH);
            new ProgressImageLoader(photoView, progressBar, progressText).load(full, options);
        } else if (menuItem.getItemId() == R.id.editId) {
            int currentItem = activity.viewPager.getCurrentItem();
            String regular = activity.wallpaperAdapter.getWallpaper(currentItem).getUrls().getRegular();
            // The dialog is shown before the request so it covers the download; UnsplashEditTarget
            // dismisses it on every outcome.
            ProgressDialogHelper.show(activity.progressDialog, "Processing...");
            RequestBuilder<Bitmap> request = Glide.with(activity).asBitmap().load(regular);
            request.into(new UnsplashEditTarget(activity));
        } else if (menuItem.getItemId() == R.id.playlistId) {
            Log.d(UnsplashPagerActivity.TAG, "ShowPopupMenu: ");
            List<Playlist> list = activity.playlists;
            if (list != null && list.size() > 0) {
                // Names are kept in playlist order so the index chosen in the dialog also indexes
                // activity.playlists.
                ArrayList<String> names = new ArrayList<>();
                for (Playlist playlist : activity.playlists) {
                    names.add(playlist.getName());
                }
                String[] items = names.toArray(new String[0]);
                MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(activity, R.style.MaterialAlertDialogTheme);
                // Shared between the choice and Done listeners; -1 opens the dialog with nothing
                // checked.
                AtomicInteger selected = new AtomicInteger(-1);
                builder.setTitle(R.string.select_playlist_message);
                Drawable drawable = activity.getResources().getDrawable(R.drawable.playlist_icon, null);
                builder.setIcon(drawable);
                builder.setSingleChoiceItems(items, selected.get(), new UnsplashChoiceListener(selected));
                builder.setPositiveButton(activity.getString(R.string.done), new UnsplashAddToPlaylistListener(activity, selected));
                builder.setNegativeButton(activity.getString(R.string.cancel), UnsplashCancelClickListener.instance);
                builder.create().show();
            } else {
                activity.showSnackbar("No playlist found to add this wallpaper!", 0);
            }
        } else if (menuItem.getItemId() == R.id.exploreId) {
            int currentItem = activity.viewPager.getCurrentItem();
            String html = activity.wallpaperAdapter.getWallpaper(
currentItem).getLinks().getHtml();
            // A missing link is reported by snackbar instead of starting an activity with no data.
            if (html != null) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(html));
                activity.startActivity(intent);
            } else {
                activity.showSnackbar(activity.getString(R.string.unable_to_redirect), 0);
            }
        }
        return true;
    }
}
