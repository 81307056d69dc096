/*
 * Runnable that re-enables the random screen's card and restores the gradient button background on
 * its layout.
 */
package app.ui.fullscreen.listeners;

import android.widget.FrameLayout;

import com.caldanex.brirerio.R;
import com.caldanex.brirerio.views.activities.fullscreen.RandomActivity;

public final class RandomEnableRunnable implements java.lang.Runnable {

    public final RandomActivity activity;

    public RandomEnableRunnable(RandomActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        // All work is skipped once the activity is destroyed, and also when either view field is
        // null, so a late run touches nothing.
        if (!activity.isDestroyed()) {
            FrameLayout layout = activity.randomCard;
            if (layout != null && activity.randomLayout != null) {
                layout.setEnabled(true);
                activity.randomLayout.setBackground(activity.getResources().getDrawable(R.drawable.gradient_button, null));
            }
        }
    }
}
