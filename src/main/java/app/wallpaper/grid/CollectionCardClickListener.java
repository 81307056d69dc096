/*
 * Forwards a tap on a WallpaperAdapter2 cell to that adapter's listener as onItemTransitionClick.
 * It passes the current position with the image, text layout, profile layout and profile image
 * views, and ignores taps while the holder has a negative position.
 */
package app.wallpaper.grid;

import android.view.View;

public final class CollectionCardClickListener implements View.OnClickListener {
    public final WallpaperAdapter2.WallpaperViewHolder holder;

    public CollectionCardClickListener(WallpaperAdapter2.WallpaperViewHolder wallpaperViewHolder) {
        this.holder = wallpaperViewHolder;
    }

    @Override
    public final void onClick(View view) {
        WallpaperAdapter2.WallpaperViewHolder wallpaperViewHolder = this.holder;
        if (wallpaperViewHolder.getAdapterPosition() < 0) {
            return;
        }
        wallpaperViewHolder.adapter.listener.onItemTransitionClick(wallpaperViewHolder.getAdapterPosition(), wallpaperViewHolder.image, wallpaperViewHolder.textLayout, wallpaperViewHolder.profileLayout, wallpaperViewHolder.profileImage);
    }
}
