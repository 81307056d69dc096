/*
 * Single-tap listener for the zoomable preview image that calls the activity's toggleActions on
 * each confirmed single tap.
 */
package app.ui.fullscreen.listeners;

import com.caldanex.brirerio.views.activities.fullscreen.PreviewActivity;

import it.sephiroth.android.library.imagezoom.ImageViewTouch;

public final class PreviewZoomListener implements ImageViewTouch.OnImageViewTouchSingleTapListener {

    public final PreviewActivity activity;

    public PreviewZoomListener(PreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSingleTapConfirmed() {
        a();
    }

    /**
     * onSingleTapConfirmed only delegates to this method, which holds the actual call.
     */
    public final void a() {
        activity.toggleActions();
    }
}
