/*
 * Singleton dialog button handler whose onClick only reads WallhavenActivity.simpleName into a
 * local and touches neither the dialog nor the button index.
 */
package app.ui.listeners;

import android.content.DialogInterface;

import com.caldanex.brirerio.views.activities.navigation_drawer.WallhavenActivity;

public final class NoOpDialogClickListener implements DialogInterface.OnClickListener {
    public static final NoOpDialogClickListener instance = new NoOpDialogClickListener();

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        String simpleName = WallhavenActivity.simpleName;
    }
}
