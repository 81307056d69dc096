/*
 * A shared, stateless handler for the cancel button of a delete confirmation. It only logs the
 * cancellation and dismisses the dialog, so nothing is deleted from this button.
 */
package app.listeners.auto;

import android.content.DialogInterface;
import android.util.Log;

import com.caldanex.brirerio.views.activities.auto.UpdatePlaylistActivity;

public final class DeleteCancelListener implements DialogInterface.OnClickListener {
    public static final DeleteCancelListener INSTANCE = new DeleteCancelListener();

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        Log.d(UpdatePlaylistActivity.TAG, "onClick: Cancelled Delete!");
        dialogInterface.dismiss();
    }
}
