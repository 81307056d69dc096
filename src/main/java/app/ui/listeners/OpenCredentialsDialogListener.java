/*
 * Dialog button handler on the Wallhaven screen that opens the credentials screen. It launches
 * CredentialsActivity explicitly whichever button index is passed and does not touch the dialog
 * itself.
 */
package app.ui.listeners;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

import com.caldanex.brirerio.views.activities.navigation_drawer.CredentialsActivity;
import com.caldanex.brirerio.views.activities.navigation_drawer.WallhavenActivity;

import java.util.Objects;

public final class OpenCredentialsDialogListener implements DialogInterface.OnClickListener {
    public final WallhavenActivity activity;

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        Activity activity = this.activity;
        Objects.requireNonNull(activity);
        // Nothing here finishes the Wallhaven activity, so it stays on the back stack beneath the
        // new screen.
        activity.startActivity(new Intent(activity, CredentialsActivity.class));
    }

    public OpenCredentialsDialogListener(WallhavenActivity activity) {
        this.activity = activity;
    }
}
