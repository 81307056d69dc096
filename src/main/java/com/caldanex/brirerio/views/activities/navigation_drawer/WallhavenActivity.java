/*
 * Shows a paged staggered grid of wallpapers from WallhavenViewModel, with the column count from
 * the "StagGrid" preference plus one in landscape. Scrolling to the end loads the next page
 * through a delayed RefreshWallhavenRunnable, unless a load is pending or metaLive shows the last
 * page. Filters arrive as HavenFilters events on the default EventBus, which receives this
 * activity only between onStart and onStop. A new filters object resets the list to page 1. The
 * toolbar menu switches between latest and favourites (favourites need a stored username) or opens
 * the filter sheet.
 */
package com.caldanex.brirerio.views.activities.navigation_drawer;

import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.caldanex.brirerio.R;
import app.adapters.WallpaperStaggeredAdapter;
import com.caldanex.brirerio.models.haven.HavenFilters;
import app.prefs.PreferenceStore;
import app.scroll.EndlessScrollListener;
import app.wallpaper.viewmodel.WallhavenViewModel;
import app.ui.listeners.DialogDismissClickListener;
import app.ui.listeners.NoOpWallhavenClickListener;
import app.ui.listeners.OpenCredentialsDialogListener;
import app.ui.listeners.RefreshWallhavenRunnable;
import app.ui.listeners.WallhavenGotoPageLongClickListener;
import app.ui.listeners.WallhavenItemClickListener;
import app.ui.listeners.WallhavenListObserver;
import app.ui.listeners.ScrollToTopClickListener;
import app.ui.listeners.WallhavenPageObserver;
import ui.search.haven.HavenBottomSheetFragment;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.google.android.material.snackbar.Snackbar;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import app.util.LogFormatter;

public class WallhavenActivity extends AppCompatActivity {

    public static final String simpleName = WallhavenActivity.class.getSimpleName();
    /**
     * Static and reassigned by every onCreate, so it refers to the view model of the most recently
     * created instance.
     */
    public static WallhavenViewModel havenViewModel;
    public RecyclerView recyclerView;
    public ProgressBar progressBar, loadingIndicator;
    public StaggeredGridLayoutManager staggeredLayoutManager;
    /**
     * Scroll state captured in onSaveInstanceState and applied again in onResume.
     */
    public Parcelable listState;
    public WallpaperStaggeredAdapter wallpaperAdapter;
    public PreferenceStore preferences;
    /**
     * Starts true, so onLoadMore does nothing until the flag is cleared.
     */
    public boolean loading = true;
    public TextView titleText, descriptionText;
    public RelativeLayout emptyLayout;
    public View wallpapersLayout, errorLayout;
    public ExtendedFloatingActionButton pageFab;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wallhaven);
        recyclerView = findViewById(R.id.latestRecyclerId);
        loadingIndicator = findViewById(R.id.mainProgressBarId);
        progressBar = findViewById(R.id.progressBarId);

        preferences = PreferenceStore.getInstance(WallhavenActivity.this);

        emptyLayout = findViewById(R.id.relativeId);
        wallpapersLayout = findViewById(R.id.wallpapersLayoutId);
        errorLayout = findViewById(R.id.errorLayoutId);
        titleText = findViewById(R.id.tv_topic);
        descriptionText = findViewById(R.id.tv_desc);

        MaterialToolbar toolbar = findViewById(R.id.mt_haven);
        pageFab = findViewById(R.id.fab_page);
        havenViewModel = new ViewModelProvider(this).get(WallhavenViewModel.class);

        setSupportActionBar(toolbar);

        // 2 is passed with the "StagGrid" key, the same default SettingsActivity uses for that
        // key.
        int config = LogFormatter.getInt(2, preferences, "StagGrid");

        int orientation = getResources().getConfiguration().orientation;

        // One more column in landscape
        if (orientation ==
                Configuration.ORIENTATION_LANDSCAPE) {

            // Example: a stored 3 gives 4 columns in landscape. Values outside 1 to 3 stay as they
            // are.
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

        staggeredLayoutManager = new StaggeredGridLayoutManager(config, StaggeredGridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(staggeredLayoutManager);

        LogFormatter.setupRecyclerView(recyclerView);

        // Keeps up to 20 off-screen item views ready for reuse without binding them again.
        recyclerView.setItemViewCacheSize(20);
        recyclerView.setDrawingCacheEnabled(true);
        recyclerView.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);

        // The adapter and the click listener get the adjusted column count and the orientation,
        // the same values the layout manager was built with.
        wallpaperAdapter = new WallpaperStaggeredAdapter(this, config, orientation);
        recyclerView.setAdapter(wallpaperAdapter);

        wallpaperAdapter.listener = new WallhavenItemClickListener(this, orientation, config);

        recyclerView.addOnScrollListener(new RefreshCallback(staggeredLayoutManager) {
            @Override
            public void onLoadMore(int page, int totalItemsCount) {
                // While a page is loading nothing happens.
                if (WallhavenActivity.this.loading) {
                    return;
                }
                // Meta present and already on its last page shows the end message instead of
                // fetching.
                if (havenViewModel.metaLive.getValue() != null && havenViewModel.metaLive.getValue().getLastPage() == havenViewModel.metaLive.getValue().getCurrentPage()) {
                    showSnackbar("End has reached, No more data to load!");
                } else {
                    // The flag is set before posting, so scroll callbacks during the 800 ms delay
                    // return early instead of queueing more loads. Example: with lastPage 5, a
                    // currentPage of 4 reaches this branch, while 5 took the snackbar branch.
                    WallhavenActivity.this.loading = true;
                    progressBar.setVisibility(View.VISIBLE);
                    Log.d(simpleName, "End has reached, loading more images!");
                    // Here this is the RefreshCallback, whose activity field leads back to this
                    // activity.
                    new Handler().postDelayed(new RefreshWallhavenRunnable(this), 800);
                }
            }
        });

        // Only the first load starts here. Later pages come from onLoadMore.
        if (havenViewModel.page == 1) {
            Log.d(WallhavenViewModel.TAG, "getMutableHavenWallpapers: init page 1");
            havenViewModel.loadWallpapers();
        }

        havenViewModel.wallpapersLive.observe(this, new WallhavenListObserver(this));

        // metaLive also feeds the last-page check in onLoadMore.
        havenViewModel.metaLive.observe(this, new WallhavenPageObserver(this));

        pageFab.setOnClickListener(new ScrollToTopClickListener(this));

        pageFab.setOnLongClickListener(new WallhavenGotoPageLongClickListener(this));

    }

    // Reloads from the first page when other filters arrive
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(HavenFilters filters) {
        // This is a reference comparison. A new HavenFilters instance reloads even if its values
        // equal the current ones, while posting the same instance again is ignored. The page is
        // reset before scheduleLoad so the load starts from page 1.
        if (havenViewModel.filters != filters) {
            havenViewModel.filters = filters;
            havenViewModel.setPage(1);
            havenViewModel.scheduleLoad();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.haven_home_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
            case R.id.latestId:
                havenViewModel.setLatest(true);
                return true;
            case R.id.favId:
                // A null prefs is treated as no username, and a name of only spaces counts as
                // empty after trim.
                String username = preferences.prefs != null ? preferences.prefs.getString("haven_username", "") : "";
                if (TextUtils.isEmpty(username.trim())) {
                    // Without a username, the list is not switched. The dialog offers the
                    // credentials screen or dismissal.
                    MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(WallhavenActivity.this, R.style.MaterialAlertDialogTheme)
                            .setIcon(getResources().getDrawable(R.drawable.ic_wallhaven_logo_dark, null))
                            .setTitle(getString(R.string.username_reqiored))
                            .setMessage(getString(R.string.username_requird_message))
                            .setCancelable(true)
                            .setPositiveButton("Enter username", new OpenCredentialsDialogListener(this))
                            .setNegativeButton(getString(R.string.cancel), DialogDismissClickListener.instance);
                    AlertDialog dialog = builder.create();
                    dialog.show();
                } else {
                    // false selects the favourites list here; the latestId case passes true.
                    havenViewModel.setLatest(false);
                }
                return true;

            case R.id.filterId:
                // The current filters go to the sheet as a parcelable argument under the "Filters"
                // key.
                HavenFilters filters = havenViewModel.filters;
                HavenBottomSheetFragment sheet = new HavenBottomSheetFragment();
                Bundle bundle = new Bundle();
                bundle.putParcelable("Filters", filters);
                sheet.setArguments(bundle);
                sheet.show(getSupportFragmentManager(), HavenBottomSheetFragment.TAG);
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Shows a long snackbar on the window's root view. Its close action has a no-op listener
     * because a Snackbar dismisses itself when its action is tapped.
     */
    public final void showSnackbar(String msg) {
        Snackbar snackbar = Snackbar.make(getWindow().getDecorView().getRootView(), msg, Snackbar.LENGTH_LONG);
        snackbar.setAction(getString(R.string.close), NoOpWallhavenClickListener.instance);
        snackbar.show();

    }

    @Override
    public void onStart() {
        super.onStart();
        Log.d(simpleName, "onAttach: registered!!");
        // Paired with the unregister in onStop. EventBus throws if the same subscriber registers
        // twice, so the two calls must stay in matching lifecycle steps.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        Log.d(simpleName, "onDetach: unregistered!");
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onResume() {
        // Applied before super.onResume, from the state this instance saved.
        if (listState != null) {
            staggeredLayoutManager.onRestoreInstanceState(listState);
        }
        super.onResume();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        if (staggeredLayoutManager != null) {
            listState = staggeredLayoutManager.onSaveInstanceState();
            outState.putParcelable("list_state", listState);
        }

        super.onSaveInstanceState(outState);
    }

    @Override
    public void onDestroy() {
        try {
            // Clears every view model in this activity's store before super.onDestroy, also when
            // the activity is recreated after a configuration change. The recreated activity
            // therefore does not get this one's WallhavenViewModel back. Any exception is printed
            // and destruction continues.
            getViewModelStore().clear();
            Log.d(simpleName, "onDestroy: viewmodel");
        } catch (Exception e) {
            e.printStackTrace();
        }

        super.onDestroy();
    }

    /**
     * An inner, non-static class, so each instance holds the enclosing activity. Its activity
     * field exposes that activity to code that has only the callback. onLoadMore is left to the
     * anonymous subclass in onCreate.
     */
    public abstract class RefreshCallback extends EndlessScrollListener {
        public final WallhavenActivity activity = WallhavenActivity.this;

        public RefreshCallback(StaggeredGridLayoutManager layoutManager) {
            super(layoutManager);
}
    }
}

