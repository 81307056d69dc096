/*
 * Forwards a view click to the profile editor's back-press handling, so an on-screen button
 * behaves like the system back key.
 */
package app.profile.listeners;

import android.view.View;

import com.caldanex.brirerio.views.activities.profile.CreateProfileActivity;

public final class BackPressListener implements View.OnClickListener {
    private final CreateProfileActivity activity;

    public BackPressListener(CreateProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.onBackPressed();
    }
}
