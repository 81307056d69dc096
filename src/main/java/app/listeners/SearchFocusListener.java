/*
 * Updates the main search bar each time its focus changes. Icon mode, hint or query text, and
 * bottom navigation visibility follow from the new focus state and from whether search results are
 * shown. The focus state then goes to updateFabVisibility.
 */
package app.listeners;

import android.util.Log;
import android.view.View;

import com.caldanex.brirerio.views.activities.MainActivity;
import com.lapism.search.widget.MaterialSearchView;

import app.util.LogFormatter;

public final class SearchFocusListener implements MaterialSearchView.OnFocusChangeListener {

    public final MainActivity activity;

    public SearchFocusListener(MainActivity mainActivity) {
        activity = mainActivity;
    }

    @Override
    public void onFocusChange(boolean z) {
        a(z);
    }

    public final void a(boolean z) {
        MainActivity activity = this.activity;
        String tag = MainActivity.TAG;
        Log.d(tag, "initMaterialSearchView: hasFocus = " + z);
        Log.d(tag, "initMaterialSearchView: isSearch = " + activity.isSearching);
        MaterialSearchView searchView = activity.searchView;
        if (!activity.isSearching) {
            if (!z) {
                searchView.setNavigationIconSupport(1);
                searchView.setTextHint(activity.appTitle);
                activity.bottomNavigation.setVisibility(View.VISIBLE);
            } else {
                searchView.setNavigationIconSupport(2);
                searchView.setTextHint("Search wallpapers here");
                // INVISIBLE hides the bar but keeps its layout space, unlike GONE.
                activity.bottomNavigation.setVisibility(View.INVISIBLE);
            }
        } else {
            // With results on screen the icon stays in mode 2 either way; when unfocused the hint
            // names the current query, and when focused the field is refilled with it.
            searchView.setNavigationIconSupport(2);
            if (!z) {
                searchView.setTextHint(LogFormatter.builderFor("Showing results of - ").append(MainActivity.searchQuery).toString());
                activity.bottomNavigation.setVisibility(View.VISIBLE);
            } else {
                // Put the current query back into the search field
                searchView.setTextQuery(MainActivity.searchQuery, false);
                activity.bottomNavigation.setVisibility(View.INVISIBLE);
            }
        }
        activity.updateFabVisibility(z);
    }
}
