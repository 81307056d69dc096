/*
 * Opens RandomActivity from CurrentWallActivity on each click, using an explicit intent that names
 * the target class.
 */
package app.ui.navigation.listeners;

import android.content.Intent;
import android.view.View;

import com.caldanex.brirerio.views.activities.fullscreen.RandomActivity;
import com.caldanex.brirerio.views.activities.navigation_bottom.CurrentWallActivity;

public final class OpenRandomClickListener implements View.OnClickListener {
    public final CurrentWallActivity activity;

    public OpenRandomClickListener(CurrentWallActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.startActivity(new Intent(activity, RandomActivity.class));
    }
}
