/*
 * Reacts to collections page meta from SearchViewModel. A non-null meta is broadcast as a
 * "Collections" PageMetaEvent, chooses between the grid and the empty-state container by its total
 * item count, and hides both progress bars. A null meta shows the main progress bar instead.
 */
package app.ui.search.haven;

import androidx.lifecycle.Observer;
import org.greenrobot.eventbus.EventBus;

import android.view.View;


import com.caldanex.brirerio.models.events.PageMetaEvent;
import com.caldanex.brirerio.models.unsplash.PageMeta;

public final class CollectionsMetaObserver implements Observer {

    private final CollectionsFragment fragment;

    public CollectionsMetaObserver(CollectionsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Object obj) {
        a(obj);
    }

    public final void a(Object obj) {
        PageMeta pageMeta = (PageMeta) obj;
        if (pageMeta != null) {
            // Post Current Page Meta
            EventBus.getDefault().post(new PageMetaEvent("Collections", pageMeta.getCurrentPage(), pageMeta.getLastPage()));
            // With items, the views are swapped only while the grid is hidden, which also hides
            // the container. Zero total items hide the grid and show the container.
            if (pageMeta.getTotalItems() > 0) {
                if (fragment.recyclerView.getVisibility() == View.INVISIBLE || fragment.recyclerView.getVisibility() == View.GONE) {
                    fragment.recyclerView.setVisibility(View.VISIBLE);
                    fragment.container.setVisibility(View.GONE);
                }
            } else {
                fragment.recyclerView.setVisibility(View.GONE);
                fragment.container.setVisibility(View.VISIBLE);
            }
            // Hide Both Loading ProgressBar
            fragment.mainProgressBar.setVisibility(View.GONE);
            fragment.bottomProgressBar.setVisibility(View.GONE);
        } else {
            // Show Loading ProgressBar
            fragment.mainProgressBar.setVisibility(View.VISIBLE);
        }
    }
}
