/*
 * Stateless click listener that does nothing; the single shared INSTANCE can be attached wherever
 * a click should have no effect.
 */
package app.ui.fullscreen.listeners;

import android.view.View;

public final class PreviewEmptyListener implements View.OnClickListener {

    public static final PreviewEmptyListener INSTANCE = new PreviewEmptyListener();

    @Override
    public final void onClick(View view) {
        // Intentionally does nothing.
    }
}
