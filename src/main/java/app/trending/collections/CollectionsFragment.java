/*
 * Shows a paged thumbnail grid for one collection, fed by an activity-scoped WallpaperViewModel2.
 * onViewCreated reads the collection id and pager key from the arguments, resets and reloads the
 * view model when the id changed, picks a staggered or regular grid by pager key, and wires the
 * adapter, click listener, endless-scroll loader and a LatestListObserver. The loading flag is
 * shared with that observer: scrolling sets it and the observer clears it when a list arrives.
 * Scroll position is saved as listState in onSaveInstanceState and reapplied in onResume.
 */
package app.trending.collections;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import app.util.LogFormatter;

import static android.content.res.Configuration.ORIENTATION_LANDSCAPE;

import android.content.Context;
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


import com.caldanex.brirerio.R;

import d.d.a.a.a.trending.ThumbAdapter;
import app.prefs.PreferenceStore;
import app.scroll.EndlessScrollListener;
import app.wallpaper.viewmodel.WallpaperViewModel2;

public class CollectionsFragment extends Fragment {

    /**
     * Stays -1 until arguments arrive; it is compared with viewModel.categoryId to decide whether
     * the shared view model must be reset.
     */
    public int collectionId = -1;
    public RecyclerView recyclerView;
    public ProgressBar progressBar, mainProgress;
    public GridLayoutManager gridLayoutManager;
    public StaggeredGridLayoutManager staggeredLayoutManager;
    public ThumbAdapter adapter;
    public Context context;
    public WallpaperViewModel2 viewModel;
    /**
     * Layout manager state, read from the saved bundle in M or taken in j0, and reapplied in i0.
     */
    public Parcelable listState;
    public PreferenceStore appUtils;
    /**
     * Chooses between the staggered and the regular grid through usesStaggeredLayout; it stays
     * null when no arguments were passed.
     */
    public String pagerKey;

    public CollectionsFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        M(savedInstanceState);
    }

    /**
     * Only stores listState here, because the layout managers it restores into are created later,
     * in onViewCreated.
     */
    public void M(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            listState = savedInstanceState.getParcelable("list_state");
        }
        super.onCreate(savedInstanceState); // mark the lifecycle callback as completed
    }

    @Override
    public void onResume() {
        i0();
    }

    public void i0() {
        // m0 creates only the manager that matches pagerKey, so this method must use the same
        // usesStaggeredLayout test to pick the one that restores the state.
        if (listState != null) {
            // set state of the list when last visited and got resumed
            if (usesStaggeredLayout(pagerKey)) {
                staggeredLayoutManager.onRestoreInstanceState(listState);
            } else
                gridLayoutManager.onRestoreInstanceState(listState);
        }
        super.onResume(); // mark the lifecycle callback as completed
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return V(inflater, container, savedInstanceState);
    }

    public View V(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.latest_collections, container, false);
    }

    /**
     * Prevents stacked load requests: the scroll listener sets it when it starts a load, and
     * LatestListObserver clears it when the list updates.
     */
    public boolean loading = false;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        m0(view, savedInstanceState);
    }

    public void m0(View view, Bundle savedInstanceState) {
        context = getContext();
        recyclerView = view.findViewById(R.id.recyclerViewId);
        mainProgress = view.findViewById(R.id.mainProgressBarId);
        progressBar = view.findViewById(R.id.progressBarId);
        appUtils = PreferenceStore.getInstance(context);

        if (getActivity() != null) {
            // The view model is scoped to the activity, so its page counter and wallpaper list
            // outlive this fragment and are shared by any fragment of that activity that asks for
            // WallpaperViewModel2.
            viewModel = new ViewModelProvider(getActivity()).get(WallpaperViewModel2.class);
        }
        Bundle bundle = getArguments();
        if (bundle != null) {
            collectionId = bundle.getInt("mCollectionId");
            pagerKey = bundle.getString("mLatest");
            // collections id and type has arrived, add it to the view model as well and refresh the view model
            if (viewModel.categoryId != collectionId) {
                viewModel.categoryId = collectionId;
                viewModel.page = 1;
                viewModel.wallpapers.clear();
                new Handler().postDelayed(() -> viewModel.loadNewLatestWallpaper(), 250);
            }
        }
        RecyclerView.LayoutManager layoutManager;
        int spanCount;
        if (usesStaggeredLayout(pagerKey)) {
            // In landscape, spans 1 to 3 gain one column: a stored 2 becomes 3, and any other
            // value is kept as read.
            spanCount = LogFormatter.getInt(2, appUtils, "StagGrid");
            int orientation = getResources().getConfiguration().orientation;
            if (orientation == ORIENTATION_LANDSCAPE) {
                switch (spanCount) {
                    case 1:
                        spanCount = 2;
                        break;
                    case 2:
                        spanCount = 3;
                        break;
                    case 3:
                        spanCount = 4;
                        break;
                }
            }
            staggeredLayoutManager = new StaggeredGridLayoutManager(spanCount, StaggeredGridLayoutManager.VERTICAL);
            layoutManager = staggeredLayoutManager;
        } else {
            // Applies the same landscape rule as the staggered branch, but LogFormatter.getInt is
            // called with 3 instead of 2: for example, 3 becomes 4, and 4 or more is left
            // unchanged.
            spanCount = LogFormatter.getInt(3, appUtils, "Grid");
            int orientation = getResources().getConfiguration().orientation;
            if (orientation == ORIENTATION_LANDSCAPE) {
                switch (spanCount) {
                    case 1:
                        spanCount = 2;
                        break;
                    case 2:
                        spanCount = 3;
                        break;
                    case 3:
                        spanCount = 4;
                        break;
                }
            }
            gridLayoutManager = new GridLayoutManager(context, spanCount);
            layoutManager = gridLayoutManager;
        }
        recyclerView.setLayoutManager(layoutManager);
        adapter = new ThumbAdapter(context, usesStaggeredLayout(pagerKey));
        recyclerView.setAdapter(adapter);
        LogFormatter.setupRecyclerView(recyclerView);
        adapter.listener = new CollectionItemListener(this);
        if (usesStaggeredLayout(pagerKey)) {
            // Each branch binds the EndlessScrollListener to the manager that is attached to the
            // RecyclerView. The page and count arguments are not used; choosing the next page is
            // left to loadNewLatestWallpaper.
            recyclerView.addOnScrollListener(new EndlessScrollListener(staggeredLayoutManager) {
                @Override
                public void onLoadMore(int page, int totalItemsCount) {
                    // While a load is pending, further end-of-list callbacks are ignored. The
                    // progress bar shown here is hidden again by LatestListObserver.
                    if (!loading) {
                        loading = true;
                        progressBar.setVisibility(View.VISIBLE);
                        Log.d("LatestCollections", "End has reached, loading more images!");
                        new Handler().postDelayed(() -> viewModel.loadNewLatestWallpaper(), 800);
                    }
                }
            });
        } else {
            recyclerView.addOnScrollListener(new EndlessScrollListener(gridLayoutManager) {
                @Override
                public void onLoadMore(int page, int totalItemsCount) {
                    if (!loading) {
                        loading = true;
                        progressBar.setVisibility(View.VISIBLE);
                        Log.d("LatestCollections", "End has reached, loading more images!");
                        new Handler().postDelayed(() -> viewModel.loadNewLatestWallpaper(), 800);
                    }
                }
            });
        }
        // Because the observer is tied to the view lifecycle, it is removed when this view is
        // destroyed, and a recreated view registers a fresh one.
        viewModel.wallpapersLiveData.observe(getViewLifecycleOwner(), new LatestListObserver(this));
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        j0(outState);
    }

    /**
     * Returns without writing to outState when no layout manager exists yet, for example when
     * state is saved before onViewCreated has run.
     */
    public void j0(Bundle outState) {
        if (usesStaggeredLayout(pagerKey)) {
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
        // save recycler view state to restore scroll position when resuming this fragment
        outState.putParcelable("list_state", listState);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        S(savedInstanceState);
    }

    public void S(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    // only the fon and haven pagers use the staggered layout
    public final boolean usesStaggeredLayout(String pagerKey) {
        // Maps the key to a type number, and only 4 and 5 yield true: "top_pager_latest" gives 3
        // and a regular grid, and an unknown key gives -1, also a regular grid. A null key throws
        // NullPointerException from the String switch.
        int usedType;
        switch (pagerKey) {
            case "editor_pager_latest": {
                usedType = 1;
                break;
            }
            case "mobile_pager_latest": {
                usedType = 2;
                break;
            }
            case "top_pager_latest": {
                usedType = 3;
                break;
            }
            case "fon_pager_latest": {
                usedType = 4;
                break;
            }
            case "haven_pager_latest": {
                usedType = 5;
                break;
            }
            default: {
                usedType = -1;
                break;
            }
        }
        return usedType == 4 || usedType == 5;
    }
}
