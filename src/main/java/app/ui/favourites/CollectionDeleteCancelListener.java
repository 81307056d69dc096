/*
 * Shared, stateless cancel handler for the collection delete dialog; it only writes a debug log
 * under the collections fragment's tag and deletes nothing.
 */
package app.ui.favourites;

import android.content.DialogInterface;
import android.util.Log;

public final class CollectionDeleteCancelListener implements DialogInterface.OnClickListener {

    public static final CollectionDeleteCancelListener instance = new CollectionDeleteCancelListener();

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        Log.d(FavCollectionsFragment.TAG, "onClick: Cancelled Delete!");
    }
}
