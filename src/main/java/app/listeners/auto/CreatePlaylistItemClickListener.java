/*
 * Records which list row was tapped on the create-playlist screen by storing its position in the
 * activity's view model.
 */
package app.listeners.auto;

import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import com.caldanex.brirerio.views.activities.auto.CreatePlaylistActivity;

import java.util.Objects;

public final class CreatePlaylistItemClickListener implements AdapterView.OnItemClickListener {
    public final CreatePlaylistActivity activity;

    public CreatePlaylistItemClickListener(CreatePlaylistActivity createPlaylistActivity) {
        this.activity = createPlaylistActivity;
    }

    public final void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        CreatePlaylistActivity createPlaylistActivity = this.activity;
        Objects.requireNonNull(createPlaylistActivity);
        // The log label reads "onCreate", but the line is written on every item click and carries
        // the tapped position.
        Log.d(CreatePlaylistActivity.TAG, "onCreate: " + position);
        // Only the latest tap is kept: each click overwrites lastIndex, with no range check on the
        // position.
        createPlaylistActivity.viewModel.lastIndex = position;
    }
}
