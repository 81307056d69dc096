/*
 * Asks for confirmation before clearing search history on the settings screen. When there is at
 * least one history entry, it shows a cancelable dialog: the confirm button hands off to
 * SettingsClearHistoryListener and the cancel button only logs. With no history it just shows a
 * long toast.
 */
package app.ui.listeners;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.Toast;

import com.caldanex.brirerio.R;
import com.caldanex.brirerio.views.activities.navigation_drawer.SettingsActivity;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;

public final class ClearHistoryClickListener implements View.OnClickListener {
    public final SettingsActivity activity;

    public ClearHistoryClickListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        SettingsActivity activity = this.activity;
        // historyCount is read from the activity at click time, so it must be kept current for the
        // dialog to appear; zero or negative counts take the toast path.
        if (activity.historyCount > 0) {
            MaterialAlertDialogBuilder builder =
                    new MaterialAlertDialogBuilder(activity, R.style.MaterialAlertDialogTheme);
            Drawable drawable = activity.getResources().getDrawable(R.drawable.delete_icon, null);
            builder.setIcon(drawable);
            builder.setTitle("Delete?");
            builder.setMessage("Are you sure you want to delete all your search history...");
            // A cancelable dialog can be closed with back or an outside tap without calling either
            // button listener.
            builder.setCancelable(true);
            builder.setPositiveButton(R.string.confirm, new SettingsClearHistoryListener(activity));
            builder.setNegativeButton(R.string.cancel, CancelDeleteListener.INSTANCE);
            builder.create().show();
        } else {
            Toast.makeText(activity, "No Search History!", Toast.LENGTH_LONG).show();
        }
    }
}
