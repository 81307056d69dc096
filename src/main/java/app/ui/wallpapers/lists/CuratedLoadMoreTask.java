/*
 * Delayed task queued by CuratedFragment's end-of-list listener; it calls loadPreviews on that
 * fragment's view model.
 */
package app.ui.wallpapers.lists;

public final class CuratedLoadMoreTask implements Runnable {
    public final CuratedFragment owner;

    public CuratedLoadMoreTask(CuratedFragment paramCuratedFragment) {
        this.owner = paramCuratedFragment;
    }

    @Override
    public final void run() {
        this.owner.viewModel.loadPreviews();
    }
}
