/*
 * A shared, stateless click handler whose onClick does nothing apart from reading the activity's
 * TAG.
 */
package app.listeners.auto;

import android.view.View;

import com.caldanex.brirerio.views.activities.auto.AutoWallpaperActivity;

public final class EmptyClickListener implements View.OnClickListener {
    public static final EmptyClickListener INSTANCE = new EmptyClickListener();

    @Override
    public final void onClick(View view) {
        String str = AutoWallpaperActivity.TAG;
    }
}
