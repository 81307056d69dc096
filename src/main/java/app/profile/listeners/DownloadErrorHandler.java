/*
 * RxJava error consumer for the profile save started in ActivateProfileDialogListener. It casts
 * the value to Throwable and logs it at debug level, showing nothing to the user.
 */
package app.profile.listeners;

import android.util.Log;

import com.caldanex.brirerio.views.activities.profile.GetProfileActivity;

import io.reactivex.rxjava3.functions.Consumer;

public final class DownloadErrorHandler implements Consumer {

    public static final DownloadErrorHandler instance = new DownloadErrorHandler();

    @Override
    public void accept(Object o) {
        f(o);
    }

    public final void f(Object o) {
        Throwable e = (Throwable) o;
        Log.d(GetProfileActivity.TAG, "downloadProfile: ", e);
    }
}
