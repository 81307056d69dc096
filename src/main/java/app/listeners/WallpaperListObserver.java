package app.listeners;

import app.adapters.SearchQueryAdapter;

import com.caldanex.brirerio.views.activities.MainActivity;

import java.util.List;

public final class WallpaperListObserver implements c.q.r {

    public final MainActivity activity;

    public WallpaperListObserver(MainActivity mainActivity) {
        activity = mainActivity;
    }

    @Override
    public final void a(Object obj) {
        MainActivity activity = this.activity;
        List list = (List) obj;
        // Null or empty lists are ignored, so the adapter keeps showing its previous items.
        if (list != null && list.size() > 0) {
            String tag = MainActivity.TAG;
            d.b.b.a.a.K(list, d.b.b.a.a.u("subscribeUi: "), tag);
            SearchQueryAdapter adapter = activity.searchQueryAdapter;
            // Items are replaced as a whole rather than appended, which matches the whole-set
            // notification below.
            adapter.items.clear();
            adapter.items.addAll(list);
            // Notify the adapter's observers that the whole data set changed
            adapter.a_4.b();
        }
    }
}
