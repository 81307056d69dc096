/*
 * Delayed task queued by PapersFragment's scroll listener; it calls fetchPage on that fragment's
 * view model.
 */
package app.ui.wallpapers.lists;

public final class PapersLoadMoreTask implements Runnable {
    public final PapersFragment owner;

    public PapersLoadMoreTask(PapersFragment paramPapersFragment) {
        this.owner = paramPapersFragment;
    }

    @Override
    public final void run() {
        this.owner.viewModel.fetchPage();
    }
}
