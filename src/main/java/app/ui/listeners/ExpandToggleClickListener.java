/*
 * Toggles a section open or closed: each click flips the container between visible and gone and
 * turns the icon by half a turn.
 */
package app.ui.listeners;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.caldanex.brirerio.views.activities.navigation_drawer.CredentialsActivity;

public final class ExpandToggleClickListener implements View.OnClickListener {
    public final LinearLayout container;
    public final ImageView icon;

    public ExpandToggleClickListener(LinearLayout container, ImageView icon) {
        this.container = container;
        this.icon = icon;
    }

    @Override
    public final void onClick(View v) {
        LinearLayout container = this.container;
        ImageView icon = this.icon;
        String str = CredentialsActivity.simpleName;
        // Only VISIBLE counts as open, so an INVISIBLE container becomes VISIBLE.
        container.setVisibility(container.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
        // rotationBy adds to the current angle, so two clicks bring the icon back to its starting
        // angle; each turn animates over 500 ms.
        icon.animate().rotationBy(180.0F).setDuration(500L);
    }
}
