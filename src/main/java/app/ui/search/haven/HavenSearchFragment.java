/*
 * Shows Wallhaven search results in a staggered grid backed by an activity-scoped SearchViewModel.
 * While attached, the fragment is registered on the default EventBus. A different HavenFilters
 * object resets the page and list and reloads, a PageEvent tagged Wallhaven scrolls to the top,
 * and a FilterEvent naming this class opens the filter bottom sheet with the current filters.
 * Scrolling near the end posts a load of the next page, guarded by the loading flag. Results and
 * metadata arrive through two LiveData observers bound to the view lifecycle.
 */
package app.ui.search.haven;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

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
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;


import com.caldanex.brirerio.R;
import com.caldanex.brirerio.models.events.FilterEvent;
import com.caldanex.brirerio.models.events.PageEvent;
import com.caldanex.brirerio.models.haven.HavenFilters;
import com.caldanex.brirerio.models.wallhaven.HavenWallpaper;

import app.adapters.WallpaperStaggeredAdapter;
import app.prefs.PreferenceStore;
import app.scroll.EndlessScrollListener;
import app.wallpaper.viewmodel.SearchViewModel;
import ui.search.haven.HavenBottomSheetFragment;

import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

public class HavenSearchFragment extends Fragment {

    public static final String TAG = HavenSearchFragment.class.getSimpleName();
    public StaggeredGridLayoutManager layoutManager;
    public RecyclerView recyclerView;
    public LinearLayout relativeLayout;
    public ProgressBar mainProgress, loadMoreProgress;
    public Context context;
    public PreferenceStore appUtils;
    public Parcelable listState;
    public WallpaperStaggeredAdapter adapter;
    public SearchViewModel viewModel;
    /**
     * Starts as true, and this class only ever sets it to true in onLoadMore, so scroll-triggered
     * loads wait until it is reset to false.
     */
    public boolean loading = true;

    public HavenSearchFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        M(savedInstanceState);
    }

    /**
     * Only stores the saved scroll state; the layout manager it is applied to is built later, in
     * onViewCreated.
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

    /**
     * layoutManager is assigned in onViewCreated, which runs before onResume, so the restore has a
     * manager to act on.
     */
    public void i0() {
        if (listState != null) {
            // set state of the list when last visited and got resumed
            layoutManager.onRestoreInstanceState(listState);
        }
        super.onResume(); // mark the lifecycle callback as completed
    }

    @Override
    public void onDetach() {
        Y();
    }

    /**
     * Unregistering here pairs with the registration in P, so events stop reaching a fragment that
     * is no longer attached.
     */
    public void Y() {
        super.onDetach(); // mark the lifecycle callback as completed
        Log.d(TAG, "onDetach: unregistered!");
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onAttach(Context context) {
        P(context);
    }

    public void P(Context context) {
        super.onAttach(context);
        Log.d(TAG, "onAttach: registered!!");
        EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return V(inflater, container, savedInstanceState);
    }

    public View V(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_search_both, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        m0(view, savedInstanceState);
    }

    public void m0(View view, Bundle savedInstanceState) {
        this.context = getActivity();
        recyclerView = view.findViewById(R.id.latestRecyclerId);
        mainProgress = view.findViewById(R.id.mainProgressBarId);
        loadMoreProgress = view.findViewById(R.id.progressBarId);
        appUtils = PreferenceStore.getInstance(context);
        relativeLayout = view.findViewById(R.id.relativeId);
        if (getActivity() != null) {
            viewModel = new ViewModelProvider(getActivity()).get(SearchViewModel.class);
        }
        // In landscape, spans 1 to 3 gain one column, so 2 becomes 3; any other value stays as
        // read.
        int spanCount = LogFormatter.getInt(2, appUtils, "StagGrid");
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
        layoutManager = new StaggeredGridLayoutManager(spanCount, StaggeredGridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        LogFormatter.setupRecyclerView(recyclerView);
        // Keeps up to 20 off-screen item views ready, so scrolling back a short distance can reuse
        // them instead of binding them again.
        recyclerView.setItemViewCacheSize(20);
        recyclerView.setDrawingCacheEnabled(true);
        recyclerView.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        // The adapter and the click listener receive the same span count and orientation as the
        // grid, so the listener's layout check matches the layout on screen.
        adapter = new WallpaperStaggeredAdapter(context, spanCount, orientation);
        recyclerView.setAdapter(adapter);
        adapter.listener = new SearchItemClickListener(this, orientation, spanCount);
        recyclerView.addOnScrollListener(new EndlessScrollListener(layoutManager) {
            @Override
            public void onLoadMore(int page, int totalItemsCount) {
                // Only one load can be pending at a time; the next page is requested through
                // WallhavenLoadMoreRunnable after 800 ms.
                if (!loading) {
                    loading = true;
                    loadMoreProgress.setVisibility(View.VISIBLE);
                    Log.d(TAG, "End has reached, loading more images!");
                    new Handler().postDelayed(new WallhavenLoadMoreRunnable(HavenSearchFragment.this), 800);
                }
            }
        });
        // Both observers are bound to the view lifecycle, so they are removed when this view is
        // destroyed.
        viewModel.havenResultsLive.observe(getViewLifecycleOwner(), new WallhavenListObserver(this));
        viewModel.havenMeta.observe(getViewLifecycleOwner(), new WallhavenMetaObserver(this));
    }

    /**
     * The comparison is by reference, so only a different HavenFilters object triggers a reload
     * and re-posting the same instance is ignored. The page goes back to 1 and the old list is
     * cleared before the reload runs 800 ms later.
     */
    @SuppressWarnings("unused")
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(HavenFilters havenFilters) {
        // a new request has arrived, run it again
        if (viewModel.havenFilters != havenFilters && viewModel.havenFilters != havenFilters) {
            viewModel.havenFilters = havenFilters;
            viewModel.havenPage = 1;
            List<HavenWallpaper> previousList = viewModel.havenResults;
            if (previousList != null)
                previousList.clear();
            // Publishing null tells the observers of havenResultsLive that the old results are
            // gone before the new request starts.
            viewModel.havenResultsLive.setValue(null);
            new Handler().postDelayed(() -> viewModel.loadHavenWallpapers(), 800);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        j0(outState);
    }

    /**
     * When no layout manager exists yet, nothing is written, so a recreated fragment starts at the
     * top of the list.
     */
    public void j0(Bundle outState) {
        if (layoutManager != null) {
            // save recycler view state to restore scroll position when resuming this fragment
            listState = layoutManager.onSaveInstanceState();
            outState.putParcelable("list_state", listState);
        }
    }

    /**
     * Scrolls the list back to the top when a scroll-top event arrives for the Wallhaven page.
     *
     * @param page the page event
     */
    @SuppressWarnings("unused")
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPageChange(PageEvent page) {
        if ("Wallhaven".equals(page.getTag()) && page.isScrollTop()) {
            layoutManager.smoothScrollToPosition(recyclerView, null, 0);
        }
    }

    @SuppressWarnings("unused")
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFilterClicked(FilterEvent filterEvent) {
        Log.d(TAG, "onFilterClicked: " + filterEvent.getSimpleClassName());
        // TAG is this class's simple name, so filter events that name another class are ignored.
        // The current filters go to the sheet as its "Filters" argument.
        if (filterEvent.getSimpleClassName().equals(TAG)) {
            HavenFilters havenFilters = viewModel.havenFilters;
            HavenBottomSheetFragment bottomSheetFragment = new HavenBottomSheetFragment();
            Bundle bundle = new Bundle();
            bundle.putParcelable("Filters", havenFilters);
            bottomSheetFragment.setArguments(bundle);
            bottomSheetFragment.show(getChildFragmentManager(), HavenBottomSheetFragment.TAG);
        }
    }
}
