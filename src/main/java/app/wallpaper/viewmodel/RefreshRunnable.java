/*
 * Wraps the view model's loadNewLatestWallpaper in a Runnable, so running it loads the next page
 * for the view model's current category.
 */
package app.wallpaper.viewmodel;

public class RefreshRunnable implements Runnable {
    public final WallpaperViewModel2 viewModel;

    public RefreshRunnable(WallpaperViewModel2 viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void run() {
        viewModel.loadNewLatestWallpaper();
    }
}
