package app.profile.listeners;

import android.util.Log;
import android.view.View;

import com.caldanex.brirerio.views.activities.profile.GetProfileActivity;

import f.a.a.e.c_2;

import java.util.Objects;

/**
 * On a load error the list is hidden and the progress bar stays visible; the error is only logged.
 */
public final class ProfileLoadErrorHandler implements c_2 {
    private final GetProfileActivity activity;

    public ProfileLoadErrorHandler(GetProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void f(Object o) {
        GetProfileActivity activity = this.activity;
        Throwable th = (Throwable) o;
        Objects.requireNonNull(activity);
        Log.d(GetProfileActivity.TAG, "subscribeUi: ", th);
        activity.profilesRecyclerView.setVisibility(View.INVISIBLE);
        activity.progressBar.setVisibility(View.VISIBLE);
    }
}
