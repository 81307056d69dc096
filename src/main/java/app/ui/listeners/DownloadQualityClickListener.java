package app.ui.listeners;

import android.view.View;

import com.caldanex.brirerio.R;
import com.caldanex.brirerio.views.activities.navigation_drawer.SettingsActivity;

import java.util.Objects;

/**
 * Opens the dialog for choosing the download quality. The chosen value is saved only when Done is
 * pressed.
 */
public final class DownloadQualityClickListener implements View.OnClickListener {
    public final SettingsActivity settingsActivity;

    public DownloadQualityClickListener(SettingsActivity settingsActivity) {
        this.settingsActivity = settingsActivity;
    }

    @Override
    public final void onClick(View view) {
        SettingsActivity settingsActivity = this.settingsActivity;

        Objects.requireNonNull(settingsActivity);
        // The item order must match the index mapping in DownloadQualityChoiceListener.
        CharSequence[] items = {"Small", "Regular", "Original", "Ask every time"};
        // A one-element array, so SettingsSelectionListener and DownloadQualityChoiceListener
        // share the same selected index.
        final int[] selection = {0};
        // The stored value is the item index. With nothing stored it defaults to 3, "Ask every
        // time".
        selection[0] = settingsActivity.preferenceStore.getInt("DownloadQuality", 3);


        final d.f.a.d.n.b_2 builder = new d.f.a.d.n.b_2(settingsActivity, R.style.MaterialAlertDialogTheme);
        builder.a_4.e = "Select quality for downloading wallpapers";
        builder.a_4.d = settingsActivity.getResources().
                getDrawable(R.drawable.download_icon_24dp, null);
        // Single-choice items with the stored quality checked
        builder.a_4.p = items;
        builder.a_4.r = new SettingsSelectionListener(selection);
        builder.a_4.u = selection[0];
        builder.a_4.t = true;
        builder.a_4.h = "Done";
        builder.a_4.i = new DownloadQualityChoiceListener(
                settingsActivity, selection);
        builder.a_4.j = "Cancel";
        builder.a_4.k = CancelDialogListener.INSTANCE;
        builder.a();
        builder.b();
    }
}
