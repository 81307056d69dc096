/*
 * Observes an integer flag and shows or hides the downloads activity's app bar. A value of 1 makes
 * the bar GONE, any other value makes it VISIBLE, and each value is logged first.
 */
package app.ui.downloads;

import android.util.Log;

import com.caldanex.brirerio.views.activities.downloads.DownloadsActivity;

import androidx.lifecycle.Observer;

import java.util.Objects;

public final class AppBarVisibilityObserver implements Observer {
    public final DownloadsActivity activity;

    @Override // androidx.lifecycle.Observer
    public void onChanged(Object obj) {
        a(obj);
    }

    /**
     * The value is unboxed with intValue, so a null emission throws. For example, 1 gives GONE,
     * while 0 or 2 give VISIBLE.
     */
    public final void a(Object obj) {
        DownloadsActivity downloadsActivity = this.activity;
        Integer num = (Integer) obj;
        Objects.requireNonNull(downloadsActivity);
        Log.d(DownloadsActivity.tag, "subscribeVisibility: " + num);
        if (num.intValue() != 1) {
            downloadsActivity.appBar.setVisibility(0);
        } else {
            downloadsActivity.appBar.setVisibility(8);
        }
    }

    public AppBarVisibilityObserver(DownloadsActivity downloadsActivity) {
        this.activity = downloadsActivity;
    }
}
