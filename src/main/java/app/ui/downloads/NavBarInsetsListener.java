/*
 * Pads a view so its content clears the navigation bar. In portrait it adds bottom padding equal
 * to the bottom system inset; otherwise it adds left padding equal to the left inset. The other
 * sides are reset to zero each time, and the insets are passed on unchanged.
 */
package app.ui.downloads;

import android.util.Log;
import android.view.View;
import android.view.WindowInsets;

import java.util.Objects;
import android.content.res.Configuration;

public final class NavBarInsetsListener implements View.OnApplyWindowInsetsListener {
    public final DownloadsPagerFragment fragment;

    @Override // android.view.View.OnApplyWindowInsetsListener
    public final WindowInsets onApplyWindowInsets(View view, WindowInsets windowInsets) {
        androidx.fragment.app.Fragment baseFragment = this.fragment;
        Objects.requireNonNull(baseFragment);
        Log.d(DownloadsPagerFragment.TAG, "onCreate: navigationBarHeight = " + windowInsets.getSystemWindowInsetBottom());
        if (baseFragment.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            view.setPadding(0, 0, 0, windowInsets.getSystemWindowInsetBottom());
        } else {
            view.setPadding(windowInsets.getSystemWindowInsetLeft(), 0, 0, 0);
        }
        return windowInsets;
    }

    public NavBarInsetsListener(DownloadsPagerFragment downloadsPagerFragment) {
        this.fragment = downloadsPagerFragment;
    }
}
