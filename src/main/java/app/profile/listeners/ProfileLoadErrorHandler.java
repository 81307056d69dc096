/*
 * RxJava error consumer for loading the profile list. It logs the throwable, then hides the list
 * and shows the progress bar, the same view state WallpaperListHandler sets for an empty result.
 */
package app.profile.listeners;

import android.util.Log;
import android.view.View;

import com.caldanex.brirerio.views.activities.profile.GetProfileActivity;

import io.reactivex.rxjava3.functions.Consumer;

import java.util.Objects;

public final class ProfileLoadErrorHandler implements Consumer {
    private final GetProfileActivity activity;

    public ProfileLoadErrorHandler(GetProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(Object o) {
        f(o);
    }

    public final void f(Object o) {
        GetProfileActivity activity = this.activity;
        Throwable th = (Throwable) o;
        Objects.requireNonNull(activity);
        Log.d(GetProfileActivity.TAG, "subscribeUi: ", th);
        // INVISIBLE rather than GONE keeps the list's layout space reserved.
        activity.profilesRecyclerView.setVisibility(View.INVISIBLE);
        activity.progressBar.setVisibility(View.VISIBLE);
    }
}
