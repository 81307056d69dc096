/*
 * Applies a sort order chosen from the specials popup menu to the shared view model and shows the
 * loading view; SpecialsListObserver hides that view again when a list arrives.
 */
package app.ui.listeners;

import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.PopupMenu;

import com.caldanex.brirerio.R;
import com.caldanex.brirerio.views.activities.navigation_drawer.SpecialsActivity;

public final class SortMenuItemClickListener implements PopupMenu.OnMenuItemClickListener {
    public final SpecialsActivity activity;

    public SortMenuItemClickListener(SpecialsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        SpecialsActivity activity = this.activity;
        // The oldest menu item maps to the "Random" order. Unknown ids leave the order unchanged
        // but still show the loading view.
        switch (item.getItemId()) {
            case R.id.latestId:
                SpecialsActivity.viewModel.setSortOrder("Latest");
                break;
            case R.id.popularId:
                SpecialsActivity.viewModel.setSortOrder("Popular");
                break;
            case R.id.oldestId:
                SpecialsActivity.viewModel.setSortOrder("Random");
                break;
        }
        activity.loadingView.setVisibility(View.VISIBLE);
        // Returns false, reporting the click as not consumed.
        return false;
    }
}
