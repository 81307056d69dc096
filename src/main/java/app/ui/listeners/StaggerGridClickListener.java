/*
 * Shows a single-choice dialog for how many columns the staggered wallpaper grid uses. The stored
 * column count is mapped to a list index, which is kept in a one-element array passed to both the
 * choice listener and the Done listener, so both see the same selection. Cancel only logs.
 */
package app.ui.listeners;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.caldanex.brirerio.R;
import com.caldanex.brirerio.views.activities.navigation_drawer.SettingsActivity;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;

public final class StaggerGridClickListener implements View.OnClickListener {
    /**
     * The activity.
     */
    public final SettingsActivity activity;

    public StaggerGridClickListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        SettingsActivity activity = this.activity;
        CharSequence[] items = {"1 Column", "2 Columns (Default)", "3 Columns"};
        int[] checked = {1};
        // Stored counts 1, 2 and 3 map to indices 0, 1 and 2. A missing value defaults to 2, and
        // any other stored number falls to index 1, the default entry. For example, a stored 3
        // preselects "3 Columns".
        switch (activity.preferenceStore.getInt("StagGrid", 2)) {
            case 1:
                checked[0] = 0;
                break;
            default:
            case 2:
                checked[0] = 1;
                break;
            case 3:
                checked[0] = 2;
                break;
        }

        MaterialAlertDialogBuilder dialog =
                new MaterialAlertDialogBuilder(activity, R.style.MaterialAlertDialogTheme);
        dialog.setTitle("Select Staggered grid size for wallpapers list");
        Drawable drawable = activity.getResources().getDrawable(R.drawable.stag_grid_24dp, null);
        dialog.setIcon(drawable);

        dialog.setSingleChoiceItems(items, checked[0], new DownloadChoiceListener(checked));
        dialog.setPositiveButton("Done", new StaggeredGridChoiceListener(activity, checked));
        dialog.setNegativeButton("Cancel", CancelLogListener.INSTANCE);
        dialog.create();
        dialog.show();
    }
}
