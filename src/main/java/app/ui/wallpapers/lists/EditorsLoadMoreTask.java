/*
 * Delayed task queued by EditorsFragment's scroll listener; it calls loadPage on that fragment's
 * view model.
 */
package app.ui.wallpapers.lists;

public final class EditorsLoadMoreTask implements Runnable {
    public final EditorsFragment owner;

    public EditorsLoadMoreTask(EditorsFragment paramEditorsFragment) {
        this.owner = paramEditorsFragment;
    }

    @Override
    public final void run() {
        this.owner.viewModel.loadPage();
    }
}
