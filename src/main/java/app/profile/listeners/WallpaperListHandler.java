/*
 * RxJava consumer for the loaded profile list. A non-empty list is shuffled, appended to the
 * adapter's profiles and shown in place of the progress bar. A null or empty list keeps the list
 * hidden and the progress bar showing.
 */
package app.profile.listeners;

import android.view.View;

import com.caldanex.brirerio.views.activities.profile.GetProfileActivity;

import app.adapters.ProfileAdapter;

import io.reactivex.rxjava3.functions.Consumer;

import java.util.Collections;
import java.util.List;
import java.util.Objects;

public final class WallpaperListHandler implements Consumer {
    private final GetProfileActivity activity;

    public WallpaperListHandler(GetProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(Object o) {
        f(o);
    }

    public final void f(Object o) {
        GetProfileActivity activity = this.activity;
        List list = (List) o;
        Objects.requireNonNull(activity);
        if (list != null && list.size() > 0) {
            activity.profilesRecyclerView.setVisibility(View.VISIBLE);
            activity.progressBar.setVisibility(View.GONE);
            ProfileAdapter adapter = activity.adapter;
            Objects.requireNonNull(adapter);
            // Shuffling reorders the received list itself before its items are appended, so each
            // load shows profiles in random order. Because addAll appends, a second call keeps the
            // earlier entries as well.
            Collections.shuffle(list);
            adapter.profiles.addAll(list);
            adapter.notifyDataSetChanged();
        } else {
            activity.profilesRecyclerView.setVisibility(View.INVISIBLE);
            activity.progressBar.setVisibility(View.VISIBLE);
        }
    }
}
