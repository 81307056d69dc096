/*
 * Shows the activity-scoped PreviewViewModel's wallpaper list in a RecyclerView grid and asks for
 * more when scrolling reaches the end. Each lifecycle override forwards to a method with the same
 * parameters (P, S, V, Y, j0, i0, M, m0), which does the work. m0 builds the grid, starts the
 * first load only while the view model's page is 1, and observes previewsLive through
 * CuratedObserver. The observer fills the adapter and clears the loadingMore flag that the scroll
 * listener sets. While attached, the fragment receives FilterEvent posts from the default EventBus
 * and shows a popup menu whose CuratedMenuListener changes perPage.
 */
package app.ui.wallpapers.lists;

import androidx.appcompat.widget.PopupMenu;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import android.annotation.SuppressLint;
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
import android.widget.ProgressBar;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;


import com.caldanex.brirerio.R;
import com.caldanex.brirerio.models.events.FilterEvent;

import d.d.a.a.a.curated.CuratedAdapter;
import app.prefs.PreferenceStore;
import app.scroll.EndlessScrollListener;
import app.wallpaper.viewmodel.PreviewViewModel;

import app.util.LogFormatter;

import org.greenrobot.eventbus.ThreadMode;

public class CuratedFragment extends Fragment {
    public CuratedAdapter adapter;
    public Context context;
    public GridLayoutManager layoutManager;
    /**
     * Grid scroll state: M reads it from the saved bundle and j0 writes it. While it is non-null,
     * i0 reapplies it on every resume.
     */
    public Parcelable listState;
    /**
     * The scroll listener sets this before it queues a delayed load, and CuratedObserver clears it
     * on every emission, so only one load-more waits between emissions.
     */
    public boolean loadingMore = false;
    public RecyclerView recyclerView;
    public PreferenceStore preferences;
    public PreviewViewModel viewModel;
    public ProgressBar mainProgressBar;
    public ProgressBar progressBar;

    @Override
    public void onAttach(Context context) {
        P(context);
    }

    /**
     * Registers on the default EventBus after the superclass attach so onFilterClicked receives
     * FilterEvent posts; Y removes the same subscription on detach.
     */
    public void P(Context context) {
        super.onAttach(context);
        Log.d("WallsCuratedFragment", "onAttach: registered!!");
        EventBus.getDefault().register(this);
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
        View view = inflater.inflate(R.layout.fragment_latest, container, false);
        return view;
    }

    @Override
    public void onDetach() {
        Y();
    }

    public void Y() {
        super.onDetach();
        Log.d("WallsCuratedFragment", "onDetach: unregistered!");
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        j0(outState);
    }

    /**
     * Saves only once m0 has built the layout manager. The state goes into the bundle and also
     * into listState, so a resume without recreation restores it too.
     */
    public void j0(Bundle outState) {
        if (layoutManager != null) {
            outState.putParcelable("list_state", listState = layoutManager.onSaveInstanceState());
        }
    }

    @Override
    public void onResume() {
        i0();
    }

    public void i0() {
        super.onResume();
        if (listState != null) {
            layoutManager.onRestoreInstanceState(listState);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        M(savedInstanceState);
    }

    /**
     * On recreation, picks up the position saved under "list_state". m0 builds the grid afterwards
     * and i0 applies the position.
     */
    public void M(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            listState = savedInstanceState.getParcelable("list_state");
        }
    }

    @Override
    @SuppressLint("CommitPrefEdits")
    public void onViewCreated(View rootView, Bundle savedInstanceState) {
        m0(rootView, savedInstanceState);
    }

    public void m0(View rootView, Bundle savedInstanceState) {
        context = getActivity();
        recyclerView = rootView.findViewById(R.id.latestRecyclerId);
        mainProgressBar = rootView.findViewById(R.id.mainProgressBarId);
        progressBar = rootView.findViewById(R.id.progressBarId);
        preferences = PreferenceStore.getInstance(context);

        // ViewModelProvider on the activity returns one instance per activity, so the view model
        // and its loaded pages outlive this view.
        if (getActivity() != null)
            viewModel = new ViewModelProvider(getActivity()).get(PreviewViewModel.class);

        // Set the Grid size according to user choice, also handle orientation
        int gridCount = LogFormatter.getInt(3, preferences, "Grid");
        // In landscape, stored counts 1 to 3 gain one column; for example, a stored 2 becomes 3
        // columns. Any other stored value is used unchanged.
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
        recyclerView.setLayoutManager(layoutManager);
        LogFormatter.setupRecyclerView(recyclerView);
        recyclerView.setItemViewCacheSize(20);
        recyclerView.setDrawingCacheEnabled(true);
        recyclerView.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        adapter = new CuratedAdapter(context);
        recyclerView.setAdapter(adapter);

        adapter.listener = new CuratedAdapterListener(this);

        // EndlessScrollListener decides when onLoadMore fires; the loadingMore guard keeps
        // repeated calls from queuing more than one load.
        recyclerView.addOnScrollListener(new EndlessScrollListener(layoutManager) {
            @Override
            public void onLoadMore(int i, int i1) {
                if (!loadingMore) {
                    loadingMore = true;
                    progressBar.setVisibility(View.VISIBLE);
                    Log.d("WallsCuratedFragment", "End has reached, loading more images!");
                    // The 800 ms delay lets the progress bar show first, and then
                    // CuratedLoadMoreTask calls loadPreviews; Handler() posts to the current
                    // thread's looper, which is the main thread here.
                    new Handler().postDelayed(new CuratedLoadMoreTask(CuratedFragment.this), 800);
                }
            }
        });

        // A view model already past page 1 is not reloaded; the observer registered below receives
        // the list it already holds.
        if (viewModel.page == 1) {
            Log.d(PreviewViewModel.TAG, "getMutableHomeWallpapers: init");
            viewModel.loadPreviews();
        }

        // The view's lifecycle owner ends delivery when the view is destroyed, even though the
        // fragment and view model remain.
        viewModel.previewsLive
                .observe(getViewLifecycleOwner(), new CuratedObserver(this));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFilterClicked(FilterEvent event) {
        Log.d("WallsCuratedFragment", "onFilterClicked: " + event.getSimpleClassName());
        // Acts only on events tagged with WallsFragment's class name while tab 0, the first page
        // WallsFragment adds, is selected.
        if (event.getSimpleClassName().equals(WallsFragment.TAG) && WallsFragment.tabLayout.getSelectedTabPosition() == 0) {
            final View popupMenuView = event.getView();
            final PopupMenu popupMenu = new PopupMenu(context, popupMenuView, Gravity.END, 0, R.style.PopupMenu);
            popupMenu.getMenuInflater().inflate(R.menu.hd_menu, popupMenu.getMenu());
            // Marks the entry that matches the current perPage: 10 marks item 0, 12 marks item 1
            // and 0 marks item 2. Any other value marks none.
            int count = viewModel.perPage;
            switch (count) {
                case 0:
                    popupMenu.getMenu().getItem(2).setChecked(true);
                    break;
                case 10:
                    popupMenu.getMenu().getItem(0).setChecked(true);
                    break;
                case 12:
                    popupMenu.getMenu().getItem(1).setChecked(true);
                    break;
            }
            popupMenu.setOnMenuItemClickListener(new CuratedMenuListener(this));
            popupMenu.show(); //showing popup menu
        }
    }

}
