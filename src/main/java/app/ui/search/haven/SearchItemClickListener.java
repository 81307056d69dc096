/*
 * Opens the Wallhaven pager when a search result is tapped, passing the position, a source tag,
 * the wallpaper id and whether the grid uses the detail layout. The orientation and span count
 * captured at construction decide that layout, and with it how many shared-element transitions
 * start the pager.
 */
package app.ui.search.haven;

import androidx.core.app.ActivityOptionsCompat;
import androidx.core.util.Pair;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.caldanex.brirerio.models.wallhaven.HavenWallpaper;
import com.caldanex.brirerio.views.activities.pagers.HavenPagerActivity;

import app.adapters.WallpaperStaggeredAdapter;
import app.prefs.layout.grid.GridLayoutHelper;

public class SearchItemClickListener implements WallpaperStaggeredAdapter.OnWallpaperClickListener {
    public final int orientation;
    public final int spanCount;
    public final HavenSearchFragment fragment;

    public SearchItemClickListener(HavenSearchFragment searchFragment, int orientation, int spanCount) {
        this.fragment = searchFragment;
        this.orientation = orientation;
        this.spanCount = spanCount;
    }

    @Override
    public void onItemClick(int position, View imageView, View favImageView, View wallId, View wallResoView) {
        HavenWallpaper wallpaper = fragment.adapter.wallpapers.get(position);
        // Uses the orientation and span count the fragment passed when it built the grid, so the
        // answer matches the layout the tapped item came from.
        boolean isDetail = GridLayoutHelper.isDetailLayout(orientation, spanCount);
        Intent intent = new Intent(fragment.context, HavenPagerActivity.class);
        intent.putExtra("position", position);
        intent.putExtra("fragment", "SearchWallhaven");
        intent.putExtra("wallpaper_id", wallpaper.getId());
        intent.putExtra("is_detail", isDetail);

        String tranNameImg = imageView.getTransitionName();
        Pair pair1 = new Pair<View, String>(imageView, tranNameImg);

        String tranNameFavImg = favImageView.getTransitionName();
        Pair pair2 = new Pair<View, String>(favImageView, tranNameFavImg);

        String tranNameWallName = wallId.getTransitionName();
        Pair pair3 = new Pair<View, String>(wallId, tranNameWallName);

        String tranNameWallReso = wallResoView.getTransitionName();
        Pair pair4 = new Pair<View, String>(wallResoView, tranNameWallReso);

        // In the detail layout, the image, favourite icon, id and resolution views are all shared
        // with the pager; otherwise only the image transitions. Each pair uses the view's own
        // transition name as its shared-element name.
        ActivityOptionsCompat compat =
                isDetail ? ActivityOptionsCompat.makeSceneTransitionAnimation((Activity) fragment.context, pair1, pair2, pair3, pair4) : ActivityOptionsCompat.makeSceneTransitionAnimation((Activity)
                        fragment.context, pair1);
        fragment.startActivity(intent, compat.toBundle());
    }

    @Override
    public void onItemLongClick(int position) {

    }
}
