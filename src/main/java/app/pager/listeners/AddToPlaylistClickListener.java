/*
 * Handles the confirm button of the playlist-choice dialog on the universal pager. It builds a
 * LocalWallpaper from the wallpaper on the current page, inserts it through the favourites view
 * model under the chosen playlist, and schedules UniversalApplyPlaylistRunnable to reload that
 * playlist. The chosen row arrives through an AtomicInteger shared with the dialog's choice
 * handling, where -1 means nothing was picked. A snackbar reports the result both when no row was
 * chosen and when the wallpaper was added.
 */
package app.pager.listeners;

import android.content.DialogInterface;
import android.os.Handler;

import app.model.ImageUrls;
import app.model.MainWall;
import app.wallpaper.viewmodel.WallpaperViewModel;

import com.caldanex.brirerio.R;
import com.caldanex.brirerio.database.models.LocalWallpaper;
import com.caldanex.brirerio.database.models.Playlist;
import com.caldanex.brirerio.views.activities.pagers.UniversalPagerActivity;
import com.google.android.material.snackbar.Snackbar;

import java.util.Objects;
import java.util.concurrent.atomic.AtomicInteger;

public final class AddToPlaylistClickListener implements DialogInterface.OnClickListener {
    public final UniversalPagerActivity pager;
    /**
     * Index into pager.playlists, shared with the dialog so the row picked there is visible here;
     * -1 means no row.
     */
    public final AtomicInteger selectedIndex;

    public AddToPlaylistClickListener(UniversalPagerActivity pager, AtomicInteger selectedIndex) {
        this.pager = pager;
        this.selectedIndex = selectedIndex;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        final UniversalPagerActivity pager = this.pager;
        AtomicInteger selectedIndex = this.selectedIndex;
        Objects.requireNonNull(pager);
        String message;
        // -1 is the starting value, so pressing the button before picking a row only shows the
        // warning snackbar.
        if (selectedIndex.get() == -1) {
            message = "No Playlist Selected!";
        } else {
            Playlist playlist = pager.playlists.get(selectedIndex.get());
            // A null entry ends the handler early, with no insert and no snackbar.
            if (playlist == null) {
                return;
            }
            WallpaperViewModel viewModel = pager.favouritesViewModel;
            MainWall mainWall = pager.adapter.getItem(pager.pager.getCurrentItem());
            LocalWallpaper wallpaper = new LocalWallpaper();
            wallpaper.setName(mainWall.id);
            wallpaper.setOffline(false);
            wallpaper.setPlaylistId(playlist.getPlaylistId());
            ImageUrls urls = mainWall.urls;
            String extraUrl = urls.extraUrl;
            // Stores extraUrl when present and falls back to originalUrl only when extraUrl is
            // null.
            wallpaper.setOriginalPath(extraUrl == null ? urls.originalUrl : extraUrl);
            wallpaper.setThumbnail(mainWall.urls.thumbUrl);
            viewModel.insert(wallpaper);

            // The reload runs 500 ms after the insert is requested, posted to the looper of the
            // thread that created this Handler.
            new Handler().postDelayed(new UniversalApplyPlaylistRunnable(pager, playlist), 500);

            message = pager.getString(R.string.wallpaper_added_to_playlist) + playlist.getName();

        }
        pager.showSnackbar(message, Snackbar.LENGTH_LONG);
    }
}
