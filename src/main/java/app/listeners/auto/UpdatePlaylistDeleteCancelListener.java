package app.listeners.auto;

import android.content.DialogInterface;
import android.util.Log;

import com.caldanex.brirerio.views.activities.auto.UpdatePlaylistActivity;

/**
 * Negative-button handler for the update-playlist delete prompt; it only writes a debug log line
 * and changes no state.
 */
public final class UpdatePlaylistDeleteCancelListener implements DialogInterface.OnClickListener {
    /**
     * The class holds no state, so this single instance is shared by every dialog that uses it.
     */
    public static final UpdatePlaylistDeleteCancelListener INSTANCE = new UpdatePlaylistDeleteCancelListener();

    public final void onClick(DialogInterface dialogInterface, int which) {
        Log.d(UpdatePlaylistActivity.TAG, "onClick: Cancelled Delete!");
    }
}
