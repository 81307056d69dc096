/*
 * Carries out bulk actions on the media grid's selection, driven by an observed integer command.
 * Select all marks every position in the adapter's selection map and notifies the selection
 * listener. Delete collects the positions marked true and removes their media, through one system
 * consent request above API 29 or item by item through FileDeleter otherwise. Clear empties the
 * map and redraws the grid. A null command does nothing.
 */
package app.ui.downloads;

import android.content.Context;
import android.content.IntentSender;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.provider.MediaStore;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;

import app.adapters.StaggeredThumbAdapter;
import app.model.MediaRecord;
import app.prefs.FileDeleter;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;
import java.util.Objects;

public final class SelectionActionObserver implements Observer {
    public final MediaFragment fragment;

    @Override // androidx.lifecycle.Observer
    public void onChanged(Object obj) {
        a(obj);
    }

    public final void a(Object obj) {
        MediaFragment mediaFragment = this.fragment;
        Integer num = (Integer) obj;
        Objects.requireNonNull(mediaFragment);
        if (num != null) {
            // 0: select all, 1: delete the selection, 3: clear the selection
            int intValue = num.intValue();
            // Delete all (2) selects every item, then deletes the selection.
            if (intValue == 0 || intValue == 2) {
                StaggeredThumbAdapter staggeredThumbAdapter = mediaFragment.adapter;
                // Positions run from 0 to thumbs.size() - 1, so with 3 thumbs the keys 0, 1 and 2
                // are set to true.
                for (int i = 0; i < staggeredThumbAdapter.thumbs.size(); i++) {
                    staggeredThumbAdapter.selectedMap.put(i, Boolean.TRUE);
                }
                staggeredThumbAdapter.notifyDataSetChanged();
                ((SelectionCountListener) staggeredThumbAdapter.listener).onSelectionChanged();
            }
            if (intValue == 1 || intValue == 2) {
                // Only entries whose value is true are collected; a false entry is skipped.
                Map<Integer, Boolean> selectedMap = mediaFragment.adapter.selectedMap;
                if (Build.VERSION.SDK_INT > 29) {
                    ArrayList<Uri> uris = new ArrayList<>();
                    for (Map.Entry<Integer, Boolean> entry : selectedMap.entrySet()) {
                        if (entry.getValue().booleanValue()) {
                            uris.add(mediaFragment.adapter.getItem(entry.getKey().intValue()).uri);
                        }
                    }
                    // With no true entries, no request is launched. Otherwise one consent request
                    // covers every URI and reports back under request code 5.
                    if (uris.size() > 0) {
                        Context context = mediaFragment.getContext();
                        String str = FileDeleter.TAG;
                        IntentSender intentSender = MediaStore.createDeleteRequest(context.getContentResolver(), uris).getIntentSender();
                        try {
                            mediaFragment.getActivity().startIntentSenderForResult(intentSender, 5, null, 0, 0, 0);
                        } catch (IntentSender.SendIntentException e) {
                            e.printStackTrace();
                        }
                    }
                } else {
                    ArrayList records = new ArrayList();
                    for (Map.Entry<Integer, Boolean> entry : selectedMap.entrySet()) {
                        if (entry.getValue().booleanValue()) {
                            records.add(mediaFragment.adapter.getItem(entry.getKey().intValue()));
                        }
                    }
                    if (records.size() > 0) {
                        // The total is posted as 0 before deleting, and only when at least one
                        // record was found.
                        mediaFragment.viewModel.total.postValue(0);
                        try {
                            FragmentActivity activity = mediaFragment.getActivity();
                            String str = FileDeleter.TAG;
                            Iterator it = records.iterator();
                            // A SecurityException from any record ends the loop, so the records
                            // after it are not deleted. The exception is printed, and the
                            // scheduling below still runs.
                            while (it.hasNext()) {
                                FileDeleter.delete(activity, (MediaRecord) it.next(), 5);
                            }
                        } catch (SecurityException e) {
                            e.printStackTrace();
                        }
                        // This branch runs only when SDK_INT is at most 29, so the refresh is
                        // scheduled 250 ms later below 29 and skipped on 29.
                        if (Build.VERSION.SDK_INT < 29) {
                            new Handler().postDelayed(new ScrollToTopRunnable(mediaFragment), 250);
                        }
                    }
                }
            } else if (intValue == 3) {
                StaggeredThumbAdapter staggeredThumbAdapter2 = mediaFragment.adapter;
                staggeredThumbAdapter2.selectedMap.clear();
                staggeredThumbAdapter2.notifyDataSetChanged();
            }
        }
    }

    public SelectionActionObserver(MediaFragment mediaFragment) {
        this.fragment = mediaFragment;
    }
}
