/*
 * Shows the activity-scoped RemoteWallpaperViewModel's wallpapers in a RecyclerView grid and
 * fetches more pages when the last item is fully visible. Each lifecycle override forwards to a
 * same-parameter method. m0 sets up the grid, calls fetchPage only on page 1 and observes
 * wallpapersLiveData through PapersObserver, which refills the adapter and clears loadingMore.
 * Scroll state uses the bundle key "list_trending", and onDetach drops the stored context.
 */
package app.ui.wallpapers.lists;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;


import com.caldanex.brirerio.R;

import app.adapters.PapersThumbAdapter;
import app.prefs.PreferenceStore;
import app.wallpaper.viewmodel.RemoteWallpaperViewModel;

import app.util.LogFormatter;

public class PapersFragment extends Fragment {

    public Context context;
    public PreferenceStore preferences;
    /**
     * Set before a delayed fetch and cleared by PapersObserver, so one fetch at most is queued
     * between emissions.
     */
    public boolean loadingMore = false;
    public RemoteWallpaperViewModel viewModel;
    public RecyclerView recyclerView;
    public RecyclerView.LayoutManager layoutManager;
    public ProgressBar mainProgressBar;
    public ProgressBar loadMoreProgressBar;
    public PapersThumbAdapter adapter;
    public Parcelable listState;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return V(inflater, container, savedInstanceState);
    }

    public View V(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_trending, container, false);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        j0(outState);
    }

    /**
     * Uses the key "list_trending"; M must read the same key or a recreated fragment starts at the
     * top.
     */
    public void j0(Bundle outState) {
        if (layoutManager != null)
            outState.putParcelable("list_trending", listState = layoutManager.onSaveInstanceState());
    }

    @Override
    public void onResume() {
        i0();
    }

    /**
     * Reapplies listState after the superclass resume; the else branch only logs, leaving the grid
     * where it is.
     */
    public void i0() {
        super.onResume();
        if (listState != null) {
            Log.d("PapersFragment", "onResume: Restoring list state ...");
            layoutManager.onRestoreInstanceState(listState);
        } else {
            Log.d("PapersFragment", "onResume: ListState empty!");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        M(savedInstanceState);
    }

    /**
     * Restores the saved position only on recreation; a fresh fragment keeps listState null until
     * j0 runs.
     */
    public void M(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            listState = savedInstanceState.getParcelable("list_trending");
        }
    }

    @Override
    @SuppressLint("CommitPrefEdits")
    public void onViewCreated(View rootView, Bundle savedInstanceState) {
        m0(rootView, savedInstanceState);
    }

    public void m0(View rootView, Bundle savedInstanceState) {
        context = getActivity();
        recyclerView = rootView.findViewById(R.id.trendingRecyclerId);
        mainProgressBar = rootView.findViewById(R.id.mainProgressBarId);
        loadMoreProgressBar = rootView.findViewById(R.id.progressBarId);
        preferences = PreferenceStore.getInstance(context);
        // Activity-scoped, so the view model's pages outlive this view.
        if (getActivity() != null) viewModel = new ViewModelProvider(getActivity()).get(RemoteWallpaperViewModel.class);
        // Set the Grid size according to user choice, also handle orientation

        int gridCount = LogFormatter.getInt(3, preferences, "Grid");
        // Landscape adds a column for stored counts 1 to 3; for example, a stored 1 becomes 2.
        // Other counts are kept unchanged.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            switch (gridCount) {
                case 1:
                    gridCount = 2;
                    break;
                case 2:
                    gridCount = 3;
                    break;
                case 3:
                    gridCount = 4;
                    break;
            }
        }
        layoutManager = new GridLayoutManager(context, gridCount);
        // The adapter is created before the layout manager is attached; both are in place before
        // any layout pass.
        adapter = new PapersThumbAdapter(context);
        recyclerView.setLayoutManager(layoutManager);
        LogFormatter.setupRecyclerView(recyclerView);
        recyclerView.setAdapter(adapter);
        recyclerView.setItemViewCacheSize(20);
        recyclerView.setDrawingCacheEnabled(true);
        recyclerView.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);

        adapter.listener = new PapersAdapterListener(this);

        recyclerView.addOnScrollListener(new
                RecyclerView.OnScrollListener() {
                    @Override
                    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                        b(recyclerView, dx, dy);
                    }

                    public void b(RecyclerView recyclerView, int dx, int dy) {
                        // The cast works because GridLayoutManager extends LinearLayoutManager.
                        // With 24 items, the fetch starts when position 23 is fully visible.
                        if (!loadingMore &&
                                ((LinearLayoutManager) layoutManager).findLastCompletelyVisibleItemPosition() == adapter.getItemCount() - 1) {
                            loadingMore = true;
                            loadMoreProgressBar.setVisibility(ProgressBar.VISIBLE);
                            Log.d("PapersFragment", "End has reached, loading more images!");
                            // The 800 ms delay shows the bottom spinner before PapersLoadMoreTask
                            // calls fetchPage on the main looper.
                            new Handler().postDelayed(new PapersLoadMoreTask(PapersFragment.this), 800);
                        }
                    }
                });

        // A view model already past page 1 is not fetched again; the observer receives its current
        // list.
        if (viewModel.page == 1) {
            Log.d(RemoteWallpaperViewModel.TAG, "getMutablePaperWallpapers: init");
            viewModel.fetchPage();
        }

        // Observing with the view lifecycle owner ends updates when this view is destroyed.
        viewModel.wallpapersLiveData.observe(getViewLifecycleOwner(), new PapersObserver(this));

    }

    @Override
    public void onDetach() {
        Y();
    }

    /**
     * Clears the activity reference held in context after detach.
     */
    public void Y() {
        super.onDetach();
        context = null;
    }

}
