/*
 * Handles a choice from the sort popup. It stores the chosen order in the view model's sortOrder,
 * reloads the selected topic from page 1 and shows the main spinner.
 */
package app.ui.home;

import androidx.appcompat.widget.PopupMenu;

import android.view.MenuItem;
import android.view.View;


import com.caldanex.brirerio.R;

import java.util.Objects;

public final class OrderMenuListener implements PopupMenu.OnMenuItemClickListener {
    public final HomeFragment fragment;

    public OrderMenuListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        HomeFragment home = this.fragment;
        Objects.requireNonNull(home);
        int itemId = item.getItemId();
        // An unknown item id leaves sortOrder unchanged, but the topic is still reloaded below.
        if (itemId != R.id.latestId) {
            if (itemId != R.id.oldestId) {
                if (itemId == R.id.popularId && !home.viewModel.sortOrder.equals("popular")) {
                    home.viewModel.sortOrder = "popular";
                }
            } else if (!home.viewModel.sortOrder.equals("oldest")) {
                home.viewModel.sortOrder = "oldest";
            }
        } else if (!home.viewModel.sortOrder.equals("latest")) {
            home.viewModel.sortOrder = "latest";
        }

        // The reload happens even when the same order is picked again.
        home.viewModel.setTopic(home.getSelectedTopic(), 1);
        home.mainProgressBar.setVisibility(View.VISIBLE);
        // Returning false reports the click as not consumed.
        return false;
    }
}
