/*
 * When the activation dialog's button is clicked, saves the profile described by the DTO in the
 * background and reports the outcome on screen. It first disposes any still-running subscription
 * held in the activity's shared disposable field. It then builds a Single from
 * CreateProfileOnSubscribe and runs the insert on the io scheduler. The new id goes to
 * DownloadSuccessHandler and any failure to DownloadErrorHandler, both on the main thread.
 */
package app.profile.listeners;

import io.reactivex.rxjava3.core.Single;

import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import android.content.DialogInterface;
import android.util.Log;

import com.caldanex.brirerio.views.activities.profile.GetProfileActivity;

import app.model.WallpaperSettingsDto;

import java.util.Objects;

public final class ActivateProfileDialogListener implements DialogInterface.OnClickListener {
    private final GetProfileActivity activity;
    private final WallpaperSettingsDto profileInfo;

    public ActivateProfileDialogListener(GetProfileActivity activity, WallpaperSettingsDto profileInfo) {
        this.activity = activity;
        this.profileInfo = profileInfo;
    }

    @Override
    public final void onClick(final DialogInterface dialog, int which) {
        GetProfileActivity activity = this.activity;
        final WallpaperSettingsDto profileInfo = this.profileInfo;
        Objects.requireNonNull(activity);
        final String tag = GetProfileActivity.TAG;
        Log.d(tag, "showActivationDialog: ");
        // The earlier subscription is disposed before the new one is stored, so after repeated
        // clicks only the newest save can reach the handlers, and the field always holds that
        // latest subscription.
        Disposable d = activity.disposable;
        if (d != null && !d.isDisposed())
            d.dispose();
        CreateProfileOnSubscribe source = new CreateProfileOnSubscribe(activity, profileInfo);
        activity.disposable = Single.create(source)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DownloadSuccessHandler(activity, profileInfo), DownloadErrorHandler.instance);
    }
}
