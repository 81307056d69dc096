/*
 * A shared no-op click listener; a click on its view has no effect.
 */
package app.listeners.auto;

import android.view.View;

public final class EmptyClickListener2 implements View.OnClickListener {
    public static final EmptyClickListener2 INSTANCE = new EmptyClickListener2();

    @Override
    public final void onClick(View view) {
    }
}
