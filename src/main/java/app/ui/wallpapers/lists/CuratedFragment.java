package app.ui.wallpapers.lists;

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

import c.b.i.o0;
import c.q.a0;

import com.caldanex.brirerio.R;
import com.caldanex.brirerio.models.events.FilterEvent;

import d.d.a.a.a.curated.CuratedAdapter;
import app.prefs.PreferenceStore;
import app.scroll.EndlessScrollListener;
import app.wallpaper.viewmodel.PreviewViewModel;

import shared.helpers.LogFormatter;

import org.greenrobot.eventbus.ThreadMode;

/**
 * "Latest" tab: previews from PreviewViewModel in a grid, paged on scroll. While attached it is
 * registered on the event bus for filter clicks.
 */
public class CuratedFragment extends c.n.b.m_2 {
    public CuratedAdapter adapter;
    public Context context;
    public GridLayoutManager layoutManager;
    public Parcelable listState;
    public boolean loadingMore = false;
    public RecyclerView recyclerView;
    public PreferenceStore preferences;
    public PreviewViewModel viewModel;
    public ProgressBar mainProgressBar;
    public ProgressBar progressBar;

    @Override
    public void P(Context context) {
        super.P(context);
        Log.d("WallsCuratedFragment", "onAttach: registered!!");
        // Paired with the unregister call in Y, so filter events stop reaching this fragment after
        // detach.
        o.b.a.c_2.b().j(this);
    }

    @Override
    public void S(Bundle savedInstanceState) {
        super.S(savedInstanceState);
    }

    @Override
    public View V(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_latest, container, false);
        return view;
    }

    @Override
    public void Y() {
        super.Y();
        Log.d("WallsCuratedFragment", "onDetach: unregistered!");
        o.b.a.c_2.b().l(this);
    }

    @Override
    public void j0(Bundle outState) {
        if (layoutManager != null) {
            // Stored under "list_state", the same key M reads back. i0 then reapplies it.
            outState.putParcelable("list_state", listState = layoutManager.C0());
        }
    }

    @Override
    public void i0() {
        super.i0();
        if (listState != null) {
            // listState comes either from the saved bundle or from the last j0 call, whichever
            // happened last.
            layoutManager.B0(listState);
        }
    }

    @Override
    public void M(Bundle savedInstanceState) {
        super.M(savedInstanceState);
        if (savedInstanceState != null) {
            listState = savedInstanceState.getParcelable("list_state");
        }
    }

    @Override
    @SuppressLint("CommitPrefEdits")
    public void m0(View rootView, Bundle savedInstanceState) {
        context = l();
        recyclerView = rootView.findViewById(R.id.latestRecyclerId);
        mainProgressBar = rootView.findViewById(R.id.mainProgressBarId);
        progressBar = rootView.findViewById(R.id.progressBarId);
        preferences = PreferenceStore.getInstance(context);

        if (l() != null)
            viewModel = new a0(l()).a(PreviewViewModel.class);

        // Set the Grid size according to user choice, also handle orientation
        int gridCount = LogFormatter.getInt(3, preferences, "Grid");
        // Landscape adds one column for stored values 1 to 3, so 3 becomes 4. Any other value is
        // used as stored.
        if (C().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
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
        LogFormatter.prepareRecycler(recyclerView);
        recyclerView.setItemViewCacheSize(20);
        recyclerView.setDrawingCacheEnabled(true);
        recyclerView.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        adapter = new CuratedAdapter(context);
        recyclerView.setAdapter(adapter);

        adapter.listener = new CuratedAdapterListener(this);

        // loadingMore keeps repeated end-of-list callbacks from stacking requests until
        // CuratedObserver resets it.
        recyclerView.h(new EndlessScrollListener(layoutManager) {
            @Override
            public void onLoadMore(int i, int i1) {
                if (!loadingMore) {
                    loadingMore = true;
                    progressBar.setVisibility(View.VISIBLE);
                    Log.d("WallsCuratedFragment", "End has reached, loading more images!");
                    // The fetch is deferred 800 ms while the bottom progress bar shows.
                    new Handler().postDelayed(new CuratedLoadMoreTask(CuratedFragment.this), 800);
                }
            }
        });

        // No fetch is started here past page 1. The list then arrives only through the observer
        // below.
        if (viewModel.page == 1) {
            Log.d(PreviewViewModel.TAG, "getMutableHomeWallpapers: init");
            viewModel.loadPreviews();
        }

        viewModel.previews
                .f(H(), new CuratedObserver(this));
    }

    @o.b.a.m_2(threadMode = ThreadMode.MAIN)
    public void onFilterClicked(FilterEvent event) {
        Log.d("WallsCuratedFragment", "onFilterClicked: " + event.getSimpleClassName());
        // Acts only on events from WallsFragment while tab 0 is selected. CuratedFragment is added
        // first there, so other tabs' clicks are ignored.
        if (event.getSimpleClassName().equals(WallsFragment.TAG) && WallsFragment.tabLayout.getSelectedTabPosition() == 0) {
            final View popupMenuView = event.getView();
            final o0 popupMenu = new o0(context, popupMenuView, Gravity.END, 0, R.style.PopupMenu);
            popupMenu.a().inflate(R.menu.hd_menu, popupMenu.b);
            int count = viewModel.perPage;
            // Marks the current perPage in the menu: 10 checks item 0, 12 item 1, 0 item 2. These
            // match the values CuratedMenuListener sets. Any other value leaves nothing checked.
            switch (count) {
                case 0:
                    popupMenu.b.getItem(2).setChecked(true);
                    break;
                case 10:
                    popupMenu.b.getItem(0).setChecked(true);
                    break;
                case 12:
                    popupMenu.b.getItem(1).setChecked(true);
                    break;
            }
            popupMenu.d = new CuratedMenuListener(this);
            popupMenu.b(); //showing popup menu
        }
    }

}
