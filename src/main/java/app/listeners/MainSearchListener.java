/*
 * Routes submitted search text to the main activity's static performSearch, passing the activity
 * given at construction.
 */
package app.listeners;

import com.caldanex.brirerio.views.activities.MainActivity;
import com.lapism.search.widget.MaterialSearchView;

/**
 * Runs the submitted query from the search bar. Typing alone does nothing.
 */
public class MainSearchListener implements MaterialSearchView.OnQueryTextListener {

    public final MainActivity activity;

    public MainSearchListener(MainActivity mainActivity) {
        activity = mainActivity;
    }

    @Override
    public boolean onQueryTextChange(CharSequence newText) {
        // Returning false marks the text change as not handled by this listener.
        return false;
}

    @Override
    public boolean onQueryTextSubmit(CharSequence query) {
        MainActivity.performSearch(activity, query.toString());
        // True reports the submit as handled.
        return true;
    }
}
