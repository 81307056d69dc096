/*
 * Pads a view by the system window insets so its content clears the system bars, choosing the edge
 * by screen orientation.
 */
package app.pager.listeners;

import android.content.res.Configuration;
import android.util.Log;
import android.view.View;
import android.view.WindowInsets;

import com.caldanex.brirerio.views.activities.pagers.UniversalPagerActivity;

import java.util.Objects;
import androidx.appcompat.app.AppCompatActivity;

public final class UniversalInsetsListener implements View.OnApplyWindowInsetsListener {
    public final UniversalPagerActivity activity;

    public UniversalInsetsListener(UniversalPagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final WindowInsets onApplyWindowInsets(View v, WindowInsets insets) {
        AppCompatActivity activity = this.activity;
        Objects.requireNonNull(activity);
        Log.d(UniversalPagerActivity.TAG, "onCreate: navigationBarHeight = " + insets.getSystemWindowInsetBottom());
        // In portrait only the bottom inset is applied, for example 126 px giving padding (0, 0,
        // 0, 126); in any other orientation only the left inset is used and the other sides go to
        // zero.
        if (activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            v.setPadding(0, 0, 0, insets.getSystemWindowInsetBottom());
        } else {
            v.setPadding(insets.getSystemWindowInsetLeft(), 0, 0, 0);
        }
        // The insets are returned unconsumed, so child views still receive them.
        return insets;
    }
}
