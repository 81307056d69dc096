/*
 * Shows a paged grid of wallpapers for one collection, backed by a view model shared at activity
 * scope. When the view is created, the fragment resets paging if the collection id changed, builds
 * either a staggered or a plain grid from the pager type, attaches an adapter and an
 * endless-scroll listener, and observes the wallpaper list. Near the end of the list, the scroll
 * listener posts a delayed load-more runnable, guarded by the loadingMore flag. Scroll position is
 * saved under "list_state" and restored in onResume into whichever layout manager matches the
 * pager type. Each lifecycle override only delegates to a same-class method that does the work.
 */
package app.trending.collections;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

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
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import d.d.a.a.a.trending.TrendingAdapter;
import app.prefs.PreferenceStore;
import app.scroll.EndlessScrollListener;
import app.wallpaper.viewmodel.RefreshRunnable;
import app.wallpaper.viewmodel.WallpaperViewModel2;


import com.caldanex.brirerio.R;

import app.util.LogFormatter;

public class TrendingCollectionsFragment extends Fragment {

    /**
     * Read from the "mLatest" argument; it decides the layout, the adapter mode and which layout
     * manager saves and restores state.
     */
    public String pagerType;
    /**
     * Stays -1 until arguments are read, and is compared against the view model's categoryId to
     * detect a collection switch.
     */
    public int collectionId = -1;

    public StaggeredGridLayoutManager staggeredLayoutManager;
    public GridLayoutManager gridLayoutManager;

    public RecyclerView recyclerView;

    public ProgressBar mainProgressBar;
    public ProgressBar progressBar;

    public Context context;

    public TrendingAdapter adapter;
    public WallpaperViewModel2 viewModel;

    /**
     * Filled from the saved bundle in M and by j0, then applied to the layout manager in i0.
     */
    public Parcelable listState;
    public PreferenceStore prefs;

    /**
     * Set before a load is queued, so repeated end-of-list callbacks queue nothing more while it
     * stays true.
     */
    public boolean loadingMore = false;

    /**
     * Only these three keys select the staggered layout; any other pager type gets the plain grid.
     */
    public final boolean isStaggeredPager(String pagerType) {
        switch (pagerType) {
            case "fon_pager_trending":
            case "haven_pager_trending":
            case "unsplash_pager_trending":
                return true;
            default:
                return false;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        M(savedInstanceState);
    }

    /**
     * Reads the saved scroll state before calling the superclass.
     */
    public void M(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            listState = savedInstanceState.getParcelable("list_state");
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onResume() {
        i0();
    }

    /**
     * The layout manager exists here because m0 runs in onViewCreated, before onResume; the
     * restore targets the same manager type that j0 saved from.
     */
    public void i0() {
        if (listState != null) {
            if (isStaggeredPager(pagerType)) {
                staggeredLayoutManager.onRestoreInstanceState(listState);
            } else {
                gridLayoutManager.onRestoreInstanceState(listState);
            }
        }
        super.onResume();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        m0(view, savedInstanceState);
    }

    public void m0(View view, Bundle savedInstanceState) {
        context = getContext();

        recyclerView = view.findViewById(R.id.recyclerViewId);
        mainProgressBar = view.findViewById(R.id.mainProgressBarId);
        progressBar = view.findViewById(R.id.progressBarId);

        prefs = PreferenceStore.getInstance(context);

        // Scoping to the activity under a fixed key lets the list and page survive recreation of
        // this fragment, for example on rotation.
        if (getActivity() != null) {
            viewModel = new ViewModelProvider(getActivity()).get("TrendingCollections", WallpaperViewModel2.class);
        }

        if (getArguments() != null) {
            collectionId = getArguments().getInt("mCollectionId");
            pagerType = getArguments().getString("mLatest");

            // Switching to another collection restarts paging from the first page
            if (viewModel.categoryId != collectionId) {
                viewModel.categoryId = collectionId;
                viewModel.page = 1;
                viewModel.wallpapers.clear();
                // If the ids already match, the loaded list and page are kept; otherwise a refresh
                // of the view model runs after 250 ms.
                new Handler().postDelayed(new RefreshRunnable(viewModel), 250);
            }
        }

        final RecyclerView.LayoutManager layoutManager;
        if (isStaggeredPager(pagerType)) {
            int spanCount = LogFormatter.getInt(2, prefs, "StagGrid");
            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                // Landscape adds one column for counts 1 to 3, for example 2 becomes 3 and 3
                // becomes 4; counts above 3 stay as they are.
                spanCount = spanCount == 1 ? 2 : spanCount == 2 ? 3 : spanCount == 3 ? 4 : spanCount;
            }

            staggeredLayoutManager = new StaggeredGridLayoutManager(spanCount, StaggeredGridLayoutManager.VERTICAL);
            layoutManager = staggeredLayoutManager;
        } else {
            int spanCount = LogFormatter.getInt(3, prefs, "Grid");
            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                spanCount = spanCount == 1 ? 2 : spanCount == 2 ? 3 : spanCount == 3 ? 4 : spanCount;
            }

            gridLayoutManager = new GridLayoutManager(context, spanCount);
            layoutManager = gridLayoutManager;
        }
        recyclerView.setLayoutManager(layoutManager);

        // The adapter is told whether the layout is staggered, so items match the layout manager
        // chosen above.
        adapter = new TrendingAdapter(context, isStaggeredPager(pagerType));
        recyclerView.setAdapter(adapter);
        LogFormatter.setupRecyclerView(recyclerView);
        // Item events from the adapter reach this fragment through the bridge.
        adapter.listener = new CollectionClickBridge(this);

        if (isStaggeredPager(pagerType)) {
            recyclerView.addOnScrollListener(new EndlessScrollListener(staggeredLayoutManager) {
                @Override
                public void onLoadMore(int page, int totalItemsCount) {
                    if (!loadingMore) {
                        loadingMore = true;
                        progressBar.setVisibility(View.VISIBLE);
                        Log.d("TrendingCollections", "End has reached, loading more images!");
                        // The staggered and plain grids each post their own runnable type, 800 ms
                        // later, with this fragment.
                        new Handler().postDelayed(new TrendingLoadMoreRunnable(TrendingCollectionsFragment.this), 800);
                    }
                }
            });
        } else {
            recyclerView.addOnScrollListener(new EndlessScrollListener(gridLayoutManager) {
                @Override
                public void onLoadMore(int page, int totalItemsCount) {
                    if (!loadingMore) {
                        loadingMore = true;
                        progressBar.setVisibility(View.VISIBLE);
                        Log.d("TrendingCollections", "End has reached, loading more images!");
                        new Handler().postDelayed(new TrendingGridLoadMoreRunnable(TrendingCollectionsFragment.this), 800);
                    }
                }
            });
        }

        // Observing with the view's lifecycle owner stops updates when the view is destroyed,
        // while the fragment itself may live on.
        viewModel.wallpapersLiveData.observe(getViewLifecycleOwner(), new TrendingListObserver(this));
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        S(savedInstanceState);
    }

    public void S(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return V(inflater, container, savedInstanceState);
    }

    public View V(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Passing false for attachToRoot is required because the fragment manager adds the
        // returned view to the container.
        return inflater.inflate(R.layout.trending_collections, container, false);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        j0(outState);
    }

    /**
     * When the matching layout manager was never created, nothing is written and listState keeps
     * its earlier value.
     */
    public void j0(Bundle outState) {
        if (isStaggeredPager(pagerType)) {
            if (staggeredLayoutManager == null) {
                return;
            }
            listState = staggeredLayoutManager.onSaveInstanceState();
        } else {
            if (gridLayoutManager == null) {
                return;
            }
            listState = gridLayoutManager.onSaveInstanceState();
        }
        outState.putParcelable("list_state", listState);
    }
}
