/*
 * Runnable that asks the trending fragment's view model for the next page of wallpapers, so it can
 * be posted with a delay.
 */
package app.trending.collections;

public final class TrendingGridLoadMoreRunnable implements Runnable {

    public final TrendingCollectionsFragment owner;

    public TrendingGridLoadMoreRunnable(TrendingCollectionsFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        owner.viewModel.loadNewLatestWallpaper();
    }
}
