/*
 * Records which item of a single-choice dialog was picked. It passes the index and the activity
 * name to LogFormatter.logValue, then writes the index into slot 0 of a one-element array shared
 * with whoever built the listener.
 */
package app.ui.listeners;

import app.util.LogFormatter;

import android.content.DialogInterface;

import com.caldanex.brirerio.views.activities.navigation_drawer.BackupActivity;

public final class BackupSelectionDialogListener implements DialogInterface.OnClickListener {
    public final int[] selection;

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        int[] selection = this.selection;
        app.util.LogFormatter.logValue("onClick: Selected: ", which, BackupActivity.simpleName);
        selection[0] = which;
    }

    public BackupSelectionDialogListener(int[] selection) {
        this.selection = selection;
    }
}
