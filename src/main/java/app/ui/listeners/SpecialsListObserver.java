/*
 * Pushes each new thumbnail list from the view model into the specials adapter. A non-null list
 * hides the loading view, replaces the adapter's items and applies a DiffUtil result, so only
 * changed rows update. A null list clears the adapter. In both cases the loading flag and the
 * progress bar are reset.
 */
package app.ui.listeners;

import android.util.Log;
import android.view.View;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.DiffUtil;

import com.caldanex.brirerio.views.activities.navigation_drawer.SpecialsActivity;

import java.util.List;

import d.d.a.a.a.trending.ThumbAdapter;
import d.d.a.a.a.trending.ThumbDiffCallback;

public final class SpecialsListObserver implements Observer<List> {
    public final SpecialsActivity activity;

    public SpecialsListObserver(SpecialsActivity activity) {
        this.activity = activity;
    }


    @Override
    public final void onChanged(List thumbs) {
        SpecialsActivity activity = this.activity;
        Log.d("SpecialsActivity", "onChanged: ");

        if (thumbs != null) {
            activity.loadingView.setVisibility(View.GONE);
            ThumbAdapter adapter = activity.adapter;
            // The diff is calculated before the adapter's items are replaced, while they still
            // hold the previous list; it is dispatched only after the new items are in place.
            DiffUtil.DiffResult diff = DiffUtil.calculateDiff(new ThumbDiffCallback(adapter, thumbs));
            adapter.items.clear();
            adapter.items.addAll(thumbs);
            diff.dispatchUpdatesTo(adapter);

            if (activity.recyclerView.getVisibility() == View.INVISIBLE || activity.recyclerView.getVisibility() == View.GONE)
                activity.recyclerView.setVisibility(View.VISIBLE);

        } else {
            // With no diff to apply, notifyDataSetChanged redraws the whole list, which is now
            // empty.
            ThumbAdapter adapter = activity.adapter;
            adapter.items.clear();
            adapter.notifyDataSetChanged();
        }

        activity.loading = false;
        activity.progressBar.setVisibility(View.GONE);
    }
}
