/*
 * Asks the user to confirm before a favourite collection is deleted. A tap shows a cancellable
 * dialog whose Confirm button runs a CollectionDeleteListener for the collection at the holder's
 * position, while Cancel uses one shared CollectionDeleteCancelListener instance.
 */
package app.adapters;

import android.graphics.drawable.Drawable;
import android.view.View;



import app.ui.favourites.CollectionDeleteCancelListener;
import app.ui.favourites.CollectionDeleteListener;
import app.ui.favourites.CollectionsAdapterListener;
import com.caldanex.brirerio.R;
import com.caldanex.brirerio.database.models.FavCollection;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;

public final class DeleteFavouriteClickListener implements View.OnClickListener {

    public final CollectionAdapter.CollectionViewHolder holder;

    public DeleteFavouriteClickListener(CollectionAdapter.CollectionViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        CollectionAdapter.CollectionClickListener listener = holder.adapter.listener;
        int position = holder.getAdapterPosition();
        // Ignores taps while the holder has no adapter position (-1).
        if (position < 0) {
            return;
        }
        CollectionsAdapterListener adapterListener = (CollectionsAdapterListener) listener;
        FavCollection collection =
                adapterListener.fragment.adapter.collections.get(position);
        // A null entry at that position produces no dialog at all.
        if (collection != null) {
            MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder
                    (adapterListener.fragment.context, R.style.MaterialAlertDialogTheme);
            Drawable icon = adapterListener.fragment.getResources().getDrawable(R.drawable.delete_icon, null);
            builder.setIcon(icon);
            builder.setTitle("Delete Favourite?");
            builder.setMessage("Are you sure  you want to delete your favourite collection...");
            builder.setCancelable(true);
            // The deletion itself happens only when Confirm is pressed, using the listener and
            // collection captured at this moment.
            CollectionDeleteListener deleteListener = new CollectionDeleteListener(adapterListener, collection);
            builder.setPositiveButton("Confirm", deleteListener);
            CollectionDeleteCancelListener cancelListener = CollectionDeleteCancelListener.instance;
            builder.setNegativeButton("Cancel", cancelListener);
            builder.create().show();
        }

    }
}
