/*
 * Handles the sort popup opened by UnsplashFragment. A "relevant" or "latest" choice is written to
 * the shared SearchViewModel, then the popup closes. The grid stays hidden behind the main
 * progress bar until UnsplashMetaObserver shows results.
 */
package app.ui.search.haven;

import androidx.appcompat.widget.PopupMenu;

import android.view.MenuItem;
import android.view.View;


import com.caldanex.brirerio.R;

public final class OrderByMenuListener implements PopupMenu.OnMenuItemClickListener {
    private final UnsplashFragment fragment;
    private final PopupMenu popup;

    public OrderByMenuListener(UnsplashFragment fragment, PopupMenu popup) {
        this.fragment = fragment;
        this.popup = popup;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        int id = item.getItemId();
        // An item with any other id leaves the sort order unchanged but still hides the grid
        // below.
        switch (id) {
            case R.id.relevantId:
                fragment.viewModel.setSortOrder("relevant");
                break;
            case R.id.latestId:
                fragment.viewModel.setSortOrder("latest");
                break;
        }
        popup.dismiss();
        // Hide RecyclerView and Display Loading Progress Bar
        fragment.recyclerView.setVisibility(View.INVISIBLE);
        // Show Loading Progress Bar
        fragment.mainProgressBar.setVisibility(View.VISIBLE);
        // Returns false, so the click is reported as unhandled even though the popup is already
        // dismissed.
        return false;
    }
}
