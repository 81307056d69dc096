/*
 * A click listener that only reads the activity's TAG into a local, so a click has no visible
 * effect.
 */
package app.pager.listeners;

import android.view.View;

import com.caldanex.brirerio.views.activities.pagers.HavenPagerActivity;

public final class HavenNoopClickListener implements View.OnClickListener {
    /**
     * One shared instance serves every caller.
     */
    public static final HavenNoopClickListener instance = new HavenNoopClickListener();

    @Override
    public final void onClick(View view) {
        String str = HavenPagerActivity.TAG;
    }
}
