/*
 * Opens the dialog that offers three sources of wallpapers for a new playlist: storage, favourites
 * and categories. The dialog is created before the cards' listeners because each listener is
 * handed it. FavouritesDialogClickListener2, for one, dismisses it first thing before opening its
 * own fullscreen picker. The dialog is kept only in this method and in those listeners.
 */
package app.listeners.auto;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.cardview.widget.CardView;

import com.caldanex.brirerio.R;
import com.caldanex.brirerio.views.activities.auto.CreatePlaylistActivity;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;

public final class CreatePlaylistOptionsClickListener implements View.OnClickListener {
    public final CreatePlaylistActivity activity;

    @Override
    public final void onClick(View v) {
        CreatePlaylistActivity activity = this.activity;
        View dialogView = activity.getLayoutInflater().inflate(R.layout.item_dialog_profile, null);
        CardView storageCard = dialogView.findViewById(R.id.storageCardId);
        CardView favCard = dialogView.findViewById(R.id.favCardId);
        CardView categoriesCard = dialogView.findViewById(R.id.categoriesCardId);
        MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(activity, R.style.MaterialAlertDialogTheme);
        Drawable icon = activity.getResources().getDrawable(R.drawable.wallpaper_icon, null);
        builder.setIcon(icon);
        builder.setTitle(R.string.select_options_to_add_walls);
        builder.setView(dialogView);
        // Cancelable, so a back press or an outside tap closes it without picking a source.
        builder.setCancelable(true);
        AlertDialog dialog = builder.create();
        storageCard.setOnClickListener(new CreatePlaylistDialogClickListener(activity, dialog));
        favCard.setOnClickListener(new FavouritesDialogClickListener2(activity, dialog));
        categoriesCard.setOnClickListener(new PremiumCheckClickListener(activity, dialog));
        dialog.show();
    }

    public CreatePlaylistOptionsClickListener(CreatePlaylistActivity createPlaylistActivity) {
        this.activity = createPlaylistActivity;
    }
}
