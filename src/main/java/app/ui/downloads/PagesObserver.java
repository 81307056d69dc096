/*
 * Observes the item list for the pager fragment. For a non-empty list it replaces the adapter's
 * items, schedules a jump to the stored position, and toggles the bottom bar for the current
 * orientation. A null or empty list leaves the pager as it was.
 */
package app.ui.downloads;

import android.os.Handler;

import androidx.lifecycle.Observer;

import app.ui.adapter.RandomColorAdapter;
import app.prefs.OrientationHelper;

import java.util.List;
import java.util.Objects;

public final class PagesObserver implements Observer {
    public final DownloadsPagerFragment fragment;

    @Override // androidx.lifecycle.Observer
    public void onChanged(Object obj) {
        a(obj);
    }

    public final void a(Object obj) {
        DownloadsPagerFragment downloadsPagerFragment = this.fragment;
        List list = (List) obj;
        Objects.requireNonNull(downloadsPagerFragment);
        if (list != null && list.size() > 0) {
            RandomColorAdapter randomColorAdapter = downloadsPagerFragment.adapter;
            randomColorAdapter.items.clear();
            randomColorAdapter.items.addAll(list);
            randomColorAdapter.notifyDataSetChanged();
            // Posting runs the jump on a later pass of the thread's message loop, after this
            // update has returned.
            new Handler().post(new PagerScrollRunnable(downloadsPagerFragment));
            OrientationHelper.toggleVisibility(downloadsPagerFragment.bottomLayout, downloadsPagerFragment.getResources().getConfiguration().orientation);
        }
    }

    public PagesObserver(DownloadsPagerFragment downloadsPagerFragment) {
        this.fragment = downloadsPagerFragment;
    }
}
