/*
 * Click handler for the preview screen that sends every tap to the activity's onBackPressed, so it
 * behaves like the system back key.
 */
package app.ui.fullscreen.listeners;

import android.view.View;

import com.caldanex.brirerio.views.activities.fullscreen.PreviewActivity;

public final class PreviewBackListener implements View.OnClickListener {

    public final PreviewActivity activity;

    public PreviewBackListener(PreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.onBackPressed();
    }
}
