/*
 * Applies a popup choice to the curated view model's perPage and shows the loading state until
 * CuratedObserver receives the next list.
 */
package app.ui.wallpapers.lists;

import androidx.appcompat.widget.PopupMenu;

import android.view.MenuItem;
import android.view.View;


import com.caldanex.brirerio.R;

public class CuratedMenuListener implements PopupMenu.OnMenuItemClickListener {

    public final CuratedFragment fragment;

    public CuratedMenuListener(CuratedFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onMenuItemClick(MenuItem menuItem) {
        // recentsId sets 10, popularId sets 12 and randomId sets 0; these are the values
        // onFilterClicked later reads back to mark an entry.
        switch (menuItem.getItemId()) {
            case R.id.recentsId:
                fragment.viewModel.setPerPage(10);
                break;
            case R.id.popularId:
                fragment.viewModel.setPerPage(12);
                break;
            case R.id.randomId:
                fragment.viewModel.setPerPage(0);
                break;
        }
        // Hides the grid and shows the main spinner. CuratedObserver reverses this when an
        // emission finds the grid INVISIBLE.
        fragment.recyclerView.setVisibility(View.INVISIBLE);
        fragment.mainProgressBar.setVisibility(View.VISIBLE);
        // Returning false reports the click as not consumed to PopupMenu.
        return false;
    }
}
