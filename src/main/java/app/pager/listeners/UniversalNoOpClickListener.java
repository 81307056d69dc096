/*
 * Click listener whose single shared instance does nothing, for views that must accept clicks
 * without acting on them.
 */
package app.pager.listeners;

import android.view.View;

public final class UniversalNoOpClickListener implements View.OnClickListener {
    public static final UniversalNoOpClickListener INSTANCE = new UniversalNoOpClickListener();

    @Override
    public final void onClick(View v) {
        // Intentionally does nothing
    }
}
