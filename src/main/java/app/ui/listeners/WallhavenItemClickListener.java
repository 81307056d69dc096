/*
 * Opens HavenPagerActivity for a tapped wallpaper, passing its position, id and whether the grid
 * is in detail layout. The column count and view mode are fixed when the listener is built, so a
 * listener made before a layout change keeps the old values.
 */
package app.ui.listeners;

import android.content.Intent;
import android.view.View;

import androidx.core.app.ActivityOptionsCompat;
import androidx.core.util.Pair;

import com.caldanex.brirerio.models.wallhaven.HavenWallpaper;
import com.caldanex.brirerio.views.activities.navigation_drawer.WallhavenActivity;
import com.caldanex.brirerio.views.activities.pagers.HavenPagerActivity;

import app.adapters.WallpaperStaggeredAdapter;
import app.prefs.layout.grid.GridLayoutHelper;

public class WallhavenItemClickListener implements WallpaperStaggeredAdapter.OnWallpaperClickListener {
    public final WallhavenActivity activity;
    public final int columns, viewMode;

    public WallhavenItemClickListener(WallhavenActivity activity, int columns, int viewMode) {
        this.activity = activity;
        this.columns = columns;
        this.viewMode = viewMode;
    }

    @Override
    public void onItemLongClick(int position) {}

    @Override
    public void onItemClick(int position, View image, View Favorite, View downloads, View Views) {
        // The position indexes the adapter's current wallpaper list, so it must be a valid index
        // into that list at click time.
        HavenWallpaper item = activity.wallpaperAdapter.wallpapers.get(position);
        boolean isDetail = GridLayoutHelper.isDetailLayout(columns, viewMode);
        Intent intent = new Intent(activity, HavenPagerActivity.class);
        intent.putExtra("position", position);
        intent.putExtra("fragment", "WallhavenActivity");
        intent.putExtra("wallpaper_id", item.getId());
        intent.putExtra("is_detail", isDetail);
        Pair<View, String> transitionImage = new Pair<>(image, image.getTransitionName());
        Pair<View, String> transitionFav = new Pair<>(Favorite, Favorite.getTransitionName());
        Pair<View, String> transitionDist = new Pair<>(downloads, downloads.getTransitionName());
        Pair<View, String> transitionViews = new Pair<>(Views, Views.getTransitionName());
        // In detail layout the image and its favourite, download and view counters all animate
        // across; otherwise only the image does, though all four pairs are built.
        ActivityOptionsCompat options = isDetail
                ? ActivityOptionsCompat.makeSceneTransitionAnimation(activity, transitionImage, transitionFav, transitionDist, transitionViews)
                : ActivityOptionsCompat.makeSceneTransitionAnimation(activity, transitionImage);
        activity.startActivity(intent, options.toBundle());
    }
}
