/*
 * Runnable created with the activity's Refresher; when run, it asks the static specials view model
 * to fetch a page.
 */
package app.ui.listeners;

import com.caldanex.brirerio.views.activities.navigation_drawer.SpecialsActivity;

public final class SpecialsRefreshRunnable implements Runnable {
    public final SpecialsActivity.Refresher outer;

    public SpecialsRefreshRunnable(SpecialsActivity.Refresher outer) {
        this.outer = outer;
    }

    @Override
    public final void run() {
        SpecialsActivity.viewModel.fetchPage();
    }
}
