/*
 * Confirms clearing of the search history: queues a SearchQueryClearTask for the repository on the
 * shared database write executor, then shows a short confirmation toast.
 */
package app.ui.listeners;

import android.content.DialogInterface;
import android.widget.Toast;

import com.caldanex.brirerio.R;
import com.caldanex.brirerio.database.BrirerioRoomDatabase;
import com.caldanex.brirerio.views.activities.navigation_drawer.SettingsActivity;

import app.database.repository.SearchQueryClearTask;
import app.database.repository.SearchQueryRepository;

public final class SettingsClearHistoryListener implements DialogInterface.OnClickListener {
    public final SettingsActivity activity;

    public SettingsClearHistoryListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        SettingsActivity settingsActivity = activity;
        SearchQueryRepository repository = settingsActivity.searchQueryRepository;
        BrirerioRoomDatabase.databaseWriteExecutor.execute(new SearchQueryClearTask(repository));
        // The toast is shown straight after queuing and does not wait for the clear task to
        // finish.
        Toast.makeText(settingsActivity, R.string.history_clean, Toast.LENGTH_SHORT).show();
    }
}
