/*
 * Pads the wallhaven pager's view so its content stays clear of the system bars. In portrait it
 * takes the bottom inset, and otherwise it takes the left inset. The insets are logged and then
 * returned unchanged.
 */
package app.pager.listeners;

import android.util.Log;
import android.view.View;
import android.view.WindowInsets;

import com.caldanex.brirerio.views.activities.pagers.HavenPagerActivity;
import app.util.LogFormatter;


public final class HavenInsetsListener implements View.OnApplyWindowInsetsListener {
    public final HavenPagerActivity activity;

    public HavenInsetsListener(HavenPagerActivity havenPagerActivity) {
        this.activity = havenPagerActivity;
    }

    @Override
    public final WindowInsets onApplyWindowInsets(View view, WindowInsets windowInsets) {
        HavenPagerActivity havenPagerActivity = this.activity;
        Log.d(HavenPagerActivity.TAG, LogFormatter.builderFor("onCreate: navigationBarHeight = ").append(windowInsets.getSystemWindowInsetBottom()).toString());
        // Orientation 1 is portrait. For example, a 48 px bottom inset gives padding (0, 0, 0,
        // 48). setPadding replaces all four sides, so the other sides reset to 0.
        if (havenPagerActivity.getResources().getConfiguration().orientation == 1) {
            view.setPadding(0, 0, 0, windowInsets.getSystemWindowInsetBottom());
        } else {
            view.setPadding(windowInsets.getSystemWindowInsetLeft(), 0, 0, 0);
        }
        // The same insets object is returned without being consumed.
        return windowInsets;
    }
}
