/*
 * Negative-button handler for the create-playlist delete prompt; it only writes a debug log line
 * and changes no state.
 */
package app.listeners.auto;

import android.content.DialogInterface;
import android.util.Log;

import com.caldanex.brirerio.views.activities.auto.CreatePlaylistActivity;

public final class CreatePlaylistDeleteCancelListener2 implements DialogInterface.OnClickListener {
    /**
     * The class holds no state, so this single shared instance can be passed to any dialog.
     */
    public static final CreatePlaylistDeleteCancelListener2 INSTANCE = new CreatePlaylistDeleteCancelListener2();

    public final void onClick(DialogInterface dialogInterface, int which) {
        Log.d(CreatePlaylistActivity.TAG, "onClick: Cancelled Delete!");
    }
}
