package app.ui.wallpapers.lists;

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

import c.q.a0;

import com.caldanex.brirerio.R;

import app.adapters.PapersThumbAdapter;
import app.prefs.PreferenceStore;
import app.wallpaper.viewmodel.RemoteWallpaperViewModel;

import shared.helpers.LogFormatter;

/**
 * "Trending" tab: remote wallpapers in a grid, with the next page fetched from the scroll
 * listener.
 */
public class PapersFragment extends c.n.b.m_2 {

    public Context context;
    public PreferenceStore preferences;
    public boolean loadingMore = false;
    public RemoteWallpaperViewModel viewModel;
    public RecyclerView recyclerView;
    public RecyclerView.m_2 layoutManager;
    public ProgressBar mainProgressBar;
    public ProgressBar loadMoreProgressBar;
    public PapersThumbAdapter adapter;
    public Parcelable listState;

    @Override
    public View V(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_trending, container, false);
    }

    @Override
    public void j0(Bundle outState) {
        // This tab uses the key "list_trending" instead of "list_state". M must read the same key.
        if (layoutManager != null)
            outState.putParcelable("list_trending", listState = layoutManager.C0());
    }

    @Override
    public void i0() {
        super.i0();
        if (listState != null) {
            Log.d("PapersFragment", "onResume: Restoring list state ...");
            layoutManager.B0(listState);
        } else {
            Log.d("PapersFragment", "onResume: ListState empty!");
        }
    }

    @Override
    public void M(Bundle savedInstanceState) {
        super.M(savedInstanceState);
        if (savedInstanceState != null) {
            listState = savedInstanceState.getParcelable("list_trending");
        }
    }

    @Override
    @SuppressLint("CommitPrefEdits")
    public void m0(View rootView, Bundle savedInstanceState) {
        context = l();
        recyclerView = rootView.findViewById(R.id.trendingRecyclerId);
        mainProgressBar = rootView.findViewById(R.id.mainProgressBarId);
        loadMoreProgressBar = rootView.findViewById(R.id.progressBarId);
        preferences = PreferenceStore.getInstance(context);
        if (l() != null) viewModel = new a0(l()).a(RemoteWallpaperViewModel.class);
        // Set the Grid size according to user choice, also handle orientation

        int gridCount = LogFormatter.getInt(3, preferences, "Grid");
        // Landscape adds one column for stored values 1 to 3, e.g. 1 becomes 2. Other values stay
        // as stored.
        if (C().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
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
        adapter = new PapersThumbAdapter(context);
        recyclerView.setLayoutManager(layoutManager);
        LogFormatter.prepareRecycler(recyclerView);
        recyclerView.setAdapter(adapter);
        recyclerView.setItemViewCacheSize(20);
        recyclerView.setDrawingCacheEnabled(true);
        recyclerView.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);

        adapter.listener = new PapersAdapterListener(this);

        recyclerView.h(new
                RecyclerView.r() {
                    @Override
                    public void b(RecyclerView recyclerView, int dx, int dy) {
                        // The cast holds because layoutManager is a GridLayoutManager. loadingMore
                        // blocks repeats until PapersObserver clears it.
                        if (!loadingMore &&
                                ((LinearLayoutManager) layoutManager).o1() == adapter.d() - 1) {
                            loadingMore = true;
                            loadMoreProgressBar.setVisibility(ProgressBar.VISIBLE);
                            Log.d("PapersFragment", "End has reached, loading more images!");
                            // The fetch waits 800 ms while the bottom progress bar shows.
                            new Handler().postDelayed(new PapersLoadMoreTask(PapersFragment.this), 800);
                        }
                    }
                });

        // Only page 1 triggers a fetch here. Otherwise data arrives only through the observer
        // below.
        if (viewModel.page == 1) {
            Log.d(RemoteWallpaperViewModel.TAG, "getMutablePaperWallpapers: init");
            viewModel.fetchPage();
        }

        viewModel.remoteWallpapers.f(H(), new PapersObserver(this));

    }

    @Override
    public void Y() {
        super.Y();
        // Dropped on detach; m0 assigns it again from l().
        context = null;
    }

}
