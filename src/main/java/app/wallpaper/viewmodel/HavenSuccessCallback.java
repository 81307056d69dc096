package app.wallpaper.viewmodel;

import app.model.MainWall;
import app.util.LogFormatter;

import io.reactivex.rxjava3.functions.Consumer;

import java.util.List;

/**
 * Success handler for the Wallhaven search. As with the other loaders, only a non-empty page is
 * appended, the whole list is handed on, and page advances.
 */
public final class HavenSuccessCallback implements Consumer<List<MainWall>> {
    public final WallpaperViewModel2 viewModel;

    public HavenSuccessCallback(WallpaperViewModel2 viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void accept(List<MainWall> list) {
        if (list.size() > 0) {
            LogFormatter.logSize(list, LogFormatter.builderFor("DownloadHavenWallpapers: onResponse: response = "), WallpaperViewModel2.TAG);
            viewModel.wallpapers.addAll(list);
            viewModel.wallpapersLiveData.postValue(viewModel.wallpapers);
            viewModel.page++;
        }
    }
}
