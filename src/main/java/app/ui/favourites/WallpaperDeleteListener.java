/*
 * Deletes the selected favourite wallpapers once the delete dialog is confirmed, with one database
 * task per wallpaper.
 */
package app.ui.favourites;

import android.content.DialogInterface;

import com.caldanex.brirerio.database.BrirerioRoomDatabase;

import app.database.repository.FavWallpaperDeleteTask;
import app.database.repository.FavWallpaperRepository;
import app.wallpaper.viewmodel.FavoritesViewModel;

import java.util.ArrayList;
import java.util.Map;
import java.util.Objects;

public final class WallpaperDeleteListener implements DialogInterface.OnClickListener {
    public final FavWallpapersFragment fragment;

    public WallpaperDeleteListener(FavWallpapersFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Preview links are gathered from the adapter first, so each task gets a link rather than
        // an adapter index; {0:true, 2:false, 5:true} yields the links of items 0 and 5.
        Map<Integer, Boolean> map = fragment.adapter.selectedMap;
        ArrayList<String> removePreviewLinks = new ArrayList<>();
        for (Map.Entry<Integer, Boolean> entry : map.entrySet()) {
            if (entry.getValue())
                removePreviewLinks.add(fragment.adapter.getItem(entry.getKey()).getPreviewLink());
        }
        FavoritesViewModel favoritesViewModel = fragment.viewModel;
        Objects.requireNonNull(favoritesViewModel);
        // Each link gets its own FavWallpaperDeleteTask on databaseExecutor, so the deletions run
        // off the main thread and may still be running after this method returns.
        for (String previewLink : removePreviewLinks) {
            FavWallpaperRepository favWallpaperRepository = favoritesViewModel.favWallpaperRepository;
            Objects.requireNonNull(favWallpaperRepository);
            BrirerioRoomDatabase.databaseExecutor.execute(new FavWallpaperDeleteTask(favWallpaperRepository, previewLink));
        }
        // Posts 0 to deleteResult, the same LiveData that onSelectionChanged fills with the
        // selected count. This happens right after queuing, before the deletions have necessarily
        // finished.
        fragment.viewModel.deleteResult.postValue(0);
    }
}
