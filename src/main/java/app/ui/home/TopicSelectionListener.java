/*
 * Records the tapped row in the AtomicInteger it shares with TopicConfirmListener. It does not
 * dismiss the dialog, so the choice only takes effect when Done is pressed.
 */
package app.ui.home;

import android.content.DialogInterface;

import java.util.concurrent.atomic.AtomicInteger;

public final class TopicSelectionListener implements DialogInterface.OnClickListener {
    public final AtomicInteger selectedIndex;

    public TopicSelectionListener(AtomicInteger selectedIndex) {
        this.selectedIndex = selectedIndex;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        AtomicInteger index = this.selectedIndex;
        String tag = HomeFragment.TAG;
        index.set(which);
    }
}
