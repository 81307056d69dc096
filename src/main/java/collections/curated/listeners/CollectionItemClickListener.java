/*
 * Handles taps on wallpapers in a curated collection grid. A plain item click is only logged. A
 * transition click opens the pager activity for the tapped wallpaper with a shared-element
 * animation. Whether four views or one take part depends on GridLayoutHelper.isDetailLayout for
 * the position and page index this listener was built with.
 */
package collections.curated.listeners;

import android.content.Intent;
import android.view.View;

import com.caldanex.brirerio.models.unsplash.Wallpaper;
import com.caldanex.brirerio.views.activities.collections.CuratedCollectionsActivity;
import com.caldanex.brirerio.views.activities.pagers.UnsplashPagerActivity;

import app.wallpaper.grid.WallpaperAdapter2;
import androidx.core.app.ActivityOptionsCompat;
import androidx.core.util.Pair;
import app.util.LogFormatter;
import app.prefs.layout.grid.GridLayoutHelper;

public class CollectionItemClickListener implements WallpaperAdapter2.WallpaperClickListener {
    public final CuratedCollectionsActivity activity;
    public final int pageIndex;
    public final int position;

    @Override // app.wallpaper.grid.WallpaperAdapter2.WallpaperClickListener
    public void onItemClick(int index) {
        String str = CuratedCollectionsActivity.tag;
        LogFormatter.logValue("OnProfileClick: ", index, CuratedCollectionsActivity.tag);
    }

    @Override // app.wallpaper.grid.WallpaperAdapter2.WallpaperClickListener
    public void onItemTransitionClick(int index, View view, View view2, View view3, View view4) {
        // index must be a valid position in the adapter's current list, or get throws.
        Wallpaper wallpaper = this.activity.adapter.wallpapers.get(index);
        boolean isDetail = GridLayoutHelper.isDetailLayout(this.position, this.pageIndex);
        Intent intent = new Intent(this.activity, UnsplashPagerActivity.class);
        // The pager receives the index, the caller's name, the wallpaper id and the detail flag as
        // extras.
        intent.putExtra("position", index);
        intent.putExtra("fragment", "CuratedCollectionsActivity");
        intent.putExtra("wallpaper_id", wallpaper.getId());
        intent.putExtra("is_detail", isDetail);
        String transitionName = view.getTransitionName();
        // Each pair ties a view to its own transition name; the started activity must use the same
        // names for the shared elements to match.
        Pair firstPair = new Pair<>(view, transitionName);
        String transitionName2 = view2.getTransitionName();
        Pair secondPair = new Pair<>(view2, transitionName2);
        String transitionName3 = view3.getTransitionName();
        Pair thirdPair = new Pair<>(view3, transitionName3);
        String transitionName4 = view4.getTransitionName();
        Pair fourthPair = new Pair<>(view4, transitionName4);
        // Detail layouts share all four views with the pager, otherwise only the first one
        ActivityOptionsCompat options = isDetail ? ActivityOptionsCompat.makeSceneTransitionAnimation(this.activity, firstPair, secondPair, thirdPair, fourthPair) : ActivityOptionsCompat.makeSceneTransitionAnimation(this.activity, firstPair);
        this.activity.startActivity(intent, options.toBundle());
    }

    /**
     * position and pageIndex are fixed for each listener, so the layout choice never changes after
     * construction.
     */
    public CollectionItemClickListener(CuratedCollectionsActivity curatedCollectionsActivity, int position, int pageIndex) {
        this.activity = curatedCollectionsActivity;
        this.position = position;
        this.pageIndex = pageIndex;
    }
}
