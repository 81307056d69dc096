/*
 * Runnable that makes the pager fragment's view model refresh; it is posted with a 250 ms delay
 * after a direct delete below API 29.
 */
package app.ui.downloads;

public final class PagerHideRunnable implements Runnable {
    public final DownloadsPagerFragment fragment;

    @Override // java.lang.Runnable
    public final void run() {
        this.fragment.viewModel.refresh();
    }

    public PagerHideRunnable(DownloadsPagerFragment downloadsPagerFragment) {
        this.fragment = downloadsPagerFragment;
    }
}
