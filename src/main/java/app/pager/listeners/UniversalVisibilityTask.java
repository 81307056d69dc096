/*
 * Brings the bottom bar back through OrientationHelper once the posted task runs.
 */
package app.pager.listeners;

import android.view.View;

import com.caldanex.brirerio.views.activities.pagers.UniversalPagerActivity;
import app.prefs.OrientationHelper;


public final class UniversalVisibilityTask implements Runnable {
    public final UniversalPagerActivity activity;

    public UniversalVisibilityTask(UniversalPagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        // It acts only when the bar is INVISIBLE and the activity is not destroyed, so a late run
        // does nothing to a bar already shown or to a screen that has closed.
        if (activity.bottomLayout.getVisibility() == View.INVISIBLE && !activity.isDestroyed())
            OrientationHelper.toggleVisibility(activity.bottomLayout, activity.getResources().getConfiguration().orientation);
    }
}
