/*
 * A shared, stateless handler for the close button of the options dialog; it dismisses the dialog
 * and writes a debug log line.
 */
package app.listeners.auto;

import android.content.DialogInterface;
import android.util.Log;

import com.caldanex.brirerio.views.activities.auto.AutoWallpaperActivity;

public final class OptionsDialogCloseListener implements DialogInterface.OnClickListener {
    public static final OptionsDialogCloseListener INSTANCE = new OptionsDialogCloseListener();

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        String str = AutoWallpaperActivity.TAG;
        dialog.dismiss();
        Log.d(AutoWallpaperActivity.TAG, "showOptionsDialog: closed!");
    }
}
