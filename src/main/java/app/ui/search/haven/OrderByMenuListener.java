package app.ui.search.haven;

import android.view.MenuItem;
import android.view.View;

import c.b.i.o0;

import com.caldanex.brirerio.R;

public final class OrderByMenuListener implements o0.c_2 {
    private final UnsplashFragment fragment;
    private final o0 popup;

    public OrderByMenuListener(UnsplashFragment fragment, o0 popup) {
        this.fragment = fragment;
        this.popup = popup;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            // These strings must match the case labels UnsplashFragment.onFilterClicked uses to
            // check the current item.
            case R.id.relevantId:
                fragment.viewModel.setSortOrder("relevant");
                break;
            case R.id.latestId:
                fragment.viewModel.setSortOrder("latest");
                break;
        }
        // Runs for any item, even an unknown id. The list becomes INVISIBLE so that
        // UnsplashMetaObserver shows it again once results arrive.
        popup.c.a();
        // Hide RecyclerView and Display Loading Progress Bar
        fragment.recyclerView.setVisibility(View.INVISIBLE);
        // Show Loading Progress Bar
        fragment.mainProgressBar.setVisibility(View.VISIBLE);
        return false;
    }
}
