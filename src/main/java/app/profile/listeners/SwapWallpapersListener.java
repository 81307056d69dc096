/*
 * Swaps the home and lock screen wallpapers of the view model's current profile, saves the result
 * through the repository and republishes it, so observers such as ProfileObserver redraw both
 * previews. Nothing happens unless a profile is present and both slots are filled.
 */
package app.profile.listeners;

import android.util.Log;
import android.view.View;

import com.caldanex.brirerio.database.models.Profile;
import com.caldanex.brirerio.database.models.ProfileWallpaper;
import com.caldanex.brirerio.views.activities.profile.CreateProfileActivity;

import app.wallpaper.viewmodel.ProfileViewModel;

import java.util.Objects;

public final class SwapWallpapersListener implements View.OnClickListener {
    private final CreateProfileActivity activity;

    public SwapWallpapersListener(CreateProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        CreateProfileActivity activity = this.activity;
        ProfileViewModel viewModel = activity.viewModel;
        Objects.requireNonNull(viewModel);
        Log.d(ProfileViewModel.TAG, "swapWallpapers: ");

        Profile profile = viewModel.profiles.getValue();
        if (profile != null) {
            Log.d(ProfileViewModel.TAG, "swapWallpapers: ");
            ProfileWallpaper lock = profile.getLockscreen();
            ProfileWallpaper home = profile.getHomescreen();
            if (home != null && lock != null) {
                profile.setHomescreen(lock);
                profile.setLockscreen(home);

                // The same Profile object is changed in place, saved asynchronously and then
                // posted. postValue hands it to observers on the main thread later, so this works
                // from any thread.
                viewModel.profileRepository.insertProfileAsync(profile);
                Log.d(ProfileViewModel.TAG, "setProfile: ");
                viewModel.profiles.postValue(profile);
            }
        }
    }
}
