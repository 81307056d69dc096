/*
 * LiveData observer that fills the profile editor from each emitted Profile and stores it as the
 * activity's current profile. It sets the preview clock, date, title and name field. It also loads
 * each cropped wallpaper into its preview, shows the matching overlay and toggles the backup
 * badge. A null profile leaves both the screen and the stored profile unchanged.
 */
package app.profile.listeners;

import android.view.View;
import android.widget.EditText;

import com.caldanex.brirerio.database.models.Profile;
import com.caldanex.brirerio.database.models.ProfileWallpaper;
import com.caldanex.brirerio.views.activities.profile.CreateProfileActivity;

import app.prefs.FormatUtils;

import androidx.lifecycle.Observer;

import java.util.Objects;

public final class ProfileObserver implements Observer {
    private final CreateProfileActivity activity;

    public ProfileObserver(CreateProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(Object o) {
        a(o);
    }

    public final void a(Object o) {
        CreateProfileActivity activity = this.activity;
        Profile profile = (Profile) o;
        Objects.requireNonNull(activity);
        if (profile != null) {
            // The preview time and date are taken afresh on each emission rather than updated
            // continuously.
            activity.timeView.setText(FormatUtils.formatDate("hh:mm"));
            activity.dateView.setText(FormatUtils.formatDate("EEE, MMM d"));
            // For a new profile the title is left untouched; only an existing profile puts its
            // name in the title.
            if (!activity.isNewProfile) {
                String name = profile.getName();
                activity.collectionTitleView.setText(name);
            }
            if (profile.getName() != null) {
                EditText editText = activity.nameInputLayout.getEditText();
                if (editText != null) {
                    editText.setText(profile.getName());
                }
            }
            // Shown when either wallpaper is stored offline
            boolean state = false;

            ProfileWallpaper homeScreen = profile.getHomescreen();
            if (homeScreen != null) {
                activity.loadImage(homeScreen.getCroppedPath(), true);
                activity.homeOverlay.setVisibility(View.VISIBLE);
                // The home slot assigns state outright, so it must run before the lock check,
                // which can only set state to true.
                state = homeScreen.isOffline();
            }

            ProfileWallpaper lockScreen = profile.getLockscreen();
            if (lockScreen != null) {
                activity.loadImage(lockScreen.getCroppedPath(), false);
                activity.lockOverlay.setVisibility(View.VISIBLE);
                if (lockScreen.isOffline())
                    state = true;
            }

            activity.backupStatusView.setVisibility(state ? View.VISIBLE : View.INVISIBLE);
            // The profile is stored only after the views reflect it. ApplyWallpaperListener and
            // SaveProfileListener read this field.
            activity.profile = profile;
        }
    }
}
