/*
 * When the observed flag is true, saves the ids of the checked chips in selectionsGroup as a JSON
 * string under "backup_selections". A false value keeps the previously saved selections.
 */
package app.ui.listeners;

import androidx.lifecycle.Observer;
import android.content.SharedPreferences;

import com.caldanex.brirerio.views.activities.navigation_drawer.BackupActivity;

import app.prefs.PreferenceStore;

public final class BackupSelectionObserver implements Observer {
    public final BackupActivity activity;

    public BackupSelectionObserver(BackupActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(Object o) {
        a(o);
    }

    public final void a(Object o) {
        BackupActivity backupActivity = activity;
        Boolean allowed = (Boolean) o;
        if (allowed) {
            PreferenceStore preferenceStore = backupActivity.prefs;
            String selections = backupActivity.gson.toJson(backupActivity.selectionsGroup.getCheckedChipIds());
            // The editor works directly on the underlying SharedPreferences; apply() writes in the
            // background without blocking the caller.
            SharedPreferences.Editor editor = preferenceStore.prefs.edit();
            editor.putString("backup_selections", selections);
            editor.apply();
        }
    }
}
