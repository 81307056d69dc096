/*
 * Runnable that asks the downloads activity's view model to reload its data, so the reload can be
 * posted to a handler and run later.
 */
package app.ui.downloads;

import com.caldanex.brirerio.views.activities.downloads.DownloadsActivity;

public final class DownloadsRefreshRunnable implements Runnable {
    public final DownloadsActivity activity;

    @Override // java.lang.Runnable
    public final void run() {
        this.activity.viewModel.refresh();
    }

    public DownloadsRefreshRunnable(DownloadsActivity downloadsActivity) {
        this.activity = downloadsActivity;
    }
}
