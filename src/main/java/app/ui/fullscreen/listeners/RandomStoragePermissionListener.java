/*
 * Click handler that calls showResolutionDialog(true) only when WRITE_EXTERNAL_STORAGE is already
 * granted to this app or its caller.
 */
package app.ui.fullscreen.listeners;

import android.content.pm.PackageManager;
import android.view.View;

import com.caldanex.brirerio.views.activities.fullscreen.RandomActivity;

public final class RandomStoragePermissionListener implements View.OnClickListener {

    public final RandomActivity activity;

    public RandomStoragePermissionListener(RandomActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        if (activity.getApplicationContext().checkCallingOrSelfPermission("android.permission.WRITE_EXTERNAL_STORAGE")
                == PackageManager.PERMISSION_GRANTED) {
            // If the permission is not granted, the click does nothing in this method.
            activity.showResolutionDialog(true);
        }
    }
}
