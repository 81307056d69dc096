/*
 * Routes every button on the wallhaven pager screen by view id to its action. These actions are
 * going back, downloading, toggling a favourite, opening the extended options menu, sharing
 * through Glide, and opening the set-wallpaper screen. Each branch reads the wallpaper on the
 * pager's current page through the activity's shared fields, and an id that matches no branch does
 * nothing.
 */
package app.pager.listeners;

import android.content.Intent;
import android.view.View;

import com.caldanex.brirerio.R;
import com.caldanex.brirerio.database.BrirerioRoomDatabase;
import com.caldanex.brirerio.database.models.FavWallpaper;
import com.caldanex.brirerio.models.wallhaven.HavenWallpaper;
import com.caldanex.brirerio.views.activities.fullscreen.SetWallpaperActivity;
import com.caldanex.brirerio.views.activities.pagers.HavenPagerActivity;

import app.database.repository.FavWallpaperInsertTask;
import app.database.repository.FavWallpaperRepository;
import app.brirerio.image.ImageSaver;
import androidx.appcompat.widget.PopupMenu;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import app.brirerio.dialog.ProgressDialogHelper;

public final class HavenActionClickListener implements View.OnClickListener {
    public final HavenPagerActivity activity;

    public HavenActionClickListener(HavenPagerActivity havenPagerActivity) {
        this.activity = havenPagerActivity;
    }

    @Override
    public final void onClick(View view) {
        final HavenPagerActivity havenPagerActivity = this.activity;
        int id = view.getId();
        if (id == R.id.backButtonId) {
            havenPagerActivity.onBackPressed();
        } else if (id == R.id.downloadButtonId) {
            // Download and set-wallpaper both depend on the quality-2 link. When it is null they
            // show an "unable to process" snackbar and stop.
            if (havenPagerActivity.getWallpaperLink(2) == null) {
                havenPagerActivity.showSnackbar(havenPagerActivity.getString(R.string.unable_to_process), 0);
                return;
            }
            new ImageSaver(havenPagerActivity.getApplicationContext()).downloadImage(havenPagerActivity.getWallpaperLink(2));
        } else if (id == R.id.likeCard) {
            // The adapter's list is indexed by the pager's current page, so the favourite state
            // always refers to the wallpaper on screen.
            HavenWallpaper havenWallpaper = havenPagerActivity.adapter.wallpapers.get(havenPagerActivity.pager.getCurrentItem());
            // This acts as a toggle: a favourite is removed by its path, and anything else is
            // added.
            if (havenPagerActivity.isFavourite(havenWallpaper)) {
                havenPagerActivity.favouritesViewModel.removeFavourite(havenWallpaper.getPath());
                return;
            }
            // The path is used for three of the link fields, and the thumbnail comes from thumbs'
            // original.
            FavWallpaper favWallpaper = new FavWallpaper(havenWallpaper.getThumbs().getOriginal(), havenWallpaper.getPath(), havenWallpaper.getPath(), havenWallpaper.getPath(), havenWallpaper.getDimensionX(), havenWallpaper.getDimensionY(), 2);
            FavWallpaperRepository favWallpaperRepository = havenPagerActivity.favouritesViewModel.favWallpaperRepository;
            // The insert runs on the database executor rather than the click thread.
            BrirerioRoomDatabase.databaseExecutor.execute(new FavWallpaperInsertTask(favWallpaperRepository, favWallpaper));
        } else if (id == R.id.optionsButtonId) {
            // Gravity.END in portrait, Gravity.START in landscape
            int gravity = 8388613;
            // Configuration orientation 2 is landscape, and in that case the popup is anchored
            // with the start gravity.
            if (havenPagerActivity.getResources().getConfiguration().orientation == 2) {
                gravity = 8388611;
            }
            PopupMenu popupMenu = new PopupMenu(havenPagerActivity, havenPagerActivity.optionsButton, gravity, 0, R.style.PopupMenuMoreCentralized);
            popupMenu.getMenuInflater().inflate(R.menu.pager_menu_extended, popupMenu.getMenu());
            popupMenu.setOnMenuItemClickListener(new HavenMenuClickListener(havenPagerActivity));
            popupMenu.show();
        } else if (id == R.id.shareButtonId) {
            // The progress dialog opened here is closed by HavenShareTarget in every callback,
            // whether the bitmap loads or the load fails or is cleared.
            ProgressDialogHelper.show(havenPagerActivity.progressDialog, havenPagerActivity.getResources().getString(R.string.share_message));
            // Sharing loads the quality-0 link as a Bitmap, not the quality-2 link used for
            // download.
            RequestBuilder requestBuilder = Glide.with(havenPagerActivity).asBitmap().load(havenPagerActivity.getWallpaperLink(0));
            requestBuilder.into(new HavenShareTarget(havenPagerActivity));

        } else if (id == R.id.viewMoreBtn) {
            havenPagerActivity.showSnackbar("Work in progress!", 0);
        } else if (id == R.id.wallpaperButtonId) {
            if (havenPagerActivity.getWallpaperLink(2) == null) {
                havenPagerActivity.showSnackbar(havenPagerActivity.getString(R.string.unable_to_process), 0);
                return;
            }
            Intent intent = new Intent(havenPagerActivity, SetWallpaperActivity.class);
            // The link travels under the "imageURL" extra key.
            intent.putExtra("imageURL", havenPagerActivity.getWallpaperLink(2));
            havenPagerActivity.startActivity(intent);
        }
    }
}
