/*
 * Handles choices from the profiles popup menu. One item asks for confirmation before wiping every
 * saved profile. The other opens the save dialog on API 24 and up, gated by purchase state or the
 * profiles adapter's item count. Otherwise it shows a premium alert, or an error snackbar on older
 * systems.
 */
package app.library.profiles;

import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.MenuItem;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.PopupMenu;

import com.caldanex.brirerio.R;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.snackbar.Snackbar;

import app.prefs.views.dialogs.AlertDialogHelper;

public final class AutoMenuItemListener implements PopupMenu.OnMenuItemClickListener {
    public final ProfilesFragment fragment;

    public AutoMenuItemListener(ProfilesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {

        if (item.getItemId() == R.id.profilesId) {

            // Without a context no dialog can be built, so the click is still consumed but nothing
            // is shown.
            if (fragment.getContext() == null) return true;

            MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(fragment.getContext(), R.style.MaterialAlertDialogTheme);
            Drawable icon = fragment.getResources().getDrawable(R.drawable.delete_icon, null);
            // Confirm wipes the whole table through DeleteAllProfilesListener. Cancel only logs,
            // and the dialog closes itself the way alert buttons do.
            builder.setIcon(icon)
                    .setTitle("Delete Profiles?")
                    .setMessage("Are you sure  you want to delete all saved profiles...")
                    .setCancelable(true)
                    .setPositiveButton(fragment.getString(R.string.confirm), new DeleteAllProfilesListener(fragment))
                    .setNegativeButton(fragment.getString(R.string.cancel),
                            DiscardDeleteListener.instance);

            AlertDialog alertDialog = builder.create();
            alertDialog.show();

        } else if (item.getItemId() == R.id.saveProfilesId) {
            // Below API 24, saving is refused with a snackbar instead of a dialog.
            if (Build.VERSION.SDK_INT >= 24) {

                boolean isPurchased = fragment.preferences.getBoolean("isPurchased", Boolean.FALSE);

                // Free users may save while the adapter holds fewer than 4 items: a count of 3
                // opens the dialog, 4 shows the premium alert. A purchase lifts the limit.
                if (isPurchased || fragment.adapter
                        .profilesAdapter.getItemCount() < 4) {

                    fragment.showSaveProfileDialog();

                } else {

                    AlertDialogHelper.show(fragment.getContext(),
                            fragment.getResources().getDrawable(R.drawable.pro_red_filled, null),
                            fragment.getResources().getString(R.string.premium_alert),
                            fragment.getResources().getString(R.string.profile_warning));

                }

            } else {

                String message = fragment.getString(R.string.profile_error);

                Snackbar snackbar = Snackbar.make(fragment.mainLayout, message, Snackbar.LENGTH_LONG);

                snackbar.setAction(fragment.getString(R.string.close),
                        SnackbarDismissListener.instance);

                snackbar.show();

            }

        }

        // Returning true marks the click as handled for every item, including ids that neither
        // branch matches.
        return true;
    }
}
