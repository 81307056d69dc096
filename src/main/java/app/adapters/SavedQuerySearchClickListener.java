/*
 * Click handler for one row of the search suggestion list: it looks up the row's query by the
 * row's current adapter position and starts a search in the main activity, which it reaches
 * through the adapter's listener.
 */
package app.adapters;

import android.view.View;

import app.listeners.MainActivityWallpaperAdapterListener;
import com.caldanex.brirerio.views.activities.MainActivity;

/**
 * Runs a search for the suggestion that was clicked.
 */
public final class SavedQuerySearchClickListener implements View.OnClickListener {
    public final SearchQueryAdapter.SearchQueryViewHolder holder;

    public SavedQuerySearchClickListener(SearchQueryAdapter.SearchQueryViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        SearchQueryAdapter.SearchQueryListener mListener = holder.adapter.listener;
        // The query comes from mainActivity.searchSuggestionAdapter, not holder.adapter, so both
        // must hold the same list.
        int position = holder.getAdapterPosition();
        // getAdapterPosition is negative (NO_POSITION) while the row is detached or its position
        // is pending, so the click is dropped instead of indexing the list with it.
        if (position < 0) {
            return;
        }
        MainActivityWallpaperAdapterListener mainAdapterListener = (MainActivityWallpaperAdapterListener) mListener;
        MainActivity mainActivity = mainAdapterListener.activity;
        SearchQueryAdapter queryAdapter = mainActivity.searchSuggestionAdapter;
        String query = queryAdapter.queries.get(position);
        MainActivity.performSearch(mainActivity, query);
    }
}
