/*
 * Holds a CurrentWallActivity as a DevicePreviewAdapter device-click listener; it declares no
 * methods of its own beyond the constructor.
 */
package app.ui.navigation.listeners;

import com.caldanex.brirerio.views.activities.navigation_bottom.CurrentWallActivity;

import app.adapters.DevicePreviewAdapter;

public class CurrentWallCallback implements DevicePreviewAdapter.DeviceClickListener {

    public final CurrentWallActivity activity;

    public CurrentWallCallback(CurrentWallActivity activity) {
        this.activity = activity;
    }

}
