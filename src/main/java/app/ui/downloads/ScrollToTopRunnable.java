/*
 * Runnable that asks the media fragment's view model to refresh; it is posted 250 ms after direct
 * deletes below API 29.
 */
package app.ui.downloads;

public final class ScrollToTopRunnable implements Runnable {
    public final MediaFragment fragment;

    @Override // java.lang.Runnable
    public final void run() {
        this.fragment.viewModel.refresh();
    }

    public ScrollToTopRunnable(MediaFragment mediaFragment) {
        this.fragment = mediaFragment;
    }
}
