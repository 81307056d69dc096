/*
 * On tap, shows a short toast and resets the cache label to the initial storage string. After a
 * 500 ms delay it runs ClearCacheRunnable with the same activity on the main thread.
 */
package app.ui.listeners;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.Toast;

import com.caldanex.brirerio.R;
import com.caldanex.brirerio.views.activities.navigation_drawer.SettingsActivity;

import java.util.Objects;

public final class ClearCacheClickListener implements View.OnClickListener {
    public final SettingsActivity settingsActivity;

    public ClearCacheClickListener(SettingsActivity settingsActivity) {
        this.settingsActivity = settingsActivity;
    }

    @Override
    public final void onClick(View view) {
        SettingsActivity settingsActivity = this.settingsActivity;

        Objects.requireNonNull(settingsActivity);
        Toast.makeText(settingsActivity, "Deleting all cache...",
                Toast.LENGTH_SHORT).show();
        settingsActivity.cacheIntro.setText(settingsActivity.getResources()
                .getString(R.string.initial_storage));

        // The label is reset before the delayed work is posted, so it changes at once rather than
        // after the 500 ms wait.
        new Handler(Looper.getMainLooper()).postDelayed(
                new ClearCacheRunnable(settingsActivity), 500L);
    }
}
