/*
 * Handles Done in the search engine dialog: turns the index in the shared array into the "Engine"
 * preference and updates searchIntro to name the chosen source.
 */
package app.ui.listeners;

import android.content.DialogInterface;
import android.util.Log;

import com.caldanex.brirerio.R;
import com.caldanex.brirerio.views.activities.navigation_drawer.SettingsActivity;

public final class EngineDialogListener implements DialogInterface.OnClickListener {
    public final SettingsActivity activity;
    public final int[] selected;

    public EngineDialogListener(SettingsActivity activity, int[] selected) {
        this.activity = activity;
        this.selected = selected;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        SettingsActivity settingsActivity = activity;
        Log.d(SettingsActivity.simpleName, "onClick: Selected: " + selected[0]);
        // Index and stored value are the same: 0 shows the unsplash label, 1 the wallhaven label
        // and 2 the both_engine label. Any other index leaves both the preference and the text as
        // they were.
        int option = selected[0];
        if (option == 0) {
            settingsActivity.preferenceStore.putInt("Engine", 0);
            settingsActivity.searchIntro.setText(settingsActivity.getResources().getString(R.string.unsplash));
        } else if (option == 1) {
            settingsActivity.preferenceStore.putInt("Engine", 1);
            settingsActivity.searchIntro.setText(settingsActivity.getResources().getString(R.string.wallhaven));
        } else if (option == 2) {
            settingsActivity.preferenceStore.putInt("Engine", 2);
            settingsActivity.searchIntro.setText(settingsActivity.getResources().getString(R.string.both_engine));
        }
    }
}
