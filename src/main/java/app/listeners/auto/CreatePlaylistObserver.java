/*
 * Observes a LiveData list and mirrors its contents into the activity's selectedWallpapers
 * collection whenever the value changes.
 */
package app.listeners.auto;

import android.util.Log;

import androidx.lifecycle.Observer;

import com.caldanex.brirerio.views.activities.auto.CreatePlaylistActivity;

import java.util.List;
import java.util.Objects;

public final class CreatePlaylistObserver implements Observer {
    public final CreatePlaylistActivity activity;

    public CreatePlaylistObserver(CreatePlaylistActivity createPlaylistActivity) {
        this.activity = createPlaylistActivity;
    }

    @Override
    public final void onChanged(Object obj) {
        CreatePlaylistActivity createPlaylistActivity = this.activity;
        List list = (List) obj;
        Objects.requireNonNull(createPlaylistActivity);
        Log.d(CreatePlaylistActivity.TAG, "onChanged: ");
        // A null list is ignored, so selectedWallpapers keeps whatever it held before; an empty
        // one clears it.
        if (list != null) {
            // The contents are replaced in place rather than the field being reassigned, so any
            // other holder of the same selectedWallpapers reference sees the new contents.
            createPlaylistActivity.selectedWallpapers.clear();
            createPlaylistActivity.selectedWallpapers.addAll(list);
        }
    }
}
