package app.profile.listeners;

import android.util.Log;

import com.caldanex.brirerio.views.activities.profile.GetProfileActivity;

import f.a.a.e.c_2;

/**
 * Shared, stateless handler; a failed save is only logged, and the user sees nothing.
 */
public final class DownloadErrorHandler implements c_2 {

    public static final DownloadErrorHandler instance = new DownloadErrorHandler();

    @Override
    public final void f(Object o) {
        Throwable e = (Throwable) o;
        Log.d(GetProfileActivity.TAG, "downloadProfile: ", e);
    }
}
