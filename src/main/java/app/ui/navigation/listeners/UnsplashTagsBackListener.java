/*
 * Forwards a click to UnsplashTagsActivity's back handling, making the view behave like pressing
 * back.
 */
package app.ui.navigation.listeners;

import android.view.View;

import com.caldanex.brirerio.views.activities.navigation_bottom.UnsplashTagsActivity;

public final class UnsplashTagsBackListener implements View.OnClickListener {
    public final UnsplashTagsActivity activity;

    public UnsplashTagsBackListener(UnsplashTagsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.onBackPressed();
    }
}
