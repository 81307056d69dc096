package app.database.dao;

import androidx.lifecycle.LiveData;

import com.caldanex.brirerio.database.models.Profile;

import java.util.List;

/**
 * Stored wallpaper profiles, each with its lock screen and home screen wallpaper.
 */
public interface ProfileDao {
    long insertProfile(Profile profile);

    void insertAll(List<Profile> profiles);

    void update(Profile profile);

    void delete(Profile profile);

    void deleteAll();

    LiveData<List<Profile>> getAllProfiles();

    List<Profile> getProfilesDirect();

    Profile getProfileById(int id);

    LiveData<Integer> getCount();
}
