/*
 * Animates the Wallhaven list back to its first item when clicked, scrolling through the staggered
 * layout manager and passing null for the RecyclerView.State argument.
 */
package app.ui.listeners;

import android.view.View;

import com.caldanex.brirerio.views.activities.navigation_drawer.WallhavenActivity;

public final class ScrollToTopClickListener implements View.OnClickListener {
    public final WallhavenActivity activity;

    public ScrollToTopClickListener(WallhavenActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        WallhavenActivity wallhavenActivity = activity;
        wallhavenActivity.staggeredLayoutManager.smoothScrollToPosition(wallhavenActivity.recyclerView, null, 0);
    }
}
