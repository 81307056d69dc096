/*
 * Forwards a view click to the profile list screen's back-press handling, so an on-screen back
 * button acts like the system back key.
 */
package app.profile.listeners;

import android.view.View;

import com.caldanex.brirerio.views.activities.profile.GetProfileActivity;

public final class GetProfileBackListener implements View.OnClickListener {
    private final GetProfileActivity activity;

    public GetProfileBackListener(GetProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.onBackPressed();
    }
}
