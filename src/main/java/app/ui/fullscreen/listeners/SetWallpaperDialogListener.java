/*
 * Click handler that opens the set-wallpaper target dialog once the wallpaper has loaded. It
 * inflates a layout with home, lock and both cards and builds a cancelable MaterialAlertDialog
 * with icon and title. It then gives each card a listener that closes this dialog and calls
 * setWallpaper with 0, 1 or 2.
 */
package app.ui.fullscreen.listeners;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.app.AlertDialog;

import com.caldanex.brirerio.R;
import com.caldanex.brirerio.views.activities.fullscreen.SetWallpaperActivity;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;

public final class SetWallpaperDialogListener implements View.OnClickListener {

    public final SetWallpaperActivity activity;

    public SetWallpaperDialogListener(SetWallpaperActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Before loading finishes it only shows the not-loaded message, and no dialog is built.
        if (!activity.isLoaded) {
            activity.showMessage(activity.getString(R.string.wallpaper_not_loaded));
        } else {
            View dialogView = activity.getLayoutInflater().inflate(R.layout.item_dialog_set_wallpaper, null);
            // Each card is cast to MaterialCardView but stored as FrameLayout, which is enough for
            // setOnClickListener.
            FrameLayout homeCard = (MaterialCardView) dialogView.findViewById(R.id.mcv_home);
            FrameLayout lockCard = (MaterialCardView) dialogView.findViewById(R.id.mcv_lock);
            FrameLayout bothCard = (MaterialCardView) dialogView.findViewById(R.id.mcv_both);
            MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(activity, 0);
            Drawable drawable = activity.getResources().getDrawable(R.drawable.wallpaper_icon, null);
            builder.setIcon(drawable);
            builder.setTitle(R.string.set_wallpaper_in);
            builder.setView(dialogView);
            builder.setCancelable(true);
            // The dialog must exist before the card listeners are made, because each listener
            // keeps it in order to dismiss it.
            AlertDialog dialog = builder.create();
            homeCard.setOnClickListener(new SetWallpaperHomeListener(activity, dialog));
            lockCard.setOnClickListener(new SetWallpaperWallListener(activity, dialog));
            bothCard.setOnClickListener(new SetWallpaperBothListener(activity, dialog));
            // The dialog appears only after all three cards have their listeners.
            dialog.show();
        }
    }
}
