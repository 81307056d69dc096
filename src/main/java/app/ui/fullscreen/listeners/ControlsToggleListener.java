package app.ui.fullscreen.listeners;

import android.view.View;

import com.caldanex.brirerio.views.activities.fullscreen.RandomActivity;

public final class ControlsToggleListener implements View.OnClickListener {
    public final RandomActivity activity;

    public ControlsToggleListener(RandomActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Every click calls toggleControls with false. The argument never varies here.
        activity.showResolutionDialog(false);
    }
}
