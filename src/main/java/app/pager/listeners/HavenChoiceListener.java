/*
 * Writes the clicked playlist index into the AtomicInteger that HavenMenuClickListener shares with
 * HavenAddToPlaylistListener, so the Done button can read the choice.
 */
package app.pager.listeners;

import android.content.DialogInterface;

import java.util.concurrent.atomic.AtomicInteger;

public final class HavenChoiceListener implements DialogInterface.OnClickListener {
    public final AtomicInteger selection;

    public HavenChoiceListener(AtomicInteger selection) {
        this.selection = selection;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        selection.set(which);
    }
}
