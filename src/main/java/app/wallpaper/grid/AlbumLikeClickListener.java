/*
 * Reports a tap on the like button to the AlbumAdapter listener's onLikeClick with the holder's
 * current position, and ignores taps while that position is negative.
 */
package app.wallpaper.grid;

import android.view.View;

public final class AlbumLikeClickListener implements View.OnClickListener {
    public final AlbumAdapter.AlbumViewHolder holder;

    public AlbumLikeClickListener(AlbumAdapter.AlbumViewHolder albumViewHolder) {
        this.holder = albumViewHolder;
    }

    @Override
    public final void onClick(View view) {
        AlbumAdapter.AlbumViewHolder albumViewHolder = this.holder;
        if (albumViewHolder.getAdapterPosition() < 0) {
            return;
        }
        albumViewHolder.adapter.listener.onLikeClick(albumViewHolder.getAdapterPosition());
    }
}
