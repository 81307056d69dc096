/*
 * Implements ProfileAdapter.ProfileActionListener for the profile list screen and exposes the
 * activity it was built with as a public field.
 */
package app.profile.listeners;

import com.caldanex.brirerio.views.activities.profile.GetProfileActivity;

import app.adapters.ProfileAdapter;

public class ProfileAdapterCallbacks implements ProfileAdapter.ProfileActionListener {
    public final GetProfileActivity activity;

    public ProfileAdapterCallbacks(GetProfileActivity activity) {
        this.activity = activity;
    }
}
