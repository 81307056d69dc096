/*
 * Shows curated albums in a grid that requests more pages as the user nears the end, with a
 * favorite toggle on each card. Albums, favorites and page metadata come from activity-scoped view
 * models and are observed with the view's lifecycle. isLoading is set when a scroll-triggered
 * request is scheduled and cleared by AlbumsLoadObserver, so those requests never overlap. Scroll
 * position is saved with instance state and restored on resume, and while attached the fragment
 * receives page events on the main thread so it can scroll back to the top.
 */
package app.curated;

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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.prefs.PreferenceStore;
import app.scroll.EndlessScrollListener;
import app.wallpaper.grid.AlbumAdapter;
import app.wallpaper.viewmodel.FavoritesViewModel;
import app.wallpaper.viewmodel.UnsplashViewModel;

import com.caldanex.brirerio.R;
import com.caldanex.brirerio.models.events.PageEvent;

import app.util.LogFormatter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CuratedFragment extends Fragment {

    public static final String TAG = CuratedFragment.class.getSimpleName();

    public GridLayoutManager layoutManager;
    public RecyclerView recyclerView;
    public FavoritesViewModel favoritesModel;
    public UnsplashViewModel viewModel;
    public Parcelable listState;
    public AlbumAdapter adapter;
    public boolean isLoading = false;
    public ProgressBar mainProgressBar;
    public ProgressBar progressBar;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        M(savedInstanceState);
    }

    public void M(@Nullable Bundle savedInstanceState) {
        // Only a recreated fragment gets a saved bundle, and the stored layout state is applied
        // later in onResume.
        if (savedInstanceState != null) {
            listState = savedInstanceState.getParcelable("list_state");
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_curated, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        recyclerView = view.findViewById(R.id.albumsRecyclerId);
        mainProgressBar = view.findViewById(R.id.mainProgressBarId);
        progressBar = view.findViewById(R.id.progressBarId);

        PreferenceStore.getInstance(getContext());

        if (getActivity() != null) {
            // Scoping both models to the activity lets album pages and favorites outlive this
            // fragment's recreation.
            viewModel = new ViewModelProvider(getActivity()).get(UnsplashViewModel.class);
            favoritesModel = new ViewModelProvider(getActivity()).get(FavoritesViewModel.class);
        }

        // Portrait gets one column and any other orientation gets two.
        int spans = getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT ? 1 : 2;
        layoutManager = new GridLayoutManager(getContext(), spans);
        recyclerView.setLayoutManager(layoutManager);

        LogFormatter.setupRecyclerView(recyclerView);

        recyclerView.setAdapter(adapter);
        recyclerView.setItemViewCacheSize(20);
        recyclerView.setDrawingCacheEnabled(true);
        recyclerView.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);

        adapter = new AlbumAdapter();
        recyclerView.setAdapter(adapter);
        adapter.listener = new CuratedAlbumClickListener(this);

        recyclerView.addOnScrollListener(new EndlessScrollListener(layoutManager) {
            @Override
            public void onLoadMore(int page, int totalItemsCount) {
                Log.d(TAG, "onLoadMore: isLoading = " + isLoading);
                // The flag drops repeated end-of-list callbacks until AlbumsLoadObserver clears
                // it. The request itself starts after an 800 ms delay through a Handler on the
                // current thread.
                if (!isLoading) {
                    isLoading = true;
                    progressBar.setVisibility(View.VISIBLE);
                    Log.d(TAG, "End has reached, loading more images!");
                    new Handler().postDelayed(() -> viewModel.loadAlbums(), 800);
                }
            }
        });

        // The first page is requested only while the model's page counter is 1. Otherwise the
        // observers below receive the last value the model already published.
        if (viewModel.albumPage == 1) {
            Log.d(UnsplashViewModel.TAG, "getMutableFeaturedCollections: init");
            viewModel.loadAlbums();
        }

        viewModel.albumsLive.observe(getViewLifecycleOwner(), new AlbumsLoadObserver(this));
        favoritesModel.collections().observe(getViewLifecycleOwner(), new CollectionsObserver(this));
        viewModel.albumPageMeta.observe(getViewLifecycleOwner(), PageMetaObserver.INSTANCE);
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        j0(outState);
    }

    /**
     * Without a layout manager nothing is written, so a later onCreate finds no list_state.
     */
    public void j0(@NonNull Bundle outState) {
        if (layoutManager != null) {
            listState = layoutManager.onSaveInstanceState();
            outState.putParcelable("list_state", listState);
        }
    }

    @Override
    public void onResume() {
        i0();
    }

    public void i0() {
        // listState comes either from the bundle read in onCreate or from the last
        // onSaveInstanceState call.
        if (listState != null) {
            layoutManager.onRestoreInstanceState(listState);
        }
        super.onResume();
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        Log.d(TAG, "onAttach: registered!!");
        // This registration pairs with the unregister in onDetach, so onPageChange gets events
        // only while the fragment is attached.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDetach() {
        Y();
    }

    public void Y() {
        super.onDetach();
        Log.d(TAG, "onDetach: unregistered!");
        // Clearing the fragment's own ViewModelStore leaves the activity-scoped models above
        // untouched.
        getViewModelStore().clear();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPageChange(PageEvent event) {
        // Only events tagged Curated that ask for scroll-to-top move the grid, and events for
        // other tabs are ignored.
        if ("Curated".equals(event.getTag()) && event.isScrollTop()) {
            layoutManager.smoothScrollToPosition(recyclerView, null, 0);
        }
    }
}
