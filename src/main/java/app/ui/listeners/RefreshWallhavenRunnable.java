package app.ui.listeners;

import com.caldanex.brirerio.views.activities.navigation_drawer.WallhavenActivity;

import java.util.Objects;

/**
 * Reloads wallpapers through the static view model shared with WallhavenActivity. The parent's
 * activity must be non-null, or requireNonNull throws.
 */
public final class RefreshWallhavenRunnable implements Runnable {
    public final WallhavenActivity.RefreshCallback parent;

    @Override
    public final void run() {
        WallhavenActivity activity = parent.activity;
        String simpleName = WallhavenActivity.simpleName;
        Objects.requireNonNull(activity);
        // A screen left in the meantime has cleared its view model, so nothing is loaded.
        if (activity.isDestroyed()) return;
        WallhavenActivity.havenViewModel.loadWallpapers();
    }

    public RefreshWallhavenRunnable(WallhavenActivity.RefreshCallback parent) {
        this.parent = parent;
    }
}
