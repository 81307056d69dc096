/*
 * Shows saved search query strings as a list of cards, one per entry in the public queries list,
 * which callers fill. Each row binds only its text. Tapping the card goes to
 * SavedQuerySearchClickListener and the delete button to WallpaperDeleteClickListener; both
 * receive the holder, which exposes its enclosing adapter through the adapter field so they can
 * reach the query list and the adapter.
 */
package app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.caldanex.brirerio.R;

import java.util.ArrayList;
import java.util.List;

public class SearchQueryAdapter extends RecyclerView.Adapter {

    public Context context;
    public List<String> queries = new ArrayList<>();

    public SearchQueryListener listener;

    public SearchQueryAdapter(Context context) {
        this.context = context;
    }

    public interface SearchQueryListener {

    }

    @Override
    public int getItemCount() {
        return queries.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        final SearchQueryViewHolder holder = (SearchQueryViewHolder) viewHolder;

        // Position is used directly as an index, so the list must not shrink without notifying the
        // adapter before rows are rebound.
        final String query = queries.get(position);

        holder.queryText.setText(query);

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(context).inflate(R.layout.item_search_query, parent, false);

        return new SearchQueryViewHolder(view);
    }

    public class SearchQueryViewHolder extends RecyclerView.ViewHolder {
        public final SearchQueryAdapter adapter = SearchQueryAdapter.this;

        public TextView queryText;
        public CardView queryCard;
        public ImageButton deleteButton;

        public SearchQueryViewHolder(View itemView) {
            super(itemView);

            queryText = itemView.findViewById(R.id.searchQuery);
            queryCard = itemView.findViewById(R.id.queryCard);
            deleteButton = itemView.findViewById(R.id.deleteButton);

            queryCard.setOnClickListener(new SavedQuerySearchClickListener(SearchQueryViewHolder.this));

            deleteButton.setOnClickListener(new WallpaperDeleteClickListener(SearchQueryViewHolder.this));
        }
    }
}
