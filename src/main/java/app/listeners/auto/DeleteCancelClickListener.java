/*
 * A stateless cancel handler for a delete confirmation in AutoWallpaperActivity, shared through
 * INSTANCE; it only writes a debug log line.
 */
package app.listeners.auto;

import android.content.DialogInterface;
import android.util.Log;

import com.caldanex.brirerio.views.activities.auto.AutoWallpaperActivity;

public final class DeleteCancelClickListener implements DialogInterface.OnClickListener {
    public static final DeleteCancelClickListener INSTANCE = new DeleteCancelClickListener();

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        Log.d(AutoWallpaperActivity.TAG, "onClick: Cancelled Delete!");
    }
}
