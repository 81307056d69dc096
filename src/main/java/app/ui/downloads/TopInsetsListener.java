/*
 * Pushes the downloads activity's app bar below the status bar by passing the top inset to
 * OrientationHelper.applyOffsets, with zero for the other three values. The insets are returned as
 * they were received.
 */
package app.ui.downloads;

import kotlin.jvm.internal.Intrinsics;
import android.os.Build;
import android.view.View;
import android.view.WindowInsets;

import com.caldanex.brirerio.views.activities.downloads.DownloadsActivity;
import com.google.android.material.appbar.AppBarLayout;

import app.prefs.OrientationHelper;

import java.util.Objects;

public final class TopInsetsListener implements View.OnApplyWindowInsetsListener {
    public final DownloadsActivity activity;

    @Override // android.view.View.OnApplyWindowInsetsListener
    public final WindowInsets onApplyWindowInsets(View view, WindowInsets windowInsets) {
        DownloadsActivity downloadsActivity = this.activity;
        Objects.requireNonNull(downloadsActivity);
        int sdkInt = Build.VERSION.SDK_INT;
        AppBarLayout appBarLayout = downloadsActivity.appBar;
        // From SDK 30 on, the status bar inset is read by type; below that, the system window top
        // inset is used.
        int systemWindowInsetTop = sdkInt >= 30 ? windowInsets.getInsets(WindowInsets.Type.statusBars()).top : windowInsets.getSystemWindowInsetTop();
        // Throws before any offset is applied if the app bar field is null.
        Intrinsics.checkNotNullParameter(appBarLayout, "layout");
        OrientationHelper.applyOffsets(appBarLayout, 0, systemWindowInsetTop, 0, 0);
        return windowInsets;
    }

    public TopInsetsListener(DownloadsActivity downloadsActivity) {
        this.activity = downloadsActivity;
    }
}
