/*
 * Builds a Profile from a WallpaperSettingsDto and inserts it through the activity's profile DAO
 * when a Single is subscribed. The work runs on whatever scheduler the subscriber picks, which is
 * io in ActivateProfileDialogListener. Home and lock wallpapers come from the DTO's thumbnail and
 * original links, with no cropped path and the offline flag false. The new row id is emitted as a
 * Long. A zero id, or any exception thrown by the insert, is sent to onError instead.
 */
package app.profile.listeners;

import io.reactivex.rxjava3.core.SingleEmitter;
import io.reactivex.rxjava3.core.SingleOnSubscribe;

import com.caldanex.brirerio.database.models.Profile;
import com.caldanex.brirerio.database.models.ProfileWallpaper;
import com.caldanex.brirerio.views.activities.profile.GetProfileActivity;

import app.model.WallpaperSettingsDto;


import java.util.Calendar;
import java.util.Objects;

public final class CreateProfileOnSubscribe implements SingleOnSubscribe {
    private final GetProfileActivity activity;
    private final WallpaperSettingsDto profileInfo;

    public CreateProfileOnSubscribe(GetProfileActivity activity, WallpaperSettingsDto profileInfo) {
        this.activity = activity;
        this.profileInfo = profileInfo;
    }

    @Override
    public final void subscribe(SingleEmitter emitter) {
        GetProfileActivity activity = this.activity;
        WallpaperSettingsDto profileInfo = this.profileInfo;
        Objects.requireNonNull(activity);
        ProfileWallpaper lock = new ProfileWallpaper(profileInfo.lockThumb,
                profileInfo.lockOrig, null, false);
        ProfileWallpaper home = new ProfileWallpaper(profileInfo.homeThumb,
                profileInfo.homeOrig, null, false);

        Profile profile = new Profile();

        profile.setName(profileInfo.name);
        profile.setHomescreen(home);
        profile.setLockscreen(lock);
        // Both timestamps are epoch milliseconds stored as decimal strings. They come from two
        // separate clock reads, so they can differ by a millisecond.
        profile.setCreatedAt(String.valueOf(Calendar.getInstance().getTimeInMillis()));
        profile.setModifiedAt(String.valueOf(Calendar.getInstance().getTimeInMillis()));

        try {
            long insertId = activity.viewModel.profileRepository.dao.insertProfile(profile);
            // A returned id of 0 is treated as a failed insert and reported as an error rather
            // than emitted.
            if (insertId != 0) {
                Long id = insertId;
                emitter.onSuccess(id);
            } else {
                Throwable th = new Throwable("auto generated insert id(long) is null");
                emitter.onError(th);
            }
        } catch (Exception e) {
            emitter.onError(e);
        }
    }
}
