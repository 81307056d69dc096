/*
 * A single shared instance forwards each page-metadata update to the default EventBus as a
 * PageMetaEvent tagged Curated, carrying the current and last page numbers.
 */
package app.curated;

import androidx.lifecycle.Observer;

import com.caldanex.brirerio.models.events.PageMetaEvent;
import com.caldanex.brirerio.models.unsplash.PageMeta;

import org.greenrobot.eventbus.EventBus;

public final class PageMetaObserver implements Observer {
    public static final PageMetaObserver INSTANCE = new PageMetaObserver();

    @Override
    public final void onChanged(Object obj) {
        PageMeta meta = (PageMeta) obj;
        EventBus.getDefault().post(new PageMetaEvent("Curated", meta.getCurrentPage(), meta.getLastPage()));
    }
}
