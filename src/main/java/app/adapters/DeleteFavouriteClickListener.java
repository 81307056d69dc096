package app.adapters;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.appcompat.app.AlertController;

import app.ui.favourites.CollectionDeleteCancelListener;
import app.ui.favourites.CollectionDeleteListener;
import app.ui.favourites.CollectionsAdapterListener;
import com.caldanex.brirerio.R;
import com.caldanex.brirerio.database.models.FavCollection;

/**
 * Asks for confirmation before the favourite collection in the clicked row is deleted.
 */
public final class DeleteFavouriteClickListener implements View.OnClickListener {

    public final CollectionAdapter.CollectionViewHolder holder;

    public DeleteFavouriteClickListener(CollectionAdapter.CollectionViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        CollectionAdapter.CollectionClickListener listener = holder.adapter.listener;
        int position = holder.f();
        CollectionsAdapterListener adapterListener = (CollectionsAdapterListener) listener;
        // Reads from the fragment's collectionAdapter list at the holder's position. A null entry
        // shows no dialog.
        FavCollection collection =
                adapterListener.fragment.collectionAdapter.collections.get(position);
        if (collection != null) {
            d.f.a.d.n.b_2 builder = new d.f.a.d.n.b_2
                    (adapterListener.fragment.context, R.style.MaterialAlertDialogTheme);
            Drawable icon = adapterListener.fragment.C().getDrawable(R.drawable.delete_icon, null);
            AlertController.b_2 bParams = builder.a_4;
            bParams.d = icon;
            bParams.e = "Delete Favourite?";
            bParams.g = "Are you sure  you want to delete your favourite collection...";
            bParams.n = true;
            // Deletion is tied only to the Confirm button. Cancel uses the one shared
            // CollectionDeleteCancelListener instance.
            CollectionDeleteListener deleteListener = new CollectionDeleteListener(adapterListener, collection);
            bParams.h = "Confirm";
            bParams.i = deleteListener;
            CollectionDeleteCancelListener cancelListener = CollectionDeleteCancelListener.instance;
            bParams.j = "Cancel";
            bParams.k = cancelListener;
            builder.a().show();
        }

    }
}
