/*
 * Shows wallpaper search results in a staggered grid fed by the activity-scoped SearchViewModel.
 * m0 builds the layout manager with a column count read from the "StagGrid" preference, widened by
 * one in landscape. It then creates a WallpaperAdapter2 with an UnsplashItemListener and attaches
 * an endless scroll listener and two LiveData observers. UnsplashListObserver replaces the
 * adapter's list, and UnsplashMetaObserver switches the empty-state and progress views. Paging is
 * gated by loadingMore: the scroll listener sets it and schedules UnsplashLoadMoreRunnable, and
 * the list observer clears it. While attached, the fragment listens on EventBus for filter taps,
 * which open the sort popup handled by OrderByMenuListener, and for scroll-to-top page events.
 */
package app.ui.search.haven;

import androidx.appcompat.widget.PopupMenu;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;


import com.caldanex.brirerio.R;
import com.caldanex.brirerio.models.events.FilterEvent;
import com.caldanex.brirerio.models.events.PageEvent;

import app.wallpaper.grid.WallpaperAdapter2;
import app.prefs.PreferenceStore;
import app.scroll.EndlessScrollListener;
import app.wallpaper.viewmodel.SearchViewModel;

import app.util.LogFormatter;

import org.greenrobot.eventbus.ThreadMode;

public class UnsplashFragment extends Fragment {
    /**
     * Also compared with a FilterEvent's class name to decide whether a filter tap is meant for
     * this fragment.
     */
    public static final String logTag = UnsplashFragment.class.getSimpleName();
    /**
     * These fields are package-private because the listener, observer and runnable classes in this
     * package use them directly. They stay null until m0 runs.
     */
    RecyclerView recyclerView;
    WallpaperAdapter2 adapter;
    StaggeredGridLayoutManager layoutManager;
    ProgressBar mainProgressBar, bottomProgressBar;
    LinearLayout container;
    /*== Represent Adapter loading status ==*/
    boolean loadingMore = false;
    /*== Declare Parcelable instance to hold Grid OnScroll Position ==*/
    private Parcelable listState;
    /*== Access SearchViewModel to perform operation ofSearch Fragment ==*/
    SearchViewModel viewModel;
    /**
     * Kept so m0 can read the stored column count.
     */
    PreferenceStore prefs;
    /**
     * The host activity. UnsplashItemListener casts it to Activity for the transition, and the
     * sort popup is built with it.
     */
    Context context;

    @Override
    public void onAttach(Context context) {
        P(context);
    }

    /**
     * Registration is paired with the unregister call in Y; it covers both the FilterEvent and
     * PageEvent subscribers.
     */
    public void P(Context context) {
        super.onAttach(context);
        Log.d(logTag, "onAttach: registered!!");
        EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return V(inflater, container, savedInstanceState);
    }

    public View V(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework attaches the returned view.
        return inflater.inflate(R.layout.fragment_search_both, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        m0(view, savedInstanceState);
    }

    public void m0(View view, Bundle savedInstanceState) {
        // Holds the host activity, or null if the fragment is detached.
        context = getActivity();
        // Initialization of LatestList and ProgressBar View
        recyclerView = view.findViewById(R.id.latestRecyclerId);
        mainProgressBar = view.findViewById(R.id.mainProgressBarId);
        bottomProgressBar = view.findViewById(R.id.progressBarId);
        /*== Get Instance of SharedPreferences for StaggeredGrid Items ==*/
        prefs = PreferenceStore.getInstance(context);
        container = view.findViewById(R.id.relativeId);
        /*== Initialize SearchViewModel ==*/
        if (getActivity() != null) {
            Log.d(logTag, "onViewCreated: " + getActivity().getLocalClassName());
            // There is no fragment-scoped fallback here, so m0 requires an attached activity:
            // viewModel is used below without a null check.
            viewModel = new ViewModelProvider(getActivity()).get(SearchViewModel.class);
        }
        /*== Adaptive box of wallpaper for Portrait or Landscape according to selected grid ==*/
        int columns = LogFormatter.getInt(2, prefs, "StagGrid");
        // Current Configuration of Activity
        final int orientation = getResources().getConfiguration().orientation;
        // In landscape, a stored 1, 2 or 3 becomes 2, 3 or 4; any other stored value is used
        // unchanged. For example, a stored 2 gives two columns in portrait and three in landscape.
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            // Determine Limit of Staggered Column
            switch (columns) {
                case 1:
                    columns = 2;
                    break;
                case 2:
                    columns = 3;
                    break;
                case 3:
                    columns = 4;
                    break;
            }
        }
        // Each column is laid out vertically, with items of differing heights.
        layoutManager = new StaggeredGridLayoutManager(columns, StaggeredGridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        LogFormatter.setupRecyclerView(recyclerView);
        // Keeps up to 20 off-screen item views bound to avoid rebinding on short scroll-backs.
        recyclerView.setItemViewCacheSize(20);
        recyclerView.setDrawingCacheEnabled(true);
        recyclerView.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        // The adapter and UnsplashItemListener both receive the final column count and
        // orientation, so they must be built after the landscape adjustment above.
        adapter = new WallpaperAdapter2(context, columns, orientation);
        recyclerView.setAdapter(adapter);
        adapter.listener = new UnsplashItemListener(this, columns, orientation);

        /*== Handling when user reached at the end of RecyclerView ==*/
        recyclerView.addOnScrollListener(new EndlessScrollListener(layoutManager) {
            // The end-of-list callback can repeat while a page is pending. loadingMore stays true
            // across the 800 ms delay and the request, so repeats are dropped until
            // UnsplashListObserver resets it.
            @Override
            public void onLoadMore(int page, int totalItemsCount) {
                /*-- If state is not loading, load more wallpapers --*/
                if (!loadingMore) {
                    // Update UI to Load new wallpapers
                    loadingMore = true;
                    // UnsplashMetaObserver hides this bar when the next page meta arrives.
                    bottomProgressBar.setVisibility(View.VISIBLE);
                    Log.d(logTag, "End has reached, loading more images!");
                    // Handle load more for Paged GridView System
                    new Handler().postDelayed(new UnsplashLoadMoreRunnable(UnsplashFragment.this), 800);
                }
            }
        });
        // Live Data Observers
        viewModel.unsplashResultsLive.observe(getViewLifecycleOwner(), new UnsplashListObserver(this));
        // Observe page meta of Unsplash results
        viewModel.unsplashPageMeta.observe(getViewLifecycleOwner(), new UnsplashMetaObserver(this));
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFilterClicked(FilterEvent event) {
        Log.d(logTag, "onFilterClicked: " + event.getSimpleClassName());
        // equals is called on the event's value, so the event must carry a non-null class name.
        // Only a match with this fragment's logTag opens the menu.
        if (event.getSimpleClassName().equals(logTag)) {
            // The popup is anchored at the view the event carries, aligned to its end edge.
            View v = event.getView();
            /*== Instantiate PopMenu ==*/
            PopupMenu popup = new PopupMenu(context, v, Gravity.END, 0, R.style.PopupMenu);
            /*==Inflate the Menu ==*/
            popup.getMenuInflater().inflate(R.menu.order_by_menu_search, popup.getMenu());
            // Pre-checks the current order by menu index: "latest" checks the first item and
            // "relevant" the second, so the menu resource must keep that order. Any other value
            // checks neither.
            switch (viewModel.sortOrder) {
                /*== Enable Order By Latest ==*/
                case "latest":
                    popup.getMenu().getItem(0).setChecked(true);
                    break;
                /*== Enable Order By Relevant ==*/
                case "relevant":
                    popup.getMenu().getItem(1).setChecked(true);
                    break;
            }
            /*== Item Click Listener ==*/
            popup.setOnMenuItemClickListener(new OrderByMenuListener(this, popup));
            /*== Display PopUp Menu ==*/
            popup.show();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPageChange(PageEvent event) {
        String action = event.getTag();
        // Only events tagged "Unsplash" are handled, and only when they ask to scroll to the top.
        if ("Unsplash".equals(action)) {
            if (event.isScrollTop()) {
                /*== Scroll RecyclerView to Top Position ==*/
                layoutManager.smoothScrollToPosition(recyclerView, null, 0);
            }
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        j0(outState);
    }

    public void j0(Bundle outState) {
        // layoutManager is null if no view was created, and then nothing is saved.
        if (layoutManager != null) {
            // Save RecyclerView state
            listState = layoutManager.onSaveInstanceState();
            // The "list_state" key must match the one read back in M.
            outState.putParcelable("list_state", listState);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        M(savedInstanceState);
    }

    public void M(Bundle savedInstanceState) {
        // The saved state waits in listState until i0 applies it on resume.
        if (savedInstanceState != null)
            listState = savedInstanceState.getParcelable("list_state");
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onResume() {
        i0();
    }

    public void i0() {
        // Restore RecyclerView State ==
        if (listState != null) {
            // Runs on every resume while listState is set, not only after recreation.
            layoutManager.onRestoreInstanceState(listState);
        }
        super.onResume();
    }

    @Override
    public void onDetach() {
        Y();
    }

    public void Y() {
        super.onDetach();
        Log.d(logTag, "onDetach: unregistered!");
        // After this call, no more FilterEvent or PageEvent deliveries reach this fragment.
        EventBus.getDefault().unregister(this);
    }
}
