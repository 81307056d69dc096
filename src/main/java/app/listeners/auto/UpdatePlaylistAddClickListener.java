/*
 * Opens the options dialog for adding wallpapers to an existing playlist, with storage, favourites
 * and categories cards. The dialog is kept in the activity's optionsDialog rather than handed to
 * the card listeners, which reach it through the activity; ProPurchaseClickListener, for example,
 * closes it with dismissOptionsDialog. Each tap builds a new dialog and replaces the stored one.
 */
package app.listeners.auto;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.cardview.widget.CardView;

import com.caldanex.brirerio.R;
import com.caldanex.brirerio.views.activities.auto.UpdatePlaylistActivity;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;

public final class UpdatePlaylistAddClickListener implements View.OnClickListener {
    public final UpdatePlaylistActivity activity;

    @Override
    public final void onClick(View v) {
        UpdatePlaylistActivity activity = this.activity;
        View dialogView = activity.getLayoutInflater().inflate(R.layout.item_dialog_profile, null);
        CardView storageCard = dialogView.findViewById(R.id.storageCardId);
        CardView favCard = dialogView.findViewById(R.id.favCardId);
        CardView categoriesCard = dialogView.findViewById(R.id.categoriesCardId);
        MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(activity, R.style.MaterialAlertDialogTheme);
        Drawable icon = activity.getResources().getDrawable(R.drawable.wallpaper_icon, null);
        builder.setIcon(icon);
        builder.setTitle(R.string.select_options_to_add_walls);
        builder.setView(dialogView);
        builder.setCancelable(true);
        // Stored before the card listeners are made and before show, so by the time a card can be
        // tapped the activity already holds this dialog.
        activity.optionsDialog = builder.create();
        storageCard.setOnClickListener(new StoragePickClickListener(activity));
        favCard.setOnClickListener(new FavouritesDialogClickListener(activity));
        // The categories card goes through the purchase check in ProPurchaseClickListener.
        categoriesCard.setOnClickListener(new ProPurchaseClickListener(activity));
        activity.optionsDialog.show();
    }

    public UpdatePlaylistAddClickListener(UpdatePlaylistActivity updatePlaylistActivity) {
        this.activity = updatePlaylistActivity;
    }
}
