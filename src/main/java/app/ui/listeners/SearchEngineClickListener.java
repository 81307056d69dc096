/*
 * Shows the search engine choice dialog from settings. The stored Engine preference picks the
 * checked entry, and a one-element array holding the choice is handed to both the single-choice
 * listener and the Done listener.
 */
package app.ui.listeners;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import android.graphics.drawable.Drawable;
import android.view.View;


import com.caldanex.brirerio.R;
import com.caldanex.brirerio.views.activities.navigation_drawer.SettingsActivity;

import java.util.Objects;

public final class SearchEngineClickListener implements View.OnClickListener {
    public final SettingsActivity activity;

    @Override
    public final void onClick(View view) {
        SettingsActivity activity = this.activity;
        Objects.requireNonNull(activity);
        // The entry order fixes the indices 0, 1 and 2, which the branches below compare with the
        // stored value.
        CharSequence[] sequences = {"Unsplash (Default)", "Wallhaven", "Both (Unsplash & Wallhaven)"};
        int[] selection = {0};
        int intValue = activity.preferenceStore.getInt("Engine", 0);
        // A stored 0, 1 or 2 checks the same index. Any other value, say 5, leaves the array at
        // its initial 0, so the Unsplash entry is checked.
        if (intValue != 0) {
            if (intValue != 1) {
                if (intValue == 2) {
                    selection[0] = 2;
                }
            } else {
                selection[0] = 1;
            }
        } else {
            selection[0] = 0;
        }
        MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(activity, R.style.MaterialAlertDialogTheme);
        builder.setTitle("Select search engine for wallpapers");
        Drawable drawable = activity.getResources().getDrawable(R.drawable.search_24dp, null);
        builder.setIcon(drawable);
        int checkedItem = selection[0];
        // Both listeners receive the same array object, so a write made through one is visible to
        // the other.
        SettingsChoiceListener choiceListener = new SettingsChoiceListener(selection);
        builder.setSingleChoiceItems(sequences, checkedItem, choiceListener);
        EngineDialogListener doneListener = new EngineDialogListener(activity, selection);
        builder.setPositiveButton("Done", doneListener);
        CancelSettingsLogListener cancelListener = CancelSettingsLogListener.INSTANCE;
        builder.setNegativeButton("Cancel", cancelListener);
        builder.create();
        builder.show();
    }

    public SearchEngineClickListener(SettingsActivity activity) {
        this.activity = activity;
    }
}
