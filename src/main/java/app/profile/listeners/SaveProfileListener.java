/*
 * Validates the profile editor's input and, if it passes, saves the view model's current profile
 * with the entered name on the shared database executor and closes the screen. The checks run in
 * order: home wallpaper, lock wallpaper, name field present, non-blank name. The first failure
 * shows a toast or a field error and returns without saving.
 */
package app.profile.listeners;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.caldanex.brirerio.R;
import com.caldanex.brirerio.database.BrirerioRoomDatabase;
import com.caldanex.brirerio.database.models.Profile;
import com.caldanex.brirerio.views.activities.profile.CreateProfileActivity;

import app.database.repository.ProfileRepository;
import app.database.repository.ProfileInsertTask;
import app.wallpaper.viewmodel.ProfileViewModel;

import java.util.Calendar;
import java.util.Objects;

/**
 * Save a profile in database
 */
public final class SaveProfileListener implements View.OnClickListener {
    private final CreateProfileActivity activity;

    public SaveProfileListener(CreateProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        CreateProfileActivity activity = this.activity;
        
        int errorMsgId = -1;

        // These checks read activity.profile, which ProfileObserver sets on each emission, while
        // the value saved below is read from viewModel.profiles.
        if (activity.profile.getHomescreen() == null) {
            errorMsgId = R.string.select_homesccn;
            activity.showToast(activity.getString(errorMsgId));
            return;
        }
        if (activity.profile.getLockscreen() == null) {
            errorMsgId = R.string.select_lockscreen;
            activity.showToast(activity.getString(errorMsgId));
            return;
        }
        EditText name = activity.nameInputLayout.getEditText();
        if (name == null) {
            errorMsgId = R.string.something_went_wrong;
            activity.showToast(activity.getString(errorMsgId));
            return;
        }

        // Trimming makes a name of only spaces fail: "  " becomes "", and TextUtils.isEmpty
        // returns true for it.
        String pName = name.getText().toString().trim();
        if (TextUtils.isEmpty(pName)) {
            name.setError(activity.getString(R.string.name_required_field));
            return;
        }

        ProfileViewModel viewModel = activity.viewModel;
        Profile profile = viewModel.profiles.getValue();
        if (profile != null) {
            profile.setName(pName);
            // Both timestamps are reset to the moment of saving, as epoch-millisecond strings, for
            // edited profiles as well as new ones.
            profile.setCreatedAt(String.valueOf(Calendar.getInstance().getTimeInMillis()));
            profile.setModifiedAt(String.valueOf(Calendar.getInstance().getTimeInMillis()));
            ProfileRepository profileRepository = viewModel.profileRepository;
            Objects.requireNonNull(profileRepository);
            // The insert runs off the main thread and finish() below does not wait for it. If the
            // view model holds no profile, the screen still closes without saving.
            BrirerioRoomDatabase.databaseExecutor.execute(new ProfileInsertTask(profileRepository, profile));
        }
        activity.finish();
    }
}
