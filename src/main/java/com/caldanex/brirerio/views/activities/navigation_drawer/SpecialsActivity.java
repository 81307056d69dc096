/*
 * Shows a paged grid of wallpaper thumbnails held by MobileWallpaperViewModel. The column count
 * comes from the "Grid" preference, with one more column in landscape. Item taps, the filter menu
 * and the back button get listener objects built with this activity. Near the end of the list,
 * onLoadMore sets the loading flag and posts SpecialsRefreshRunnable after 800 ms, while
 * SpecialsListObserver watches the list LiveData.
 */
package com.caldanex.brirerio.views.activities.navigation_drawer;

import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.caldanex.brirerio.R;
import d.d.a.a.a.trending.ThumbAdapter;
import app.prefs.PreferenceStore;
import app.scroll.EndlessScrollListener;
import app.wallpaper.viewmodel.MobileWallpaperViewModel;
import app.ui.listeners.OrderByMenuClickListener;
import app.ui.listeners.SpecialsBackPressListener;
import app.ui.listeners.SpecialsItemClickListener;
import app.ui.listeners.SpecialsListObserver;
import app.ui.listeners.SpecialsRefreshRunnable;
import app.util.LogFormatter;

public class SpecialsActivity extends AppCompatActivity {
    /**
     * Static and reassigned by every onCreate, so it refers to the view model of the most recently
     * created instance.
     */
    public static MobileWallpaperViewModel viewModel;
    public ProgressBar progressBar, loadingView;
    public ImageView anchorView;
    /**
     * Scroll state captured in onSaveInstanceState and applied again in onResume.
     */
    public Parcelable listState;
    public ThumbAdapter adapter;
    public GridLayoutManager gridLayoutManager;
    /**
     * Blocks a second page load from starting while one is pending.
     */
    public boolean loading = false;
    public RecyclerView recyclerView;
    public PreferenceStore preferences;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_specials);
        recyclerView = findViewById(R.id.recyclerViewId);
        loadingView = findViewById(R.id.mainProgressBarId);
        progressBar = findViewById(R.id.progressBarId);
        CardView filterButton = findViewById(R.id.filterButtonId);
        anchorView = findViewById(R.id.filterImageId);
        CardView hamButton = findViewById(R.id.hamButtonId);
        preferences = PreferenceStore.getInstance(this);

        viewModel = new ViewModelProvider(this).get(MobileWallpaperViewModel.class);

        // 3 is passed with the "Grid" key, the same default SettingsActivity uses for that key.
        int config = LogFormatter.getInt(3, preferences, "Grid");

        // One more column in landscape
        if (getResources().getConfiguration().orientation ==
                Configuration.ORIENTATION_LANDSCAPE) {

            // Example: a stored 2 gives 3 columns in landscape. Values outside 1 to 3 are used as
            // they are.
            switch (config) {
                case 1:
                    config = 2;
                    break;
                case 2:
                    config = 3;
                    break;
                case 3:
                    config = 4;
                    break;
            }
        }

        gridLayoutManager = new GridLayoutManager(this, config);
        recyclerView.setLayoutManager(gridLayoutManager);

        adapter = new ThumbAdapter(this, false);
        recyclerView.setAdapter(adapter);

        LogFormatter.setupRecyclerView(recyclerView);

        adapter.listener = new SpecialsItemClickListener(this);

        filterButton.setOnClickListener(new OrderByMenuClickListener(this));

        hamButton.setOnClickListener(new SpecialsBackPressListener(this));

        recyclerView.addOnScrollListener(new Refresher(gridLayoutManager) {
            @Override
            public void onLoadMore(int page, int totalItemsCount) {
                // Inside the anonymous listener, this is the Refresher, not the activity. That is
                // why the activity's fields are reached through SpecialsActivity.this, and why the
                // runnable receives the listener itself.
                if (!SpecialsActivity.this.loading) {
                    SpecialsActivity.this.loading = true;
                    progressBar.setVisibility(View.VISIBLE);
                    Log.d("SpecialsActivity", "End has reached, loading more images!");
                    // Handler() with no looper binds to the creating thread, here the main thread,
                    // so the runnable runs on the UI thread after the 800 ms delay.
                    new Handler().postDelayed(new SpecialsRefreshRunnable(this), 800);
                }
            }
        });

        // ViewModelProvider returns the existing view model across configuration changes. A
        // recreated activity whose model has moved past page 1 therefore does not fetch again.
        if (viewModel.page == 1) {
            Log.d(MobileWallpaperViewModel.TAG, "getMutableHomeWallpapers: init");
            viewModel.fetchPage();
        }

        viewModel.wallpapersLiveData.observe(this, new SpecialsListObserver(this));

    }

    @Override
    public void onResume() {
        // Restored before super.onResume, from the state this instance saved. It is null when
        // nothing has been saved yet.
        if (listState != null) {
            gridLayoutManager.onRestoreInstanceState(listState);
        }
        super.onResume();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        if (gridLayoutManager != null) {
            listState = gridLayoutManager.onSaveInstanceState();
            outState.putParcelable("list_state", listState);
        }

        super.onSaveInstanceState(outState);
    }

    /**
     * Only forwards the layout manager to EndlessScrollListener. onLoadMore is supplied by the
     * anonymous subclass in onCreate.
     */
    public abstract static class Refresher extends EndlessScrollListener {
        public Refresher(GridLayoutManager layoutManager) {
            super(layoutManager);
}
    }
}

