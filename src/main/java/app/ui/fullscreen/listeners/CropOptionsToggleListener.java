/*
 * Click handler for the crop screen's options button: each click toggles the activity's options
 * layout and turns the arrow icon half a turn, so the arrow alternates direction with every click.
 */
package app.ui.fullscreen.listeners;

import android.view.View;
import android.widget.ImageView;

import com.caldanex.brirerio.views.activities.fullscreen.CropActivity;

public final class CropOptionsToggleListener implements View.OnClickListener {

    public final CropActivity activity;
    public final ImageView arrowView;

    public CropOptionsToggleListener(CropActivity activity, ImageView imageView) {
        this.activity = activity;
        this.arrowView = imageView;
    }

    @Override
    public final void onClick(View view) {
        activity.optionsLayout.toggle(true);
        // rotationBy adds 180 degrees to the current rotation rather than setting a fixed angle,
        // so two clicks bring the arrow back to where it started; each turn lasts 500 ms.
        arrowView.animate().rotationBy(180.0F).setDuration(500L);
    }
}
