/*
 * Opens the wallpaper pager when a thumbnail is tapped. It starts UnsplashPagerActivity from the
 * fragment held by the adapter's AdapterCallback, passing the row position, wallpaper id, a source
 * tag and whether the grid is in detail layout. The tapped cell's views go along as shared
 * elements under the transition names WallpaperAdapter set: four views in detail layout and only
 * the image otherwise.
 */
package app.wallpaper.grid;

import androidx.core.app.ActivityOptionsCompat;
import androidx.core.util.Pair;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import app.prefs.layout.grid.GridLayoutHelper;
import app.ui.home.AdapterCallback;

import com.caldanex.brirerio.models.unsplash.Wallpaper;
import com.caldanex.brirerio.views.activities.pagers.UnsplashPagerActivity;

public final class WallpaperClickListener implements View.OnClickListener {
    public final WallpaperAdapter.WallpaperViewHolder holder;

    public WallpaperClickListener(WallpaperAdapter.WallpaperViewHolder wallpaperViewHolder) {
        this.holder = wallpaperViewHolder;
    }

    @Override
    public final void onClick(View view) {
        WallpaperAdapter.WallpaperViewHolder wallpaperViewHolder = this.holder;
        WallpaperAdapter.WallpaperAdapterListener listener = wallpaperViewHolder.adapter.listener;
        int position = wallpaperViewHolder.getAdapterPosition();
        // NO_POSITION (-1) means the holder is not bound to a row, so the tap is ignored.
        if (position < 0) {
            return;
        }
        View image = wallpaperViewHolder.image;
        View profileLayout = wallpaperViewHolder.profileLayout;
        View profileImage = wallpaperViewHolder.profileImage;
        View textLayout = wallpaperViewHolder.textLayout;
        // The listener must be an AdapterCallback. The position indexes the fragment's adapter
        // list, so that list must be the one this holder was bound from.
        AdapterCallback callback = (AdapterCallback) listener;
        Wallpaper wallpaper = callback.fragment.adapter.wallpapers.get(position);
        // Detail mode is taken from the callback's orientation and spanCount, not from the
        // adapter's viewType and columnCount.
        boolean isDetail = GridLayoutHelper.isDetailLayout(callback.orientation, callback.spanCount);
        Intent intent = new Intent(callback.fragment.context, UnsplashPagerActivity.class);
        intent.putExtra("position", position);
        intent.putExtra("fragment", "HomeFragment");
        intent.putExtra("wallpaper_id", wallpaper.getId());
        intent.putExtra("is_detail", isDetail);
        Pair imagePair = new Pair<>(image, image.getTransitionName());
        Pair profileLayoutPair = new Pair<>(profileLayout, profileLayout.getTransitionName());
        Pair profileImagePair = new Pair<>(profileImage, profileImage.getTransitionName());
        Pair textLayoutPair = new Pair<>(textLayout, textLayout.getTransitionName());
        // Detailed layouts share the profile views in the transition as well
        ActivityOptionsCompat options = isDetail
                ? ActivityOptionsCompat.makeSceneTransitionAnimation((Activity) callback.fragment.context, imagePair, profileLayoutPair, profileImagePair, textLayoutPair)
                : ActivityOptionsCompat.makeSceneTransitionAnimation((Activity) callback.fragment.context, imagePair);
        // The activity is launched from the fragment with the transition bundle; the cast of its
        // context to Activity above requires the fragment to be hosted by an Activity.
        callback.fragment.startActivity(intent, options.toBundle());
    }
}
