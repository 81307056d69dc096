/*
 * Opens the grid size dialog with three choices, preselecting the one that matches the stored
 * column count. The selected index lives in a one-element array shared by the item listener and
 * GridColumnsDialogListener, which reads it when Done is pressed and stores it back as a column
 * count.
 */
package app.ui.listeners;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import android.graphics.drawable.Drawable;
import android.view.View;


import com.caldanex.brirerio.R;
import com.caldanex.brirerio.views.activities.navigation_drawer.SettingsActivity;

public final class GridSizeClickListener implements View.OnClickListener {
    public final SettingsActivity activity;

    public GridSizeClickListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        SettingsActivity settingsActivity = activity;
        String[] options = {"1 Column", "2 Columns", "3 Columns (Default)"};
        // Index 2 stays selected when the stored count is outside 1 to 3.
        final int[] selected = {2};
        // Map the stored column count to the index of the dialog item
        int option = settingsActivity.preferenceStore.getInt("Grid", 3);
        // With no saved value the count defaults to 3, giving index 2, the "3 Columns (Default)"
        // item; a stored 1 gives index 0.
        if (option == 1) {
            selected[0] = 0;
        } else if (option == 2) {
            selected[0] = 1;
        } else if (option == 3) {
            selected[0] = 2;
        }
        MaterialAlertDialogBuilder sizeChoiceBuilder = new MaterialAlertDialogBuilder(settingsActivity, R.style.MaterialAlertDialogTheme);
        sizeChoiceBuilder.setTitle("Select grid size for wallpapers list");
        Drawable icon = settingsActivity.getResources().getDrawable(R.drawable.grid_24dp, null);
        sizeChoiceBuilder.setIcon(icon);
        int checkedItem = selected[0];
        IndexChoiceListener choiceListener = new IndexChoiceListener(selected);
        sizeChoiceBuilder.setSingleChoiceItems(options, checkedItem, choiceListener);
        GridColumnsDialogListener doneListener = new GridColumnsDialogListener(settingsActivity, selected);
        sizeChoiceBuilder.setPositiveButton("Done", doneListener);
        SettingsCancelListener cancelListener = SettingsCancelListener.instance;
        sizeChoiceBuilder.setNegativeButton("Cancel", cancelListener);
        sizeChoiceBuilder.create();
        sizeChoiceBuilder.show();
    }
}
