/*
 * Opens UnsplashPagerActivity when a wallpaper in UnsplashFragment's grid is tapped. The column
 * count and orientation fixed when the grid was built decide, through GridLayoutHelper, whether
 * the detail layout is in use. That flag is passed in the intent and also decides how many
 * shared-element pairs the transition carries. The intent also carries the tapped position, the
 * view model's source and the wallpaper's id.
 */
package app.ui.search.haven;

import androidx.core.app.ActivityOptionsCompat;
import androidx.core.util.Pair;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.caldanex.brirerio.models.unsplash.Wallpaper;
import com.caldanex.brirerio.views.activities.pagers.UnsplashPagerActivity;

import app.wallpaper.grid.WallpaperAdapter2;
import app.prefs.layout.grid.GridLayoutHelper;

public class UnsplashItemListener implements WallpaperAdapter2.WallpaperClickListener {
    private final UnsplashFragment fragment;
    /**
     * Copied at construction, so a grid rebuilt with a new column count needs a new listener, as
     * m0 creates.
     */
    private final int columns;
    private final int orientation;

    public UnsplashItemListener(UnsplashFragment fragment, int columns, int orientation) {
        this.fragment = fragment;
        this.columns = columns;
        this.orientation = orientation;
    }

    /**
     * Does nothing; only onItemTransitionClick opens the pager.
     */
    @Override
    public void onItemClick(int id) {
    }

    @Override
    public void onItemTransitionClick(int position, View wallpaper, View download, View collection, View share) {
        /*== Get Clicked Wallpaper Data ==*/
        Wallpaper wallpaper1 = fragment.adapter.wallpapers.get(position);

        /*== Determine if Detail View is Enabled for Orientation and Columns ==*/
        boolean isDetail = GridLayoutHelper.isDetailLayout(
                orientation, columns);
        Intent intent = new Intent(fragment.context, UnsplashPagerActivity.class);
        /*== Add Image ID In intent to Display Selected Image on UnsplashPagerActivity ==*/
        intent.putExtra("position", position);
        // The "fragment" extra carries the view model's source value.
        intent.putExtra("fragment", fragment.viewModel.source);
        intent.putExtra("wallpaper_id", wallpaper1.getId());
        /*== Pass Detail View flag == */
        intent.putExtra("is_detail", isDetail);

        /*== Setup Transition of Activity ==*/
        Pair<View, String> pair;
        // Each pair uses the view's own transition name, so the launched activity must give its
        // matching views the same names for the shared elements to animate.
        pair = new Pair<>(wallpaper, wallpaper.getTransitionName());
        Pair<View, String> pair1 = new Pair<>(download, download.getTransitionName());
        Pair<View, String> pair2 = new Pair<>(collection, collection.getTransitionName());
        Pair<View, String> pair3 = new Pair<>(share, share.getTransitionName());
        /*== Setup Animations of Activity ==*/
        ActivityOptionsCompat options;
        // In detail layout the wallpaper image and its download, collection and share views all
        // animate; otherwise only the image does. The cast requires fragment.context to be an
        // Activity, which m0 sets from getActivity().
        if (isDetail) {
            options = ActivityOptionsCompat.makeSceneTransitionAnimation((Activity) fragment.context, pair, pair1, pair2, pair3);
        } else {
            options = ActivityOptionsCompat.makeSceneTransitionAnimation((Activity) fragment.context, pair);
        }
        fragment.startActivity(intent, options.toBundle());
    }
}
