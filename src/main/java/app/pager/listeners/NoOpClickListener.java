/*
 * Shared, stateless click listener whose onClick reads a tag constant and otherwise does nothing,
 * so assigning it makes clicks inert.
 */
package app.pager.listeners;

import android.view.View;

import com.caldanex.brirerio.views.activities.pagers.UnsplashPagerActivity;

public final class NoOpClickListener implements View.OnClickListener {
    public static final NoOpClickListener INSTANCE = new NoOpClickListener();

    @Override
    public final void onClick(View view) {
        String tag = UnsplashPagerActivity.TAG;
    }
}
