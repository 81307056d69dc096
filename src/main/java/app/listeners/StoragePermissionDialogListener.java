/*
 * Dialog button handler that closes the dialog and asks the system for storage read permission on
 * behalf of the main activity.
 */
package app.listeners;

import android.content.DialogInterface;

import androidx.core.app.ActivityCompat;

import com.caldanex.brirerio.views.activities.MainActivity;
import android.Manifest;

public final class StoragePermissionDialogListener implements DialogInterface.OnClickListener {

    public final MainActivity activity;

    public StoragePermissionDialogListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        MainActivity activity = this.activity;
        dialogInterface.cancel();
        // Request code 100 comes back in the activity's permission result callback, which lets it
        // tell this request apart.
        ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 100);
    }
}
