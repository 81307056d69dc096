/*
 * Runnable that reloads a SearchViewModel by calling loadUnsplashWallpapers and then
 * loadCollections, in that order.
 */
package app.wallpaper.viewmodel;

public final class ReloadRunnable implements Runnable {

    public final SearchViewModel viewModel;

    public ReloadRunnable(SearchViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void run() {

        SearchViewModel viewModel = this.viewModel;

        viewModel.loadUnsplashWallpapers();
        viewModel.loadCollections();
    }
}
