/*
 * Click listener that ignores every click; since it holds no state, the one shared INSTANCE can
 * serve any number of views.
 */
package app.listeners;

import android.view.View;

public final class EmptyClickListener implements View.OnClickListener {

    public static final EmptyClickListener INSTANCE = new EmptyClickListener();

    @Override
    public final void onClick(View view) {
        // Intentionally ignores the click
    }
}
