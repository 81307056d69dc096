/*
 * Handles taps on a thumbnail's profile row: it only checks that the adapter's listener is
 * non-null, throwing NullPointerException otherwise, and the cast requires a set listener to be an
 * AdapterCallback.
 */
package app.wallpaper.grid;

import android.view.View;

import app.ui.home.AdapterCallback;

import java.util.Objects;

public final class WallpaperProfileClickListener implements View.OnClickListener {
    public final WallpaperAdapter.WallpaperViewHolder holder;

    public WallpaperProfileClickListener(WallpaperAdapter.WallpaperViewHolder wallpaperViewHolder) {
        this.holder = wallpaperViewHolder;
    }

    @Override
    public final void onClick(View view) {
        Objects.requireNonNull((AdapterCallback) this.holder.adapter.listener);
    }
}
