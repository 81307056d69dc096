package app.ui.listeners;

import android.view.View;

import com.caldanex.brirerio.R;
import com.caldanex.brirerio.views.activities.navigation_drawer.SettingsActivity;

import java.util.Objects;

/**
 * Opens the dialog for choosing the thumbnail quality. The chosen value is saved only when Done is
 * pressed.
 */
public final class ThumbQualityClickListener implements View.OnClickListener {
    public final SettingsActivity settingsActivity;

    public ThumbQualityClickListener(SettingsActivity settingsActivity) {
        this.settingsActivity = settingsActivity;
    }

    @Override
    public final void onClick(View view) {
        SettingsActivity settingsActivity = this.settingsActivity;

        Objects.requireNonNull(settingsActivity);
        CharSequence[] items = {"Low (Data Saver)", "Medium (Default)", "High"};
        // Starts at 1, so a stored value outside 0 to 2 opens with "Medium (Default)" checked.
        final int[] selection = {1};
        int n = settingsActivity.preferenceStore.getInt("ThumbQuality", 1);

        // Only 0, 1 or 2 is copied from storage. Any other value keeps the starting 1.
        if (n != 0) {
            if (n != 1) {
                if (n == 2) {
                    selection[0] = 2;
                }
            } else {
                selection[0] = 1;
            }
        } else {
            selection[0] = 0;
        }

        final d.f.a.d.n.b_2 builder = new d.f.a.d.n.b_2(settingsActivity, R.style.MaterialAlertDialogTheme);
        builder.a_4.e = "Select quality for wallpaper thumbnails";
        builder.a_4.d = settingsActivity.getResources().
                getDrawable(R.drawable.thumbnail_icon_24dp, null);
        // Single-choice items with the stored quality checked
        builder.a_4.p = items;
        builder.a_4.r = new SettingsPickerListener(selection);
        builder.a_4.u = selection[0];
        builder.a_4.t = true;
        builder.a_4.h = "Done";
        builder.a_4.i = new ThumbQualityDialogListener(
                settingsActivity, selection);
        builder.a_4.j = "Cancel";
        builder.a_4.k = SettingsCancelLogListener.instance;
        builder.a();
        builder.b();
    }
}
