/*
 * Opens the sort-order popup for the specials list, anchored to the activity's anchor view, with
 * the current order already checked; choosing an item is handled by SortMenuItemClickListener.
 */
package app.ui.listeners;

import android.view.View;

import androidx.appcompat.widget.PopupMenu;

import com.caldanex.brirerio.R;
import com.caldanex.brirerio.views.activities.navigation_drawer.SpecialsActivity;

public final class OrderByMenuClickListener implements View.OnClickListener {
    public final SpecialsActivity activity;

    public OrderByMenuClickListener(SpecialsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        SpecialsActivity activity = this.activity;
        PopupMenu popupMenu = new PopupMenu(activity, activity.anchorView, 8388613, 0, R.style.PopupMenu);

        popupMenu.getMenuInflater().inflate(R.menu.order_by_menu, popupMenu.getMenu());

        // The order comes from the static view model and must not be null, because a switch on a
        // null string throws NullPointerException. Item positions follow the menu resource: Latest
        // is 0, Popular is 1 and Random is 2; any other value leaves no item checked.
        String sortOrder = SpecialsActivity.viewModel.sortOrder;
        switch (sortOrder) {
            case "Latest":
                popupMenu.getMenu().getItem(0).setChecked(true);
                break;
            case "Random":
                popupMenu.getMenu().getItem(2).setChecked(true);
                break;
            case "Popular":
                popupMenu.getMenu().getItem(1).setChecked(true);
                break;
        }

        popupMenu.setOnMenuItemClickListener(new SortMenuItemClickListener(activity));
        popupMenu.show();
    }
}
