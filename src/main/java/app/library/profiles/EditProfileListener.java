/*
 * Opens CreateProfileActivity for an existing profile when the dialog button is pressed.
 */
package app.library.profiles;

import android.content.DialogInterface;
import android.content.Intent;

import com.caldanex.brirerio.database.models.Profile;
import com.caldanex.brirerio.views.activities.profile.CreateProfileActivity;

public final class EditProfileListener implements DialogInterface.OnClickListener {
    public final ProfilesFragment fragment;
    public final Profile profile;

    public EditProfileListener(ProfilesFragment fragment, Profile profile) {
        this.fragment = fragment;
        this.profile = profile;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Intent intent = new Intent(fragment.getContext(), CreateProfileActivity.class);

        // The activity receives the profile's id under "id", so profile 12 sends 12. No options
        // bundle is passed when starting it.
        intent.putExtra("id", profile.getId());

        fragment.startActivity(intent, null);
    }
}
