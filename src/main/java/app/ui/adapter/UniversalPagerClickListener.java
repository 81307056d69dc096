/*
 * Responds to a tap on a preview page by toggling the pager activity's bottom layout through
 * OrientationHelper, passing the activity's current orientation.
 */
package app.ui.adapter;

import android.view.View;

import app.prefs.OrientationHelper;
import app.pager.listeners.UniversalPagerCallback;

import com.caldanex.brirerio.views.activities.pagers.UniversalPagerActivity;

public final class UniversalPagerClickListener implements View.OnClickListener {
    public final PreviewAdapter.PreviewViewHolder holder;

    public UniversalPagerClickListener(PreviewAdapter.PreviewViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void onClick(View v) {
        // Requires the adapter's listener to be a UniversalPagerCallback; the cast throws
        // otherwise.
        UniversalPagerCallback callback = (UniversalPagerCallback) this.holder.adapter.listener;
        UniversalPagerActivity activity = callback.activity;
        OrientationHelper.toggleVisibility(activity.bottomLayout, activity.getResources().getConfiguration().orientation);
    }
}
