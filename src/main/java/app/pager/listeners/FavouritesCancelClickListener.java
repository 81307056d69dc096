/*
 * Negative-button handler for favourites-pager dialogs; it only logs the cancel, and standard
 * AlertDialog buttons dismiss the dialog on their own.
 */
package app.pager.listeners;

import android.content.DialogInterface;
import android.util.Log;

import com.caldanex.brirerio.views.activities.pagers.FavouritesPagerActivity;

public final class FavouritesCancelClickListener implements DialogInterface.OnClickListener {
    /**
     * The listener holds no state, so this one shared instance serves every dialog.
     */
    public static final FavouritesCancelClickListener instance = new FavouritesCancelClickListener();

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        Log.d(FavouritesPagerActivity.TAG, "onClick: Cancelled!");
    }
}
