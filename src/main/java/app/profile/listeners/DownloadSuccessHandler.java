/*
 * RxJava success consumer for the profile save started in ActivateProfileDialogListener, called on
 * the main thread with the inserted row id. It logs the id and shows a short Snackbar on the
 * window's root view naming the saved profile. The Snackbar's close action adds nothing beyond
 * dismissing it.
 */
package app.profile.listeners;

import android.app.Activity;
import android.util.Log;

import com.caldanex.brirerio.R;
import com.caldanex.brirerio.views.activities.profile.GetProfileActivity;
import com.google.android.material.snackbar.Snackbar;

import app.model.WallpaperSettingsDto;

import io.reactivex.rxjava3.functions.Consumer;

import java.util.Locale;
import java.util.Objects;

public final class DownloadSuccessHandler implements Consumer {
    private final GetProfileActivity activity;
    private final WallpaperSettingsDto profileInfo;

    public DownloadSuccessHandler(GetProfileActivity activity, WallpaperSettingsDto profileInfo) {
        this.activity = activity;
        this.profileInfo = profileInfo;
    }

    @Override
    public void accept(Object o) {
        f(o);
    }

    public final void f(Object o) {
        Activity activity = this.activity;
        WallpaperSettingsDto profileInfo = this.profileInfo;
        // The emitted value must be a Long, as CreateProfileOnSubscribe produces; any other type
        // throws ClassCastException here.
        Long id = (Long) o;
        Objects.requireNonNull(activity);
        Log.d(GetProfileActivity.TAG, "downloadProfile: saved profile with id = " + id);

        // Locale.ENGLISH fixes the formatting whatever the device language. Only the profile name
        // is substituted into the message.
        String msg = String.format(Locale.ENGLISH, "%s - Added to Library, you can activate now.", profileInfo.name);
        Snackbar snackbar = Snackbar.make(activity.getWindow().getDecorView().getRootView(), msg, Snackbar.LENGTH_SHORT);
        snackbar.setAction(activity.getString(R.string.close), NoOpClickListener.instance);
        snackbar.show();
    }
}
