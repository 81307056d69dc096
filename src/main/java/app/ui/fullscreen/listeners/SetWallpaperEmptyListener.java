/*
 * Stateless click listener with an empty body; its single shared INSTANCE serves any view whose
 * clicks should do nothing.
 */
package app.ui.fullscreen.listeners;

import android.view.View;

public final class SetWallpaperEmptyListener implements View.OnClickListener {

    public static final SetWallpaperEmptyListener INSTANCE = new SetWallpaperEmptyListener();

    @Override
    public final void onClick(View view) {
        // Intentionally does nothing.
    }
}
