/*
 * Handles a click inside the create-playlist alert dialog. It closes the dialog and then schedules
 * a StoragePickerRunnable on the main thread.
 */
package app.listeners.auto;

import androidx.appcompat.app.AlertDialog;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.caldanex.brirerio.views.activities.auto.CreatePlaylistActivity;

import java.util.Objects;

public final class CreatePlaylistDialogClickListener implements View.OnClickListener {
    public final CreatePlaylistActivity activity;
    public final AlertDialog dialog;

    public CreatePlaylistDialogClickListener(CreatePlaylistActivity createPlaylistActivity, AlertDialog alertDialog) {
        this.activity = createPlaylistActivity;
        this.dialog = alertDialog;
    }

    public final void onClick(View view) {
        CreatePlaylistActivity createPlaylistActivity = this.activity;
        AlertDialog baseDialog = this.dialog;
        Objects.requireNonNull(createPlaylistActivity);
        baseDialog.dismiss();
        // The runnable is posted rather than run directly, so it starts at least 250 ms after
        // dismiss() returns. It gets the activity and the argument 5 as they stand.
        new Handler(Looper.getMainLooper()).postDelayed(new StoragePickerRunnable(createPlaylistActivity, 5), 250);
    }
}
