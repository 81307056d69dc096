/*
 * Works out which page the click belongs to from the main activity's state and posts a PageEvent
 * naming it on the default EventBus for its subscribers.
 */
package app.listeners;

import android.view.View;

import com.caldanex.brirerio.R;
import com.caldanex.brirerio.models.events.PageEvent;
import com.caldanex.brirerio.views.activities.MainActivity;

import org.greenrobot.eventbus.EventBus;

public final class PageEventClickListener implements View.OnClickListener {

    public final MainActivity activity;

    public PageEventClickListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void onClick(View view) {
        MainActivity activity = this.activity;
        EventBus eventBus = EventBus.getDefault();
        String page = "Wallhaven";
        // Outside search, the selected navigation item picks the page: home gives "HomeFragment",
        // albums gives "Curated", and any other item gives null.
        if (!activity.isSearching) {
            int selectedId = activity.selectedNavId;
            if (selectedId == R.id.homeId) {
                page = "HomeFragment";
            } else if (selectedId == R.id.albumsId) {
                page = "Curated";
            } else {
                page = null;
            }
        } else {
            // While searching, the current tab name is passed on when it is one of the three known
            // tabs, otherwise null.
            switch (activity.currentTab) {
                case "Wallhaven":
                    page = "Wallhaven";
                    break;
                case "Collections":
                    page = "Collections";
                    break;
                case "Unsplash":
                    page = "Unsplash";
                    break;
                default:
                    page = null;
                    break;
            }
        }
        // Subscribers must accept a null page, which any unmatched item or tab produces.
        eventBus.post(new PageEvent(-1, true, page));
    }
}
