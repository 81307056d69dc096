/*
 * Implements PreviewAdapter.PreviewListener for the universal pager, holding only the activity it
 * was given.
 */
package app.pager.listeners;

import com.caldanex.brirerio.views.activities.pagers.UniversalPagerActivity;

import app.ui.adapter.PreviewAdapter;

public class UniversalPagerCallback implements PreviewAdapter.PreviewListener {
    public final UniversalPagerActivity activity;

    public UniversalPagerCallback(UniversalPagerActivity universalPagerActivity) {
        this.activity = universalPagerActivity;
    }
}
