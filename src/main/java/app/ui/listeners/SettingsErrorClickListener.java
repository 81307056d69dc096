/*
 * Shows a short "Some error happened!" toast on the settings screen when the attached view is
 * clicked; nothing else changes.
 */
package app.ui.listeners;

import android.view.View;
import android.widget.Toast;

import com.caldanex.brirerio.views.activities.navigation_drawer.SettingsActivity;

public final class SettingsErrorClickListener implements View.OnClickListener {
    public final SettingsActivity activity;

    public SettingsErrorClickListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        Toast.makeText(activity, "Some error happened!", Toast.LENGTH_SHORT).show();
    }
}
