/*
 * Stateless click listener shared as a single instance; its onClick only reads a static tag and
 * changes nothing.
 */
package app.ui.downloads;

import android.view.View;

public final class EmptyClickListener implements View.OnClickListener {
    public static final EmptyClickListener INSTANCE = new EmptyClickListener();

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        String str = DownloadsPagerFragment.TAG;
    }

    public EmptyClickListener() {
    }
}
