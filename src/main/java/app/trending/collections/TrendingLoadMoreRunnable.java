/*
 * Runnable that calls loadNewLatestWallpaper on the trending fragment's view model when it runs,
 * for delayed posting.
 */
package app.trending.collections;

public final class TrendingLoadMoreRunnable implements Runnable {

    public final TrendingCollectionsFragment owner;

    public TrendingLoadMoreRunnable(TrendingCollectionsFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        owner.viewModel.loadNewLatestWallpaper();
    }
}
