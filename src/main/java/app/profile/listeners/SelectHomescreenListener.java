/*
 * Marks the home screen as the slot being edited by setting selectedTarget to 0, then opens the
 * options dialog whose choices read that value.
 */
package app.profile.listeners;

import android.view.View;

import com.caldanex.brirerio.views.activities.profile.CreateProfileActivity;

public final class SelectHomescreenListener implements View.OnClickListener {
    private final CreateProfileActivity activity;

    public SelectHomescreenListener(CreateProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        CreateProfileActivity activity = this.activity;
        activity.selectedTarget = 0;
        activity.showOptionsDialog();
    }
}
