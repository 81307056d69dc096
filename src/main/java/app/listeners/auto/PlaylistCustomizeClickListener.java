/*
 * Opens UpdatePlaylistActivity for the chosen playlist and passes its playlist id as the
 * "playlist_id" extra. The launch is animated as a scale-up from the tapped card's bounds.
 */
package app.listeners.auto;

import android.content.DialogInterface;
import android.content.Intent;
import android.util.Log;

import androidx.core.app.ActivityOptionsCompat;

import com.caldanex.brirerio.database.models.Playlist;
import com.caldanex.brirerio.views.activities.auto.AutoWallpaperActivity;
import com.caldanex.brirerio.views.activities.auto.UpdatePlaylistActivity;
import com.google.android.material.card.MaterialCardView;

import java.util.Objects;

public final class PlaylistCustomizeClickListener implements DialogInterface.OnClickListener {
    public final AutoWallpaperActivity activity;
    public final MaterialCardView cardView;
    public final Playlist playlist;

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        AutoWallpaperActivity activity = this.activity;
        Playlist playlist = this.playlist;
        MaterialCardView cardView = this.cardView;
        Objects.requireNonNull(activity);
        Log.d(AutoWallpaperActivity.TAG, "showOptionsDialog: customize!");
        Intent intent = new Intent(activity, UpdatePlaylistActivity.class);
        // The extra carries getPlaylistId, the same value PlaylistCancelClickListener uses as the
        // unique work name, and it may be null.
        intent.putExtra("playlist_id", playlist.getPlaylistId());
        // The animation starts from the card's top-left (0,0) at its full measured width and
        // height, so the new screen appears to grow out of the card; a card that has not been
        // measured yet gives a 0 by 0 start.
        ActivityOptionsCompat options =
                ActivityOptionsCompat.makeScaleUpAnimation(cardView, 0, 0, cardView.getMeasuredWidth(), cardView.getMeasuredHeight());
        activity.startActivity(intent, options.toBundle());
    }

    public PlaylistCustomizeClickListener(AutoWallpaperActivity activity, Playlist playlist, MaterialCardView cardView) {
        this.activity = activity;
        this.playlist = playlist;
        this.cardView = cardView;
    }
}
