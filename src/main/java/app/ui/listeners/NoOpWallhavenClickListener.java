/*
 * Singleton click handler for the Wallhaven screen whose onClick only reads
 * WallhavenActivity.simpleName into a local, so a click triggers no action.
 */
package app.ui.listeners;

import android.view.View;

import com.caldanex.brirerio.views.activities.navigation_drawer.WallhavenActivity;

public final class NoOpWallhavenClickListener implements View.OnClickListener {
    public static final NoOpWallhavenClickListener instance = new NoOpWallhavenClickListener();

    @Override
    public final void onClick(View view) {
        String simpleName = WallhavenActivity.simpleName;
    }
}
