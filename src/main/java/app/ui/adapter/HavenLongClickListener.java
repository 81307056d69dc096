/*
 * On a long press on a wallhaven preview, stops the pager activity's slideshow and consumes the
 * event so no click follows.
 */
package app.ui.adapter;

import android.view.View;

import app.pager.listeners.HavenItemListener;

import com.caldanex.brirerio.views.activities.pagers.HavenPagerActivity;

public final class HavenLongClickListener implements View.OnLongClickListener {
	public final HavenAdapter.HavenViewHolder holder;

	public HavenLongClickListener(HavenAdapter.HavenViewHolder holder) {
		this.holder = holder;
	}

	@Override
	public final boolean onLongClick(View v) {
		// The cast fails unless the adapter's listener is a HavenItemListener.
		final HavenPagerActivity activity = ((HavenItemListener) holder.adapter.listener).activity;
		String tag = HavenPagerActivity.TAG;
		activity.stopSlideshow(true);
		return true;
	}
}
