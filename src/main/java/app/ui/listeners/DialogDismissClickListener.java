/*
 * Shared singleton dialog button handler that dismisses the dialog whichever button was pressed;
 * the index passed in is ignored.
 */
package app.ui.listeners;

import android.content.DialogInterface;

import com.caldanex.brirerio.views.activities.navigation_drawer.WallhavenActivity;

public final class DialogDismissClickListener implements DialogInterface.OnClickListener {
    /**
     * One stateless instance serves every dialog that uses it.
     */
    public static final DialogDismissClickListener instance = new DialogDismissClickListener();

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        String simpleName = WallhavenActivity.simpleName;
        dialog.dismiss();
    }
}
