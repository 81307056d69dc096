package app.wallpaper.viewmodel;

/**
 * Lets loadWallpapers be scheduled wherever a Runnable is expected.
 */
public class RefreshRunnable implements Runnable {
    public final WallpaperListViewModel viewModel;

    public RefreshRunnable(WallpaperListViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void run() {
        viewModel.loadWallpapers();
    }
}
