/*
 * Holds the Haven pager activity for the HavenAdapter.HavenListener callbacks; this class declares
 * no methods.
 */
package app.pager.listeners;

import com.caldanex.brirerio.views.activities.pagers.HavenPagerActivity;

import app.ui.adapter.HavenAdapter;

public class HavenItemListener implements HavenAdapter.HavenListener {
    public final HavenPagerActivity activity;

    public HavenItemListener(HavenPagerActivity activity) {
        this.activity = activity;
    }
}
