/*
 * Run by UnsplashFragment's scroll listener after its delay; asks the shared SearchViewModel for
 * the next wallpaper page.
 */
package app.ui.search.haven;

public final class UnsplashLoadMoreRunnable implements Runnable {
    private final UnsplashFragment fragment;

    public UnsplashLoadMoreRunnable(UnsplashFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        // Load next wallpapers to display
        fragment.viewModel.loadUnsplashWallpapers();
    }
}
