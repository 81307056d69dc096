/*
 * Shows the activity-scoped PagedWallpapersViewModel's wallpapers in a RecyclerView grid and pages
 * in more when the last item is fully visible. Lifecycle overrides forward to methods with the
 * same parameters. m0 builds the grid and starts loadPage only on page 1. EditorsObserver then
 * fills the adapter and clears loadingMore, the flag the scroll listener sets before queuing
 * EditorsLoadMoreTask. Scroll position is saved under "list_state" and reapplied on each resume.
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

import d.d.a.a.a.editors.WallsAdapter;
import app.prefs.PreferenceStore;
import app.wallpaper.viewmodel.PagedWallpapersViewModel;

import app.util.LogFormatter;

public class EditorsFragment extends Fragment {

    public Context context;
    public PreferenceStore preferences;
    public boolean loadingMore = false;
    public PagedWallpapersViewModel viewModel;
    public RecyclerView recyclerView;
    public RecyclerView.LayoutManager layoutManager;
    public ProgressBar mainProgressBar;
    /**
     * Shown only while a delayed page load is pending; mainProgressBar covers the first load.
     */
    public ProgressBar loadMoreProgressBar;
    public WallsAdapter adapter;
    public Parcelable listState;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return V(inflater, container, savedInstanceState);
    }

    public View V(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_editors, container, false);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        j0(outState);
    }

    /**
     * Writes the bundle entry and listState together, so both a recreation (through M) and a plain
     * resume (through i0) restore the same position.
     */
    public void j0(Bundle outState) {
        if (layoutManager != null)
            outState.putParcelable("list_state", listState = layoutManager.onSaveInstanceState());
    }

    @Override
    public void onResume() {
        i0();
    }

    /**
     * layoutManager is set in m0, which runs before resume once the view exists.
     */
    public void i0() {
        super.onResume();
        if (listState != null)
            layoutManager.onRestoreInstanceState(listState);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        M(savedInstanceState);
    }

    public void M(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null)
            listState = savedInstanceState.getParcelable("list_state");
    }

    @Override
    @SuppressLint("CommitPrefEdits")
    public void onViewCreated(View rootView, Bundle savedInstanceState) {
        m0(rootView, savedInstanceState);
    }

    public void m0(View rootView, Bundle savedInstanceState) {
        context = getActivity();
        recyclerView = rootView.findViewById(R.id.editorsRecyclerId);
        mainProgressBar = rootView.findViewById(R.id.mainProgressBarId);
        loadMoreProgressBar = rootView.findViewById(R.id.progressBarId);
        preferences = PreferenceStore.getInstance(context);

        // Scoped to the activity, so loaded pages survive this view being recreated.
        if (getActivity() != null)
            viewModel = new ViewModelProvider(getActivity()).get(PagedWallpapersViewModel.class);

        // Set the Grid size according to user choice, also handle orientation
        int gridCount = LogFormatter.getInt(3, preferences, "Grid");
        // Landscape adds a column for stored counts 1 to 3; for example, a stored 3 becomes 4.
        // Other values are kept as they are.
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
        adapter = new WallsAdapter(context);
        recyclerView.setAdapter(adapter);

        adapter.listener = new EditorsAdapterListener(this);

        // Checks every scroll callback, not only the ends of flings, so the guard must stop
        // repeated triggers.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView view, int dx, int dy) {
                b(view, dx, dy);
            }

            public void b(RecyclerView view, int dx, int dy) {
                // The cast works because GridLayoutManager extends LinearLayoutManager. With 30
                // items the load fires once position 29 is fully visible; with none, both sides
                // are -1 and it also fires.
                if (!loadingMore && ((LinearLayoutManager) layoutManager).findLastCompletelyVisibleItemPosition() == adapter.getItemCount() - 1) {
                    loadingMore = true;
                    loadMoreProgressBar.setVisibility(View.VISIBLE);
                    Log.d("WallsEditorsFragment", "End has reached, loading more images!");
                    // The 800 ms delay shows the bottom spinner before EditorsLoadMoreTask calls
                    // loadPage on the main looper.
                    new Handler().postDelayed(new EditorsLoadMoreTask(EditorsFragment.this), 800);
                }
            }
        });

        // Only a view model still on page 1 loads here; otherwise the observer gets the list
        // already held.
        if (viewModel.page == 1) {
            Log.d(PagedWallpapersViewModel.TAG, "getMutableHomeWallpapers: init");
            viewModel.loadPage();
        }

        // Bound to the view's lifecycle so updates stop when this view is destroyed.
        viewModel.wallpapers
                .observe(getViewLifecycleOwner(), new EditorsObserver(this));

    }

}
