/*
 * Click handler for the random screen that sends every tap to the activity's onBackPressed, the
 * same as the back key.
 */
package app.ui.fullscreen.listeners;

import android.view.View;

import com.caldanex.brirerio.views.activities.fullscreen.RandomActivity;

public final class RandomBackListener implements View.OnClickListener {

    public final RandomActivity activity;

    public RandomBackListener(RandomActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.onBackPressed();
    }
}
