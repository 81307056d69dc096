/*
 * Pads the view it is attached to so content clears the system bars: the bottom inset in portrait,
 * and the left inset in any other orientation.
 */
package app.pager.listeners;

import android.content.res.Configuration;
import android.util.Log;
import android.view.View;
import android.view.WindowInsets;

import androidx.appcompat.app.AppCompatActivity;

import com.caldanex.brirerio.views.activities.pagers.UnsplashPagerActivity;

import java.util.Objects;

public final class UnsplashInsetsListener implements View.OnApplyWindowInsetsListener {
    public final UnsplashPagerActivity activity;

    public UnsplashInsetsListener(UnsplashPagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final WindowInsets onApplyWindowInsets(View v, final WindowInsets insets) {
        final AppCompatActivity activity = this.activity;
        Objects.requireNonNull(activity); {
            Log.d(UnsplashPagerActivity.TAG, "onCreate: navigationBarHeight = "
                    + insets.getSystemWindowInsetBottom());
            if (activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                // setPadding replaces all four paddings, so a bottom inset of 48 px gives (0, 0,
                // 0, 48) and clears any padding set in the layout.
                v.setPadding(0, 0, 0, insets.getSystemWindowInsetBottom());
            } else {
                v.setPadding(insets.getSystemWindowInsetLeft(), 0, 0, 0);
            }
        }
        // Returns the insets unchanged instead of consumed ones, so they keep being dispatched to
        // child views.
        return insets;
    }
}
