/*
 * Handles a tap on the storage option by dismissing the activity's options dialog, then opening
 * the multi-image picker after a delay with request code 6, so the picked images return to
 * UpdatePlaylistActivity under that code.
 */
package app.listeners.auto;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.caldanex.brirerio.views.activities.auto.UpdatePlaylistActivity;

public final class StoragePickClickListener implements View.OnClickListener {
    public final UpdatePlaylistActivity activity;

    @Override
    public final void onClick(View view) {
        activity.dismissOptionsDialog();
        // Delayed 250 ms on the main looper so the refresh starts after closeMenu().
        new Handler(Looper.getMainLooper()).postDelayed(new StoragePickerRunnable(activity, 6), 250L);
    }

    public StoragePickClickListener(UpdatePlaylistActivity activity) {
        this.activity = activity;
    }
}
