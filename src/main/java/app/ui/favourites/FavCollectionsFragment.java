/*
 * Shows the user's favourite collections in a grid and swaps to an empty layout when there are
 * none. The fragment builds its own FavoritesViewModel and subscribes CollectionsObserver to the
 * repository's collection list for the lifetime of its view. Adapter clicks go to
 * CollectionsAdapterListener. The context, view model, recycler, adapter and empty layout are
 * public so these helper classes can drive them.
 */
package app.ui.favourites;

import androidx.fragment.app.Fragment;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.lifecycle.ViewModelProvider;

import com.caldanex.brirerio.R;

import app.adapters.CollectionAdapter;
import app.util.LogFormatter;
import app.wallpaper.viewmodel.FavoritesViewModel;

public class FavCollectionsFragment extends Fragment {

    public static final String TAG = FavCollectionsFragment.class.getSimpleName();

    public Context context;
    public FavoritesViewModel viewModel;

    public RecyclerView recyclerView;
    public CollectionAdapter adapter;
    public RelativeLayout emptyLayout;

    public FavCollectionsFragment() {
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_fav_collections, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        m0(view, savedInstanceState);
    }

    public void m0(@NonNull View view, @Nullable Bundle savedInstanceState) {
        context = getContext();
        recyclerView = view.findViewById(R.id.favRecyclerId);
        emptyLayout = view.findViewById(R.id.relativeId);

        // Scoped to this fragment, not the activity, so it is a separate instance from the
        // activity-scoped view model that FavWallpapersFragment uses.
        viewModel = new ViewModelProvider(this).get(FavoritesViewModel.class);

        // Uses one column in portrait and two in any other orientation, so landscape gives a
        // 2-span grid.
        final int grid = getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT ? 1 : 2;
        final GridLayoutManager layoutManager = new GridLayoutManager(context, grid);
        adapter = new CollectionAdapter(context);
        recyclerView.setLayoutManager(layoutManager);
        LogFormatter.setupRecyclerView(recyclerView);
        recyclerView.setAdapter(adapter);
        recyclerView.setDrawingCacheEnabled(true);
        recyclerView.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        // Tells the RecyclerView that adapter changes do not alter its own size, so it can skip
        // re-measuring on updates.
        recyclerView.setHasFixedSize(true);
        adapter.listener = new CollectionsAdapterListener(this);

        /* observe the favourite collections */
        viewModel.collectionRepository.getAllCollections()
                .observe(getViewLifecycleOwner(), new CollectionsObserver(this));
    }

    @Override
    public void onDestroy() {
        W();
    }

    /**
     * Clears the context and view model references before the framework's destroy handling runs.
     */
    public void W() {
        context = null;
        viewModel = null;
        super.onDestroy();
    }
}
