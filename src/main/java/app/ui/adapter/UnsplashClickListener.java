/*
 * Toggles the Unsplash pager activity's bottom layout when a preview page is tapped, passing the
 * activity's current orientation to OrientationHelper.
 */
package app.ui.adapter;

import android.view.View;

import app.prefs.OrientationHelper;
import app.pager.listeners.UnsplashPreviewCallback;

import com.caldanex.brirerio.views.activities.pagers.UnsplashPagerActivity;

public final class UnsplashClickListener implements View.OnClickListener {
    public final PreviewAdapter2.PreviewViewHolder holder;

    public UnsplashClickListener(PreviewAdapter2.PreviewViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void onClick(View v) {
        // Reads the callback field of the PreviewAdapter2 adapter, which must hold an
        // UnsplashPreviewCallback or the cast throws.
        UnsplashPreviewCallback callback = (UnsplashPreviewCallback) this.holder.adapter.callback;
        UnsplashPagerActivity activity = callback.activity;
        OrientationHelper.toggleVisibility(activity.bottomLayout, activity.getResources().getConfiguration().orientation);
    }
}
