/*
 * Click listener that passes a tap on its view to the downloads activity's back handling, the same
 * path the system back button takes.
 */
package app.ui.downloads;

import android.view.View;

import com.caldanex.brirerio.views.activities.downloads.DownloadsActivity;

public final class DownloadsBackClickListener implements View.OnClickListener {
    public final DownloadsActivity activity;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.activity.onBackPressed();
    }

    public DownloadsBackClickListener(DownloadsActivity downloadsActivity) {
        this.activity = downloadsActivity;
    }
}
