/*
 * Runnable held through a Refresher that makes the curated collections view model load wallpapers
 * again. It checks that the Refresher's activity is non-null, but the load goes through a static
 * view model field.
 */
package collections.curated.listeners;

import com.caldanex.brirerio.views.activities.collections.CuratedCollectionsActivity;
import com.caldanex.brirerio.views.activities.collections.CuratedCollectionsActivity.Refresher;

import java.util.Objects;

public final class CuratedRefreshRunnable implements Runnable {
    public final Refresher outerRef;

    @Override // java.lang.Runnable
    public final void run() {
        CuratedCollectionsActivity curatedCollectionsActivity = this.outerRef.activity;
        String str = CuratedCollectionsActivity.tag;
        Objects.requireNonNull(curatedCollectionsActivity);
        CuratedCollectionsActivity.collectionViewModel.loadWallpapers();
    }

    public CuratedRefreshRunnable(Refresher refresher) {
        this.outerRef = refresher;
    }
}
