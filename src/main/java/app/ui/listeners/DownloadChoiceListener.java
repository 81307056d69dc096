/*
 * Records the index of the tapped single-choice item in element 0 of a shared one-element array
 * and logs it. Nothing is persisted, so a later handler reading the array decides what to save.
 */
package app.ui.listeners;

import android.content.DialogInterface;

import com.caldanex.brirerio.views.activities.navigation_drawer.SettingsActivity;

import app.util.LogFormatter;

public final class DownloadChoiceListener implements DialogInterface.OnClickListener {
    public final int[] selection;

    public DownloadChoiceListener(int[] selection) {
        this.selection = selection;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int n) {
        int[] selection = this.selection;

        LogFormatter.logValue("onClick: Selected: ", n, SettingsActivity.simpleName);
        selection[0] = n;
    }
}
