/*
 * Dialog button handler that cancels the dialog and then asks the system for read-external-storage
 * permission on the held activity, using request code 100, which the activity's permission-result
 * callback receives.
 */
package app.listeners;

import android.content.DialogInterface;

import androidx.core.app.ActivityCompat;

import com.caldanex.brirerio.views.activities.MainActivity;
import android.Manifest;

public final class StoragePermissionClickListener
implements DialogInterface.OnClickListener {
    public final MainActivity activity;

    @Override
    public final void onClick(final DialogInterface dialogInterface, int which) {
        MainActivity mainActivity = this.activity;
        dialogInterface.cancel();
        ActivityCompat.requestPermissions(mainActivity, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 100);
    }

    public StoragePermissionClickListener(final MainActivity activity) {
        super();
        this.activity = activity;
    }
}
