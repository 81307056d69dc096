/*
 * Handles item clicks in UpdatePlaylistActivity by recording the clicked position as the view
 * model's currentIndex.
 */
package app.listeners.auto;

import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import com.caldanex.brirerio.views.activities.auto.UpdatePlaylistActivity;

import java.util.Objects;

public final class PlaylistItemClickListener implements AdapterView.OnItemClickListener {
    public final UpdatePlaylistActivity activity;

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        UpdatePlaylistActivity activity = this.activity;
        Objects.requireNonNull(activity);
        Log.d(UpdatePlaylistActivity.TAG, "onCreate: " + position);
        // CategoryCountClickListener later reads this index to choose a category from the view
        // model's list, so it must follow that list's order.
        activity.viewModel.currentIndex = position;
    }

    public PlaylistItemClickListener(UpdatePlaylistActivity activity) {
        this.activity = activity;
    }
}
