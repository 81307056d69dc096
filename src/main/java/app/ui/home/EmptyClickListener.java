/*
 * No-op click handler for the snackbar's close action, so the action button appears and does
 * nothing itself.
 */
package app.ui.home;

import android.view.View;

public final class EmptyClickListener implements View.OnClickListener {
    public static final EmptyClickListener instance = new EmptyClickListener();

    @Override
    public final void onClick(View view) {
        String tag = HomeFragment.TAG;
    }
}
