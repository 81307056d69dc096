/*
 * Wipes every stored profile when the confirm button is pressed.
 */
package app.library.profiles;

import android.content.DialogInterface;

import com.caldanex.brirerio.database.BrirerioRoomDatabase;

import app.database.repository.ProfileRepository;

public final class DeleteAllProfilesListener implements DialogInterface.OnClickListener {
    public final ProfilesFragment fragment;

    public DeleteAllProfilesListener(ProfilesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        ProfileRepository repository = fragment.viewModel.profileRepository;
        // The DAO's deleteAll runs on the database write executor rather than in the click
        // callback; the dao reference is taken at click time.
        BrirerioRoomDatabase.databaseWriteExecutor.execute(repository.dao::deleteAll);

    }
}
