/*
 * Runnable that moves the pager to the shared static current position without animation; it is
 * posted after the pager's items are replaced.
 */
package app.ui.downloads;

public final class PagerScrollRunnable implements Runnable {
    public final DownloadsPagerFragment fragment;

    @Override // java.lang.Runnable
    public final void run() {
        this.fragment.pager.setCurrentItem(DownloadsPagerFragment.currentPosition, false);
    }

    public PagerScrollRunnable(DownloadsPagerFragment downloadsPagerFragment) {
        this.fragment = downloadsPagerFragment;
    }
}
