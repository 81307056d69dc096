/*
 * Shows favourite wallpapers in a staggered grid, or an empty layout when there are none, and
 * handles their selection and deletion. The FavoritesViewModel comes from the activity.
 * WallpapersObserver feeds the adapter from favoriteWallpapers, and WallpaperSelectionObserver
 * reacts to positionLiveData actions. WallpaperItemListener turns clicks into selection changes or
 * opens the pager. The scroll state is stored in the mediator under "list_state" in j0, read back
 * in n0 on recreation and reapplied in i0 on resume.
 */
package app.ui.favourites;

import androidx.fragment.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import androidx.lifecycle.ViewModelProvider;

import com.caldanex.brirerio.R;
import com.caldanex.brirerio.utils.constant.Constants;

import app.adapters.FavWallpaperAdapter;
import app.util.LogFormatter;
import app.prefs.PreferenceStore;
import app.prefs.touch.ScrollTracker;
import app.wallpaper.viewmodel.FavoritesViewModel;

public class FavWallpapersFragment extends Fragment {

    public static final String TAG = FavWallpapersFragment.class.getSimpleName();
    /**
     * Variable to save the state of the scroll of the RecyclerView
     */
    public Parcelable listState;

    public Context context;
    public RecyclerView recyclerView;
    public RecyclerView.LayoutManager layoutManager;
    public FavoritesViewModel viewModel;
    public PreferenceStore preferences;
    public RelativeLayout emptyLayout;
    public FavWallpaperAdapter adapter;
    public ScrollTracker helper;

    public FavWallpapersFragment() {
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_fav_wallpapers, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        m0(view, savedInstanceState);
    }

    public void m0(@NonNull View view, @Nullable Bundle savedInstanceState) {
        context = getContext();
        recyclerView = view.findViewById(R.id.favRecyclerId);
        emptyLayout = view.findViewById(R.id.relativeId);

        preferences = PreferenceStore.getInstance(context);

        // Scoped to the activity, so the same instance is returned to anything else that uses that
        // activity as owner.
        if (getActivity() != null)
            viewModel = new ViewModelProvider(getActivity())
                    .get(FavoritesViewModel.class);

        adapter = new FavWallpaperAdapter(context);
        // The tracker is attached below as an item touch listener, and WallpaperItemListener
        // activates it with the long-pressed index.
        helper = new ScrollTracker(getContext(), adapter, null);
        adapter.listener = new WallpaperItemListener(this);

        // number of grids
        int grid = Constants.getSpanCount(getResources().getConfiguration().orientation,
                preferences.getInt("StagGrid", 2));

        layoutManager = new StaggeredGridLayoutManager(
                grid, StaggeredGridLayoutManager.VERTICAL);

        recyclerView.setLayoutManager(layoutManager);
        LogFormatter.setupRecyclerView(recyclerView);
        recyclerView.setAdapter(adapter);
        recyclerView.addOnItemTouchListener(helper);
        recyclerView.setDrawingCacheEnabled(true);
        recyclerView.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);

        /* add observers to favorites wallpaper list */
        viewModel.favoriteWallpapers()
                .observe(getViewLifecycleOwner(), new WallpapersObserver(this));

        /* observe selection actions: select all, delete and clear */
        viewModel.positionLiveData.observe(getViewLifecycleOwner(), new WallpaperSelectionObserver(this));
    }

    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        n0(savedInstanceState);
    }

    /**
     * Restores only on recreation; the Parcelable waits in listState until i0 applies it.
     */
    public void n0(@Nullable Bundle savedInstanceState) {
        /* restore previous list state */
        if (savedInstanceState != null)
            listState = (Parcelable) viewModel.mediator.get("list_state");
        super.onViewStateRestored(savedInstanceState);
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        j0(outState);
    }

    /**
     * Stores the layout manager's snapshot in the mediator so it outlives this fragment instance;
     * this is skipped when no layout manager exists yet.
     */
    public void j0(@NonNull Bundle outState) {
        /* save list state */
        if (layoutManager != null) {
            listState = layoutManager.onSaveInstanceState();
            viewModel.mediator.set("list_state", listState);
        }
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onResume() {
        i0();
    }

    /**
     * Reapplies the saved scroll state on every resume while listState is set, not only right
     * after recreation.
     */
    public void i0() {
        if (listState != null)
            layoutManager.onRestoreInstanceState(listState);
        super.onResume();
    }

}
