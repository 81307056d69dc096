/*
 * Observes LiveData and copies each emitted Integer into CreatePlaylistActivity's
 * createdPlaylistCount, so the field holds the latest value emitted.
 */
package app.listeners.auto;

import androidx.lifecycle.Observer;

import com.caldanex.brirerio.views.activities.auto.CreatePlaylistActivity;

import java.util.Objects;

public final class PlaylistIdObserver implements Observer<Integer> {
    public final CreatePlaylistActivity activity;

    @Override
    public final void onChanged(Integer newPosition) {
        CreatePlaylistActivity activity = this.activity;
        Objects.requireNonNull(activity);
        activity.createdPlaylistCount = newPosition;
    }

    public PlaylistIdObserver(CreatePlaylistActivity activity) {
        this.activity = activity;
    }
}
