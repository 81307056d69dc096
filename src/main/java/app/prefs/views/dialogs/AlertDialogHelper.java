/*
 * Builds the dialog and shows it at once in the app's Material theme. Back or a tap outside also
 * closes it, and the OK button has no listener, so it does nothing beyond the default dismiss.
 */
package app.prefs.views.dialogs;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.caldanex.brirerio.R;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;

/**
 * A plain message dialog with an icon and one button that closes it.
 */
public final class AlertDialogHelper {

    public static void show(Context context, Drawable icon, String title, String message) {
        new MaterialAlertDialogBuilder(context, R.style.MaterialAlertDialogTheme)
                .setIcon(icon)
                .setTitle(title)
                .setMessage(message)
                .setCancelable(true)
                .setPositiveButton(android.R.string.ok, null)
                .create()
                .show();
    }
}
