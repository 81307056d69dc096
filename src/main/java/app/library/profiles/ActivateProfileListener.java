/*
 * Turns a dialog button press into a one-time background job that activates one profile. The click
 * puts the profile's id into the job's input data, tags the request with that id as text, and
 * hands it to the fragment's WorkManager to run ActivateProfileWorker.
 */
package app.library.profiles;

import android.content.DialogInterface;

import androidx.work.BackoffPolicy;
import androidx.work.Constraints;
import androidx.work.Data;
import androidx.work.NetworkType;
import androidx.work.OneTimeWorkRequest;

import com.caldanex.brirerio.background.workers.ActivateProfileWorker;
import com.caldanex.brirerio.database.models.Profile;

import java.util.concurrent.TimeUnit;

public final class ActivateProfileListener implements DialogInterface.OnClickListener {
    public final ProfilesFragment fragment;
    public final Profile profile;


    public ActivateProfileListener(ProfilesFragment fragment, Profile profile) {
        this.fragment = fragment;
        this.profile = profile;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

        int profileId = profile.getId();

        // No network is required, so the job can start while offline.
        Constraints constraints = new Constraints.Builder()
                .setRequiredNetworkType(NetworkType.NOT_REQUIRED)
                .build();

        int id = profileId;

        Data.Builder builder = new Data.Builder();

        // The id goes in as an int under "profile_id"; for example, profile 7 also gets the tag
        // "7" below, so the job can be looked up by profile.
        Data data = builder.putInt("profile_id", id).build();

        // If the worker asks for a retry, linear backoff waits 10 s, then 20 s, then 30 s, and so
        // on.
        OneTimeWorkRequest request = new OneTimeWorkRequest
                .Builder(ActivateProfileWorker.class)
                .setInputData(data)
                .addTag(String.valueOf(profileId))
                .setConstraints(constraints)
                .setBackoffCriteria(BackoffPolicy.LINEAR, 10 * 1000, TimeUnit.MILLISECONDS)
                .build();


        fragment.workManager.enqueue(request);
    }
}
