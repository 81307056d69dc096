/*
 * Mirrors the profile table into the nested profiles adapter each time the observed list changes.
 * Both branches rebuild the list from scratch behind a placeholder Profile at index 0, then ask
 * for a full rebind.
 */
package app.library.profiles;

import android.util.Log;

import androidx.lifecycle.Observer;

import com.caldanex.brirerio.database.models.Profile;

import app.adapters.ProfileAdapter2;

import java.util.List;

public final class ProfilesObserver implements Observer<List<Profile>> {
    public final ProfilesFragment fragment;

    public ProfilesObserver(ProfilesFragment fragment1) {
        fragment = fragment1;
    }

    @Override
    public void onChanged(List<Profile> profiles) {
        // A null list still yields one entry, the placeholder, so the adapter never ends up empty.
        if (profiles == null) {
            Log.d(ProfilesFragment.TAG, "subscribeUi: null");
            ProfileAdapter2 profilesAdapter = fragment.adapter.profilesAdapter;
            Profile profile = new Profile();
            String adapterTag = ProfileAdapter2.TAG;
            Log.d(adapterTag, "add: ----------------------------------");
            Log.d(adapterTag, "add: null size");
            // Clearing first keeps a repeated emission from stacking old rows under the new ones.
            profilesAdapter.profiles.clear();
            profilesAdapter.profiles.add(profile);
            profilesAdapter.notifyDataSetChanged();
            Log.d(adapterTag, "add: " + profilesAdapter.profiles.size());
            Log.d(adapterTag, "add: -----------------------------------");
        } else {
            Log.d(ProfilesFragment.TAG, "subscribeUi: " + profiles.size());

            ProfileAdapter2 profileAdapter2 = fragment.adapter.profilesAdapter;
            String adapterTag = ProfileAdapter2.TAG;
            Log.d(adapterTag, "addAll: ---------------------------------");
            Log.d(adapterTag, "addAll: " + profiles.size());
            profileAdapter2.profiles.clear();
            // an empty profile always leads the list
            profileAdapter2.profiles.add(new Profile());
            // With 3 stored profiles the adapter holds 4 entries: the placeholder at 0 and the
            // profiles at 1 to 3.
            profileAdapter2.profiles.addAll(profiles);
            // notifyDataSetChanged rebinds every row, since no finer change information is
            // computed.
            profileAdapter2.notifyDataSetChanged();
            Log.d(adapterTag, "addAll: " + profileAdapter2.profiles.size());
            Log.d(adapterTag, "addAll: -----------------------------------");
        }
    }
}
