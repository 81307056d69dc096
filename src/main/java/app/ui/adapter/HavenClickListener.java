/*
 * Turns a tap on a wallhaven preview into a toggle of the pager activity's bottom layout, given
 * the current orientation.
 */
package app.ui.adapter;

import android.view.View;

import app.prefs.OrientationHelper;
import app.pager.listeners.HavenItemListener;

import com.caldanex.brirerio.views.activities.pagers.HavenPagerActivity;

public final class HavenClickListener implements View.OnClickListener {
	public final HavenAdapter.HavenViewHolder holder;

	public HavenClickListener(HavenAdapter.HavenViewHolder holder) {
		this.holder = holder;
	}

	@Override
	public final void onClick(View v) {
		// Requires the adapter's listener to be a HavenItemListener; otherwise the cast throws.
		final HavenItemListener listener = ((HavenItemListener) holder.adapter.listener);
		HavenPagerActivity activity = listener.activity;
		OrientationHelper.toggleVisibility(activity.bottomLayout, activity.getResources().getConfiguration().orientation);
	}
}
