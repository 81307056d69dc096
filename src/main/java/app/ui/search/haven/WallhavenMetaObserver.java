/*
 * Reacts to page meta for HavenSearchFragment. A non-null meta is broadcast as a "Wallhaven"
 * PageMetaEvent, chooses between the grid and the relativeLayout empty-state view by its total
 * count, and hides both progress bars. A null meta shows the main progress bar.
 */
package app.ui.search.haven;

import androidx.lifecycle.Observer;
import org.greenrobot.eventbus.EventBus;

import android.view.View;


import com.caldanex.brirerio.models.events.PageMetaEvent;
import com.caldanex.brirerio.models.wallhaven.Meta;

public final class WallhavenMetaObserver implements Observer {
    private final HavenSearchFragment fragment;

    public WallhavenMetaObserver(HavenSearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Object obj) {
        a(obj);
    }

    public final void a(Object obj) {
        Meta meta = (Meta) obj;
        if (meta != null) {
            // Post Current Page Meta
            EventBus.getDefault().post(new PageMetaEvent("Wallhaven", meta.getCurrentPage(), meta.getLastPage()));
            // With a positive total, the views are swapped only while the grid is hidden; a total
            // of zero hides the grid and shows relativeLayout.
            if (meta.getTotal() > 0) {
                if (fragment.recyclerView.getVisibility() == View.INVISIBLE || fragment.recyclerView.getVisibility() == View.GONE) {
                    fragment.recyclerView.setVisibility(View.VISIBLE);
                    fragment.relativeLayout.setVisibility(View.GONE);
                }
            } else {
                fragment.recyclerView.setVisibility(View.GONE);
                fragment.relativeLayout.setVisibility(View.VISIBLE);
            }
            fragment.mainProgress.setVisibility(View.GONE);
            fragment.loadMoreProgress.setVisibility(View.GONE);
        } else {
            // Show Loading ProgressBar
            fragment.mainProgress.setVisibility(View.VISIBLE);
        }
    }
}
