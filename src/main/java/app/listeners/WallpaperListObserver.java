/*
 * LiveData observer that copies each non-empty list it receives into the main activity's search
 * suggestion adapter and refreshes it. onChanged delegates to a, which does the cast and the copy.
 */
package app.listeners;

import app.adapters.SearchQueryAdapter;

import com.caldanex.brirerio.views.activities.MainActivity;

import java.util.List;

import androidx.lifecycle.Observer;

import app.util.LogFormatter;

public final class WallpaperListObserver implements Observer {

    public final MainActivity activity;

    public WallpaperListObserver(MainActivity mainActivity) {
        activity = mainActivity;
    }

    @Override
    public void onChanged(Object obj) {
        a(obj);
    }

    public final void a(Object obj) {
        MainActivity activity = this.activity;
        List list = (List) obj;
        // Null or empty lists are skipped, so the suggestions already shown stay in place.
        if (list != null && list.size() > 0) {
            String tag = MainActivity.TAG;
            LogFormatter.logSize(list, LogFormatter.builderFor("subscribeUi: "), tag);
            SearchQueryAdapter adapter = activity.searchSuggestionAdapter;
            // Clear then addAll replaces the contents: 3 new entries after 5 old ones leave 3.
            adapter.queries.clear();
            adapter.queries.addAll(list);
            // Notify the adapter's observers that the whole data set changed
            adapter.notifyDataSetChanged();
        }
    }
}
