/*
 * Sends a view click to CreatePlaylistActivity's onBackPressed, so the view acts like the system
 * back key.
 */
package app.listeners.auto;

import android.view.View;

import com.caldanex.brirerio.views.activities.auto.CreatePlaylistActivity;

public final class CreatePlaylistBackClickListener implements View.OnClickListener {
    public final CreatePlaylistActivity activity;

    @Override
    public final void onClick(View view) {
        activity.onBackPressed();
    }

    public CreatePlaylistBackClickListener(CreatePlaylistActivity activity) {
        this.activity = activity;
    }
}
