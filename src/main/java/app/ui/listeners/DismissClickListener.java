/*
 * Shared, stateless dialog button listener that dismisses the dialog it belongs to; it serves as
 * the close button of the About screen's libraries dialog.
 */
package app.ui.listeners;

import android.content.DialogInterface;

import com.caldanex.brirerio.views.activities.navigation_drawer.AboutActivity;

public final class DismissClickListener implements DialogInterface.OnClickListener {
    public static final DismissClickListener INSTANCE = new DismissClickListener();

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        String str = AboutActivity.simpleName;
        dialog.dismiss();
    }
}
