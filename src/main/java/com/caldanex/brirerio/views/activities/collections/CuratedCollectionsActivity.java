/*
 * Shows the wallpapers of one collection in a staggered grid, using the id, title and cover passed
 * in the launching intent. onCreate builds the header, grid and adapter, hooks two observers onto
 * an UnsplashViewModel, and starts a fresh load only when the id differs from the topic the model
 * already holds. An endless-scroll listener posts a delayed refresh runnable when the list end is
 * reached, guarded by isLoadingMore. The grid position is captured in onSaveInstanceState and
 * reapplied in onResume, and the view-model store is cleared on destroy.
 */
package com.caldanex.brirerio.views.activities.collections;

import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.caldanex.brirerio.R;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

import app.wallpaper.grid.WallpaperAdapter2;
import app.prefs.PreferenceStore;
import app.scroll.EndlessScrollListener;
import app.wallpaper.viewmodel.UnsplashViewModel;
import collections.curated.listeners.BackClickListener;
import collections.curated.listeners.CollectionItemClickListener;
import collections.curated.listeners.CollectionOpenClickListener;
import collections.curated.listeners.CollectionsObserver;
import collections.curated.listeners.CuratedRefreshRunnable;
import collections.curated.listeners.ForwardDisabledLongClickListener;
import collections.curated.listeners.PageMetaObserver;
import app.util.LogFormatter;

/**
 * The click listeners, observers and refresh runnable are all handed this activity, so its public
 * fields act as shared state between them and this class.
 */
public class CuratedCollectionsActivity extends AppCompatActivity {
    public static final String tag = CuratedCollectionsActivity.class.getSimpleName();
    public static UnsplashViewModel collectionViewModel;
    public RecyclerView recyclerView;
    public ProgressBar mainProgressBar;
    public ProgressBar progressBar;
    public WallpaperAdapter2 adapter;
    /**
     * Set to true in onLoadMore; nothing in this class sets it back, so clearing it is left to the
     * code that finishes a load.
     */
    public boolean isLoadingMore = false;
    public PreferenceStore prefs;
    public StaggeredGridLayoutManager layoutManager;
    public ExtendedFloatingActionButton fab;
    /**
     * Only filled in onSaveInstanceState, so onResume restores a position only after the activity
     * has saved its state at least once.
     */
    public Parcelable scrollState;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_curated_collections);


        Toolbar toolbar = findViewById(R.id.toolbar_collections);

        ImageView iv_cover = findViewById(R.id.iv_cover);
        CoordinatorLayout cv_cover = findViewById(R.id.mcv_cover);
        recyclerView = findViewById(R.id.latestRecyclerId);
        mainProgressBar = findViewById(R.id.mainProgressBarId);
        progressBar = findViewById(R.id.progressBarId);
        prefs = PreferenceStore.getInstance(this);
        fab = findViewById(R.id.fab_page);

        Window window = getWindow();
        if (window != null) {
            window.setStatusBarColor(window.getContext().getResources().getColor(R.color.transparent_50));
        }


        Bundle arguments = getIntent().getExtras();
        if (arguments != null) {
            String id = arguments.getString("id");
            String title = arguments.getString("title");
            String cover = arguments.getString("cover");
            // The cover, grid, adapter and view-model setup all sit inside this check, so a
            // missing id leaves the header untitled and the grid without a layout manager or
            // adapter.
            if (id != null) {
                toolbar.setTitle(title);
                // A shared-element transition pairs views by transition name, so an id of abc
                // gives header_abc and card_abc here.
                toolbar.setTransitionName("header_" + id);
                cv_cover.setTransitionName("card_" + id);
                Glide.with(this)
                        .load(cover)
                        .apply(new RequestOptions().centerCrop())
                        .into(iv_cover);


                // The value read for the StagGrid key is the portrait column count.
                int selection = LogFormatter.getInt(2, prefs, "StagGrid");

                int orientation = getResources().getConfiguration().orientation;
                // In landscape, grid sizes 1 to 3 get one more column
                int columns = selection;
                // For example, a value of 2 gives 2 columns in portrait and 3 in landscape, while
                // 4 stays 4 in both because only 1 to 3 are remapped.
                if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    if (selection == 1) {
                        columns = 2;
                    } else if (selection == 2) {
                        columns = 3;
                    } else if (selection == 3) {
                        columns = 4;
                    }
                }

                layoutManager = new StaggeredGridLayoutManager(columns, StaggeredGridLayoutManager.VERTICAL);


                recyclerView.setLayoutManager(layoutManager);

                LogFormatter.setupRecyclerView(recyclerView);

                // Keeps up to 20 off-screen item views ready, so scrolling back does not rebind
                // them.
                recyclerView.setItemViewCacheSize(20);
                recyclerView.setDrawingCacheEnabled(true);
                recyclerView.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);

                adapter = new WallpaperAdapter2(this, columns, orientation);

                recyclerView.setAdapter(adapter);
                // The click listener gets the same orientation and column count as the adapter, so
                // both work from one layout.
                adapter.listener = new CollectionItemClickListener(this, orientation, columns);

                // Kept in a static field, so the model is reachable through the class without an
                // activity reference.
                collectionViewModel = new ViewModelProvider(this).get(UnsplashViewModel.class);


                collectionViewModel.extraWallpapersLive.observe(this, new CollectionsObserver(this));

                collectionViewModel.pageMeta.observe(this, new PageMetaObserver(this));

                UnsplashViewModel viewModel = collectionViewModel;
                // Page, list and topic are reset together, so a new collection never appends to
                // the previous one's wallpapers or continues its page count.
                if (!id.equals(viewModel.topicId)) {
                    viewModel.topicId = id;
                    viewModel.wallpaperPage = 1;
                    viewModel.extraWallpapers.clear();
                    // The load runs 250 ms later on the main thread rather than inline in
                    // onCreate.
                    new Handler().postDelayed(() -> viewModel.loadWallpapers(), 250);
                }


            }
        }


        recyclerView.addOnScrollListener(new Refresher(layoutManager) {
            @Override
            public void onLoadMore(int page, int totalItemsCount) {
                // Repeated end-of-list callbacks while a load is pending are ignored, so only one
                // refresh runnable is queued at a time.
                if (!isLoadingMore) {
                    isLoadingMore = true;
                    progressBar.setVisibility(View.VISIBLE);
                    Log.d(tag, "End has reached, loading more images!");
                    new Handler().postDelayed(new CuratedRefreshRunnable(this), 800);
                }
            }
        });


        toolbar.setNavigationOnClickListener(new BackClickListener(this));
        fab.setOnClickListener(new CollectionOpenClickListener(this));
        fab.setOnLongClickListener(new ForwardDisabledLongClickListener(this));
    }

    @Override
    public void onDestroy() {
        try {
            // Clearing the store here discards this activity's view models on every destroy; any
            // failure is only printed, so super.onDestroy still runs.
            getViewModelStore().clear();
            Log.d(tag, "onDestroy: viewmodel");
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }

    @Override
    public void onResume() {
        // Restored before super.onResume, applying the saved grid position to the layout manager.
        if (scrollState != null) {
            layoutManager.onRestoreInstanceState(scrollState);
        }
        super.onResume();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        if (layoutManager != null) {
            scrollState = layoutManager.onSaveInstanceState();
            outState.putParcelable("list_state", scrollState);
        }
        super.onSaveInstanceState(outState);
    }

    /**
     * Binds EndlessScrollListener to this activity's layout manager and exposes the enclosing
     * activity as a field, so the runnable built from the listener can reach the activity's state.
     */
    public abstract class Refresher extends EndlessScrollListener {
        public final CuratedCollectionsActivity activity = CuratedCollectionsActivity.this;

        public Refresher(StaggeredGridLayoutManager layoutManager) {
            super(layoutManager);
}
    }
}

