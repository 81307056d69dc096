/*
 * Sends a view click to UpdatePlaylistActivity's onBackPressed, so the view acts like the system
 * back key.
 */
package app.listeners.auto;

import android.view.View;

import com.caldanex.brirerio.views.activities.auto.UpdatePlaylistActivity;

public final class BackClickListener implements View.OnClickListener {
    public final UpdatePlaylistActivity activity;

    @Override
    public final void onClick(View view) {
        activity.onBackPressed();
    }

    public BackClickListener(UpdatePlaylistActivity activity) {
        this.activity = activity;
    }
}
