/*
 * Shows collection search results as a grid of album cards fed by an activity-scoped
 * SearchViewModel, and marks favorites from FavoritesViewModel. After the view is created, m0
 * wires up a GridLayoutManager, an AlbumAdapter with a CollectionItemListener, an endless scroll
 * listener and three LiveData observers. CollectionsListObserver fills the adapter,
 * CollectionsUpdateObserver pushes favorites, and CollectionsMetaObserver switches the empty-state
 * and progress views. Paging is gated by the shared loadingMore flag: the scroll listener sets it
 * and schedules CollectionsLoadMoreRunnable, and the list observer clears it. While attached, the
 * fragment listens on EventBus for scroll-to-top page events, and it keeps the grid position
 * across recreation in the "list_state" parcelable.
 */
package app.ui.search.haven;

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
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.wallpaper.grid.AlbumAdapter;
import app.prefs.PreferenceStore;
import app.scroll.EndlessScrollListener;
import app.wallpaper.viewmodel.FavoritesViewModel;
import app.wallpaper.viewmodel.SearchViewModel;


import com.caldanex.brirerio.R;
import com.caldanex.brirerio.models.events.PageEvent;

import app.util.LogFormatter;

import org.greenrobot.eventbus.ThreadMode;

public class CollectionsFragment extends Fragment {
    /**
     * Also used as the log tag by CollectionsListObserver.
     */
    public static final String logTag = CollectionsFragment.class.getSimpleName();
    /**
     * These fields are package-private because the listener, observer and runnable classes in this
     * package read and change them directly. They stay null until m0 runs.
     */
    RecyclerView recyclerView;
    AlbumAdapter adapter;
    GridLayoutManager layoutManager;
    ProgressBar mainProgressBar, bottomProgressBar;
    LinearLayout container;
    /*== Represent Adapter loading status ==*/
    boolean loadingMore = false;
    /*== Declare Parcelable instance to hold Grid OnScroll Position ==*/
    private Parcelable listState;
    /*== Access SearchViewModel to perform operation ofSearch Fragment ==*/
    SearchViewModel viewModel;
    /**
     * Supplies the observed favorites and the repository that CollectionItemListener inserts
     * through.
     */
    FavoritesViewModel albumViewModel;
    /**
     * The host activity, captured in m0 and used by CollectionItemListener to build its intent.
     */
    Context context;

    @Override
    public void onAttach(Context context) {
        P(context);
    }

    /**
     * Registration is paired with the unregister call in Y, so PageEvents reach onPageChange only
     * between attach and detach.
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
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_search_albums, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        m0(view, savedInstanceState);
    }

    public void m0(View view, Bundle savedInstanceState) {
        // Holds the host activity, or null if m0 runs while the fragment is detached.
        context = getActivity();
        // Initialization of LatestList and ProgressBar View
        recyclerView = view.findViewById(R.id.albumsRecyclerId);
        mainProgressBar = view.findViewById(R.id.mainProgressBarId);
        bottomProgressBar = view.findViewById(R.id.progressBarId);
        /*== Get Instance of SharedPreferences ==*/
        PreferenceStore.getInstance(context);
        container = view.findViewById(R.id.relativeId);
        /*== Initialize SearchViewModel and FavoritesViewModel ==*/
        if (getActivity() != null) {
            // Activity scope gives every fragment in the same activity, such as UnsplashFragment,
            // the same SearchViewModel instance. The fragment-scoped branch below is used only
            // when no activity is attached.
            viewModel = new ViewModelProvider(getActivity()).get(SearchViewModel.class);
            albumViewModel = new ViewModelProvider(getActivity()).get(FavoritesViewModel.class);
        } else {
            viewModel = new ViewModelProvider(this).get(SearchViewModel.class);
            albumViewModel = new ViewModelProvider(this).get(FavoritesViewModel.class);
        }
        /*== Current Configuration of Activity ==*/
        final int orientation = getResources().getConfiguration().orientation;
        /*== Adaptive box of wallpaper for Portrait or Landscape according to selected rows ==*/
        int columns = orientation == Configuration.ORIENTATION_PORTRAIT ? 1 : 2;
        // Portrait gives one column; any other orientation gives two.
        layoutManager = new GridLayoutManager(context, columns);
        recyclerView.setLayoutManager(layoutManager);
        LogFormatter.setupRecyclerView(recyclerView);
        recyclerView.setAdapter(adapter);
        // Keeps up to 20 off-screen item views bound, so scrolling back a short way does not
        // rebind them.
        recyclerView.setItemViewCacheSize(20);
        recyclerView.setDrawingCacheEnabled(true);
        recyclerView.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        adapter = new AlbumAdapter();
        recyclerView.setAdapter(adapter);
        // The adapter calls this listener on card and like taps, so it must be set on the adapter
        // that is actually attached, the one created just above.
        adapter.listener = new CollectionItemListener(this);
        /*== Handling when user reached at the end of RecyclerView ==*/
        recyclerView.addOnScrollListener(new EndlessScrollListener(layoutManager) {
            @Override
            public void onLoadMore(int page, int totalItemsCount) {
                // The scroll listener can call onLoadMore again while a page is still pending.
                // loadingMore lets only the first call through until CollectionsListObserver
                // resets it on the next list. The load itself starts 800 ms later through a
                // Handler on the main thread.
                Log.d(logTag, "onLoadMore: isLoading = " + loadingMore);
                /*-- If state is not loading, load more wallpapers --*/
                if (!loadingMore) {
                    // Update UI to Load new wallpapers
                    loadingMore = true;
                    // CollectionsMetaObserver hides this bar again when the next page meta
                    // arrives.
                    bottomProgressBar.setVisibility(View.VISIBLE);
                    Log.d(logTag, "End has reached, loading more images!");
                    // Handle load more for Paged GridView System
                    new Handler().postDelayed(new CollectionsLoadMoreRunnable(CollectionsFragment.this), 800);
                }
            }
        });
        // Live Data Observers
        viewModel.albumsLive.observe(getViewLifecycleOwner(), new CollectionsListObserver(this));
        // All observers are bound to the view lifecycle, so they stop with the view and are not
        // added twice when the view is recreated.
        albumViewModel.collections().observe(getViewLifecycleOwner(), new CollectionsUpdateObserver(this));
        // Observe page meta of Collections
        viewModel.collectionsPageMeta.observe(getViewLifecycleOwner(), new CollectionsMetaObserver(this));
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        j0(outState);
    }

    public void j0(Bundle outState) {
        // layoutManager is null if no view was ever created, and then nothing is saved.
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
        // The restored state is held in listState until i0 applies it on resume.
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
            // Applied on every resume whenever listState is set, including a state saved by j0
            // before a stop, not only after recreation.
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
        // Clears only the view models held in this fragment's own store. The activity-scoped ones
        // from m0 are untouched, so this affects only the fragment-scoped fallback.
        getViewModelStore().clear();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPageChange(PageEvent event) {
        String action = event.getTag();
        // Only events tagged "Collections" are handled; UnsplashFragment reacts to the "Unsplash"
        // tag on the same bus.
        if ("Collections".equals(action)) {
            // Events without the scroll-to-top flag are ignored.
            if (event.isScrollTop()) {
                /*== Scroll RecyclerView to Top Position ==*/
                layoutManager.smoothScrollToPosition(recyclerView, null, 0);
            }
        }
    }
}
