/*
 * Deletes the profile at a fixed adapter position through the view model once confirmed.
 */
package app.library.profiles;

import android.content.DialogInterface;

import com.caldanex.brirerio.database.models.Profile;

public final class DeleteProfileListener implements DialogInterface.OnClickListener {
    public final ProfilesFragment fragment;
    public final int position;

    public DeleteProfileListener(ProfilesFragment fragment, int position) {
        this.fragment = fragment;
        this.position = position;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The position is resolved only at click time, against the list as it is then.
        // ProfilesObserver puts an empty profile at index 0, so real profiles start at 1.
        Profile profile = fragment.adapter
                .profilesAdapter.profiles.get(position);
        fragment.viewModel.deleteProfile(profile);
    }
}
