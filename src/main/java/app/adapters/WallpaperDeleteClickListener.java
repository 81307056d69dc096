/*
 * Deletes the saved search query of a tapped suggestion row by handing a SearchQueryDeleteTask to
 * the Room database's executor, which keeps the database work off the main thread.
 */
package app.adapters;

import android.view.View;

import app.database.repository.SearchQueryDeleteTask;
import app.database.repository.SearchQueryRepository;
import app.listeners.MainActivityWallpaperAdapterListener;
import com.caldanex.brirerio.database.BrirerioRoomDatabase;

import java.util.Objects;

public final class WallpaperDeleteClickListener implements View.OnClickListener {

    public final SearchQueryAdapter.SearchQueryViewHolder holder;

    public WallpaperDeleteClickListener(SearchQueryAdapter.SearchQueryViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        SearchQueryAdapter.SearchQueryListener mListener = holder.adapter.listener;
        int position = holder.getAdapterPosition();
        // Ignores taps while the holder has no adapter position (-1).
        if (position < 0) {
            return;
        }
        MainActivityWallpaperAdapterListener mainAdapterListener = (MainActivityWallpaperAdapterListener) mListener;
        SearchQueryRepository repository = mainAdapterListener.activity.repository;
        SearchQueryAdapter queryAdapter = mainAdapterListener.activity.searchSuggestionAdapter;
        // The query is read from the activity's suggestion adapter at the holder's position, so
        // the holder has to belong to that same adapter for the right query to be deleted.
        String query = queryAdapter.queries.get(position);
        Objects.requireNonNull(repository);
        BrirerioRoomDatabase.databaseExecutor.execute(new SearchQueryDeleteTask(repository, query));
    }
}
