package app.listeners;

import androidx.core.view.GravityCompat;

import com.caldanex.brirerio.views.activities.MainActivity;
import com.lapism.search.widget.MaterialSearchView;

public final class ActivityWrapper
implements MaterialSearchView.OnNavigationClickListener {
    public final MainActivity activity;

    public ActivityWrapper(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    /**
     * The arrow shown while searching leaves the results. The menu icon opens the drawer.
     */
    @Override
    public final void onNavigationClick() {
        if (activity.isSearching) {
            activity.onBackPressed();
        } else {
            MainActivity.drawerLayout.openDrawer(GravityCompat.START);
}
    }
}
