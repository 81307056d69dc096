/*
 * A stateless cancel handler for a delete confirmation during playlist creation, shared through
 * INSTANCE; it only writes a debug log line.
 */
package app.listeners.auto;

import android.content.DialogInterface;
import android.util.Log;

import com.caldanex.brirerio.views.activities.auto.CreatePlaylistActivity;

public final class CreatePlaylistDeleteCancelListener implements DialogInterface.OnClickListener {
    public static final CreatePlaylistDeleteCancelListener INSTANCE = new CreatePlaylistDeleteCancelListener();

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        Log.d(CreatePlaylistActivity.TAG, "onClick: Cancelled Delete!");
    }
}
