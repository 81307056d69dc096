package app.profile.listeners;

import android.content.DialogInterface;
import android.util.Log;

import com.caldanex.brirerio.views.activities.profile.GetProfileActivity;

import app.model.WallpaperSettingsDto;

import java.util.Objects;

/**
 * On confirmation, saves the offered profile to the local database in the background and reports
 * the outcome.
 */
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
        f.a.a.c.b_2 d = activity.disposable;
        if (d != null && !d.o())
            d.h();
        // CreateProfileOnSubscribe performs the insert. Success goes to DownloadSuccessHandler and
        // failure to DownloadErrorHandler. The result replaces activity.disposable.
        CreateProfileOnSubscribe source = new CreateProfileOnSubscribe(activity, profileInfo);
        activity.disposable = new f.a.a.f.e.d.a<>(source)
                .k(f.a.a.h.a.c)
                .g(f.a.a.a.a.b_2.a())
                .i(new DownloadSuccessHandler(activity, profileInfo), DownloadErrorHandler.instance);
    }
}
