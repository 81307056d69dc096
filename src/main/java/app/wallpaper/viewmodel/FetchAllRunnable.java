/*
 * Starts the photo, collection and Wallhaven loads of a SearchViewModel in that order; search
 * posts it when the Engine preference is 2.
 */
package app.wallpaper.viewmodel;

public final class FetchAllRunnable implements Runnable {
    public final SearchViewModel viewModel;

    public FetchAllRunnable(SearchViewModel searchViewModel) {
        this.viewModel = searchViewModel;
    }

    @Override
    public final void run() {
        SearchViewModel searchViewModel = this.viewModel;
        // Each load only enqueues a request, so responses can arrive in any order.
        searchViewModel.loadUnsplashWallpapers();
        searchViewModel.loadCollections();
        searchViewModel.loadHavenWallpapers();
    }
}
