/*
 * Calls loadHavenWallpapers on HavenSearchFragment's view model to request the next wallpaper
 * page.
 */
package app.ui.search.haven;

public final class WallhavenLoadMoreRunnable implements Runnable {
    private final HavenSearchFragment fragment;

    public WallhavenLoadMoreRunnable(HavenSearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        // Load next wallpapers to display
        fragment.viewModel.loadHavenWallpapers();
    }
}
