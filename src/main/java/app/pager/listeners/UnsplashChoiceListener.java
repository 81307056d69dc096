/*
 * Stores the clicked index of a single-choice dialog into the AtomicInteger it shares with the
 * dialog's creator.
 */
package app.pager.listeners;

import android.content.DialogInterface;

import java.util.concurrent.atomic.AtomicInteger;

public final class UnsplashChoiceListener implements DialogInterface.OnClickListener {
    public final AtomicInteger selection;

    public UnsplashChoiceListener(AtomicInteger selection) {
        this.selection = selection;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        selection.set(which);
    }
}
