/*
 * Observes the list of backup work items and mirrors the first item's state onto the backup
 * activity's progress indicator, button and snackbar. Queued and running work shows progress, and
 * blocked work shows an error icon and may warn the user. Finished work hands off to
 * BackupCompletionRunnable after a short delay posted on a Handler. The queued, running and
 * blocked branches first check that the activity is not destroyed.
 */
package app.ui.listeners;

import android.os.Handler;
import android.util.Log;
import android.view.View;

import androidx.lifecycle.Observer;
import androidx.work.WorkInfo;

import com.caldanex.brirerio.R;
import com.caldanex.brirerio.views.activities.navigation_drawer.BackupActivity;
import com.google.android.material.snackbar.BaseTransientBottomBar;

import java.util.List;

public final class BackupStateObserver implements Observer<List<WorkInfo>> {
    public final BackupActivity activity;

    public BackupStateObserver(BackupActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onChanged(List<WorkInfo> workInfos) {
        BackupActivity activity = this.activity;
        // A null or empty list is ignored; only the first WorkInfo is examined, even when the list
        // holds several.
        if (workInfos != null && !workInfos.isEmpty()) {
            WorkInfo workInfo = workInfos.get(0);
            Log.d(BackupActivity.simpleName, "subscribeUi: workInfoState = " + workInfo.getState());

            // The outline icon is used for every state except BLOCKED, which swaps in the error
            // icon.
            int iconDrawable = R.drawable.auto_outline_24dp;
            String buttonText;

            switch (workInfo.getState()) {
                case ENQUEUED:
                    // The enqueued label set here is replaced straight away by the in-progress
                    // label in the RUNNING branch below.
                    if (!activity.isDestroyed()) {
                        activity.progressIndicator.show();
                        activity.setButtonState(activity.getString(R.string.backup_enqueued), iconDrawable);
                    }
                    // an enqueued backup is then shown as in progress
                case RUNNING:
                    if (activity.isDestroyed()) {
                        return;
                    }
                    activity.progressIndicator.show();
                    buttonText = activity.getString(R.string.backup_in_progress);
                    activity.setButtonState(buttonText, iconDrawable);
                    break;
                case BLOCKED:
                    if (activity.isDestroyed()) {
                        return;
                    }
                    activity.progressIndicator.show();

                    // The indefinite snackbar appears only when this is not the view model's first
                    // load and the indicator reports itself as not visible.
                    if (!activity.backupViewModel.isFirstLoad && activity.progressIndicator.getVisibility() != View.VISIBLE) {
                        activity.showSnackbar(activity.getString(R.string.backup_blocked_unstable), BaseTransientBottomBar.LENGTH_INDEFINITE);
                    }

                    buttonText = activity.getString(R.string.backup_blocked);
                    iconDrawable = R.drawable.ic_round_error_24;
                    activity.setButtonState(buttonText, iconDrawable);
                    break;
                case SUCCEEDED:
                case FAILED:
                case CANCELLED:
                    // finished states: wait longer while the progress indicator is visible
                    long delay = activity.progressIndicator.getVisibility() == View.VISIBLE ? 1500 : 10;
                    // LiveData observers are called on the main thread, so this Handler posts the
                    // runnable to the main looper.
                    new Handler().postDelayed(new BackupCompletionRunnable(activity), delay);
                    break;
                default:
                    break;
            }
        }
    }
}
