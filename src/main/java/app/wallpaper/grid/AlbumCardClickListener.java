/*
 * Reports a card tap to the AlbumAdapter listener with the card, its title view and the row
 * position. The position is read at tap time, and the tap is skipped when it is negative, meaning
 * the holder is not bound to a row.
 */
package app.wallpaper.grid;

import android.view.View;

public final class AlbumCardClickListener implements View.OnClickListener {
    public final AlbumAdapter.AlbumViewHolder holder;

    public AlbumCardClickListener(AlbumAdapter.AlbumViewHolder albumViewHolder) {
        this.holder = albumViewHolder;
    }

    @Override
    public final void onClick(View view) {
        AlbumAdapter.AlbumViewHolder albumViewHolder = this.holder;
        if (this.holder.getAdapterPosition() < 0) {
            return;
        }
        albumViewHolder.adapter.listener.onCardClick(albumViewHolder.card, albumViewHolder.titleText, this.holder.getAdapterPosition());
    }
}
