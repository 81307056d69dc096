package app.listeners;

import androidx.fragment.app.Fragment;

import com.caldanex.brirerio.models.events.FilterEvent;
import com.caldanex.brirerio.views.activities.MainActivity;
import com.lapism.search.widget.MaterialSearchView;

import org.greenrobot.eventbus.EventBus;

import ui.search.SearchFragment;

public final class ActivityHolder
implements MaterialSearchView.OnMicClickListener {
    public final MainActivity activity;

    public ActivityHolder(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    /**
     * The filter icon asks the page on screen, or the search tab shown, to open its filter menu,
     * anchored to the search bar.
     */
    @Override
    public final void onMicClick() {
        Fragment page = activity.isSearching
                ? SearchFragment.pagerAdapter.getItem(SearchFragment.viewPager.getCurrentItem())
                : activity.currentFragment;
        EventBus.getDefault().post(new FilterEvent(page.getClass().getSimpleName(), activity.searchView));
}
}
