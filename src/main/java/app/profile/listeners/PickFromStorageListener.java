/*
 * Lets the user pick a profile wallpaper from device storage. It closes the options dialog and
 * then starts the image picker through OpenImagePickerRunnable.
 */
package app.profile.listeners;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.caldanex.brirerio.views.activities.profile.CreateProfileActivity;

import androidx.appcompat.app.AlertDialog;

import java.util.Objects;

/**
 * Dismisses the dialog, then runs OpenImagePickerRunnable on the main thread 250 ms later.
 */
public final class PickFromStorageListener implements View.OnClickListener {
    private final CreateProfileActivity activity;
    private final AlertDialog dialog;

    public PickFromStorageListener(CreateProfileActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        CreateProfileActivity activity = this.activity;
        AlertDialog dialog = this.dialog;
        Objects.requireNonNull(activity);
        dialog.dismiss();
        // The handler is bound to the main looper, so the runnable runs on the UI thread even
        // though it fires later. The picker therefore opens only after dismiss() has already run.
        new Handler(Looper.getMainLooper()).postDelayed(new OpenImagePickerRunnable(activity), 250);
    }
}
