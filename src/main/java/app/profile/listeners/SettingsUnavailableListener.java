/*
 * Click handler for an option not offered on this screen. It shows the settings_unavailable string
 * as a toast through the activity and changes no state.
 */
package app.profile.listeners;

import android.view.View;

import com.caldanex.brirerio.R;
import com.caldanex.brirerio.views.activities.profile.CreateProfileActivity;

public final class SettingsUnavailableListener implements View.OnClickListener {
    private final CreateProfileActivity activity;

    public SettingsUnavailableListener(CreateProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        CreateProfileActivity activity = this.activity;
        activity.showToast(activity.getString(R.string.settings_unavailable));
    }
}
