/*
 * Routes clicks from the universal pager's controls by view id. Back, set-wallpaper and download
 * are passed on to the activity. Share loads the quality-1 bitmap into UniversalShareTarget behind
 * a progress dialog. The like card toggles the current wallpaper's favourite state. Options opens
 * the pager popup menu, handled by UniversalMenuListener. Ids that match no case are ignored.
 */
package app.pager.listeners;

import android.content.res.Configuration;
import android.view.Gravity;
import android.view.MenuInflater;
import android.view.View;

import androidx.appcompat.widget.PopupMenu;

import app.database.repository.FavWallpaperInsertTask;
import app.database.repository.FavWallpaperRepository;
import app.model.ImageUrls;
import app.model.MainWall;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.caldanex.brirerio.R;
import com.caldanex.brirerio.database.BrirerioRoomDatabase;
import com.caldanex.brirerio.database.models.FavWallpaper;
import com.caldanex.brirerio.views.activities.pagers.UniversalPagerActivity;

import java.util.Objects;
import app.brirerio.dialog.ProgressDialogHelper;

public final class UniversalPagerClickListener implements View.OnClickListener {
    public final UniversalPagerActivity pager;

    public UniversalPagerClickListener(UniversalPagerActivity pager) {
        this.pager = pager;
    }

    @Override
    public final void onClick(View view) {
        final UniversalPagerActivity pager = this.pager;
        Objects.requireNonNull(pager); {
            switch (view.getId()) {
                case R.id.backButtonId: {
                    pager.onBackPressed();
                    break;
                }
                case R.id.wallpaperButtonId: {
                    // false selects the set-wallpaper path of handleImageAction; the download
                    // button below passes true.
                    pager.handleImageAction(false);
                    break;
                }
                case R.id.downloadButtonId: {
                    pager.handleImageAction(true);
                    break;
                }
                case R.id.shareButtonId: {
                    // The progress dialog is shown before the asynchronous bitmap load; the loaded
                    // bitmap goes to UniversalShareTarget.
                    ProgressDialogHelper.show(pager.progressDialog, pager.getResources().getString(R.string.share_message));
                    RequestBuilder requestBuilder = Glide.with(pager).asBitmap().load(pager.getImageUrl(1, false));
                    requestBuilder.into(new UniversalShareTarget(pager));
                    break;
                }
                case R.id.likeCard: {
                    MainWall wallpaper;
                    // Reads the wallpaper at the pager's current position directly from
                    // adapter.items.
                    wallpaper = pager.adapter.items.get(pager.pager.getCurrentItem());
                    if (pager.isFavourite(wallpaper)) {
                        // Removal is keyed by the preview URL, while the insert in the other
                        // branch stores all four URLs.
                        pager.viewModel.removeFavourite(wallpaper.urls.previewUrl);
                    } else {
                        ImageUrls urls = wallpaper.urls;
                        FavWallpaper favWallpaper = new FavWallpaper(urls.thumbUrl, urls.previewUrl, urls.extraUrl, urls.originalUrl, wallpaper.width, wallpaper.height, 0);
                        FavWallpaperRepository repository = pager.viewModel.favWallpaperRepository;
                        // The insert is handed to the database's write executor rather than run in
                        // this click handler.
                        BrirerioRoomDatabase.databaseWriteExecutor.execute(new FavWallpaperInsertTask(repository, favWallpaper));
                    }
                    break;
                }
                case R.id.optionsButtonId: {
                    // In landscape the popup is anchored with Gravity.START; in any other
                    // orientation it uses Gravity.END.
                    int gravity = pager.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE ? Gravity.START : Gravity.END;
                    PopupMenu popup = new PopupMenu(pager, pager.optionsButton, gravity, 0, R.style.PopupMenuMoreCentralized);
                    MenuInflater inflater = popup.getMenuInflater();
                    inflater.inflate(R.menu.pager_menu, popup.getMenu());
                    popup.setOnMenuItemClickListener(new UniversalMenuListener(pager));
                    popup.show();
                    break;
                }
            }
        }
    }
}
