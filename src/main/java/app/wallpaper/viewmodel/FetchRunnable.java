/*
 * Starts a SearchViewModel's collection and Wallhaven loads without the photo load; search posts
 * it when the Engine preference is 1.
 */
package app.wallpaper.viewmodel;

public final class FetchRunnable implements Runnable {
    public final SearchViewModel viewModel;

    public FetchRunnable(SearchViewModel searchViewModel) {
        this.viewModel = searchViewModel;
    }

    @Override
    public final void run() {
        SearchViewModel searchViewModel = this.viewModel;
        searchViewModel.loadCollections();
        searchViewModel.loadHavenWallpapers();
    }
}
