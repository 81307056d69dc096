/*
 * Toggles whether the wallpaper at the activity's current position is a favourite: an existing one
 * is removed through the view model by its regular URL, otherwise a FavWallpaper row built from
 * its URLs and size is inserted.
 */
package app.ui.fullscreen.listeners;

import android.view.View;

import com.caldanex.brirerio.database.BrirerioRoomDatabase;
import com.caldanex.brirerio.database.models.FavWallpaper;
import com.caldanex.brirerio.models.unsplash.Wallpaper;
import com.caldanex.brirerio.views.activities.fullscreen.RandomActivity;

import app.database.repository.FavWallpaperInsertTask;
import app.database.repository.FavWallpaperRepository;

public final class FavoriteClickListener implements View.OnClickListener {
    public final RandomActivity activity;

    public FavoriteClickListener(RandomActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // No wallpaper is shown yet.
        if (activity.position == -1) return;
        Wallpaper wallpaper = activity.wallpapers.get(activity.position);
        // isFavourite picks the branch, so the same click either adds or removes.
        if (activity.isFavourite(wallpaper)) {
            activity.viewModel.removeFavourite(wallpaper.getUrls().getRegular());
        } else {
            FavWallpaper favWallpaper = new FavWallpaper(wallpaper.getUrls().getSmall(), wallpaper.getUrls().getRegular(),
                    wallpaper.getUrls().getFull(), wallpaper.getUrls().getFull(), wallpaper.getWidth(),
                    wallpaper.getHeight(), 1);
            FavWallpaperRepository repository = activity.viewModel.favWallpaperRepository;
            // The insert is handed to the shared databaseWriteExecutor instead of running inside
            // onClick.
            BrirerioRoomDatabase.databaseWriteExecutor.execute(new FavWallpaperInsertTask(repository, favWallpaper));
        }
    }
}
