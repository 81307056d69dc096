/*
 * Posts true to the backup screen's completion event on click. postValue may be called from any
 * thread and delivers to observers on the main thread.
 */
package app.ui.listeners;

import android.view.View;

import com.caldanex.brirerio.views.activities.navigation_drawer.BackupActivity;

public final class SyncNowClickListener implements View.OnClickListener {
    public final BackupActivity activity;

    @Override
    public final void onClick(View view) {
        activity.completionEvent.postValue(Boolean.TRUE);
    }

    public SyncNowClickListener(BackupActivity activity) {
        this.activity = activity;
    }
}
