/*
 * Forwards a tap to the WallpaperAdapter2 listener's onItemClick with the holder's current
 * position, and ignores taps while the holder has a negative position.
 */
package app.wallpaper.grid;

import android.view.View;

public final class CollectionLikeClickListener implements View.OnClickListener {
    public final WallpaperAdapter2.WallpaperViewHolder holder;

    public CollectionLikeClickListener(WallpaperAdapter2.WallpaperViewHolder wallpaperViewHolder) {
        this.holder = wallpaperViewHolder;
    }

    @Override
    public final void onClick(View view) {
        WallpaperAdapter2.WallpaperViewHolder wallpaperViewHolder = this.holder;
        if (wallpaperViewHolder.getAdapterPosition() < 0) {
            return;
        }
        wallpaperViewHolder.adapter.listener.onItemClick(wallpaperViewHolder.getAdapterPosition());
    }
}
