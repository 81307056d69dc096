/*
 * Handles a dialog button by closing the dialog and opening the system app-details settings screen
 * for this package. It then shows a snackbar telling the user to grant storage from Permissions.
 */
package app.listeners;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import com.caldanex.brirerio.views.activities.MainActivity;

import java.util.Objects;

public final class StoragePermissionClickListener2 implements DialogInterface.OnClickListener {
    public final MainActivity activity;

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        MainActivity activity = this.activity;
        Objects.requireNonNull(activity);
        dialog.cancel();
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // A "package" URI built from this app's package name opens the settings screen on this
        // app's own detail page.
        Uri uri = Uri.fromParts("package", activity.getPackageName(), null);
        intent.setData(uri);
        // Request code 101 is what the activity receives in its result callback when the settings
        // screen returns.
        activity.startActivityForResult(intent, 101);
        activity.showSnackbar("Go to Permissions to Grant Storage", 0);
    }

    public StoragePermissionClickListener2(MainActivity activity) {
        this.activity = activity;
    }
}
