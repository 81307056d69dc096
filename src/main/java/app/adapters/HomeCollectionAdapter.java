/*
 * Lists curated collections on the home screen as cards with a title, a formatted photo count and
 * a cover image. Each collection gets one randomly chosen cover URL the first time it is bound,
 * kept in coverCache by id. The same cover then shows on later binds and is passed on by
 * FeaturedCollectionClickListener when the card is tapped.
 */
package app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.prefs.FormatUtils;
import com.bumptech.glide.Priority;
import com.caldanex.brirerio.R;
import com.caldanex.brirerio.models.collections.CuratedCollection;
import com.google.android.material.card.MaterialCardView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import app.util.LogFormatter;
import com.bumptech.glide.request.RequestOptions;

public class HomeCollectionAdapter extends RecyclerView.Adapter {

    // VARIABLES
    public final Map<Integer, String> coverCache = new HashMap<>();
    public final Context context;
    public HomeCollectionClickListener listener;
    /**
     * Every element has to be a CuratedCollection, since binding casts each one.
     */
    public List<Object> collections;

    // CONSTRUCTORS
    public HomeCollectionAdapter(Context context, List<Object> itemList) {
        this.context = context;
        this.collections = itemList;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_home_collection, parent, false);
        return new CollectionViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        CollectionViewHolder itemHolder = (CollectionViewHolder) holder;
        CuratedCollection collection = (CuratedCollection) collections.get(position);

        // CREATE SIZE STRING
        String size = FormatUtils.formatCount(Long.parseLong(collection.getSize())) + " Photos";

        // SET COLLECTION VALUES
        itemHolder.titleText.setText(collection.getTitle());
        // The count comes from getSize, which has to hold a decimal number or Long.parseLong
        // throws; "1250" becomes 1250 before formatting and gets " Photos" appended.
        itemHolder.countText.setText(size);
        // Transition names are unique per collection; for example, id 7 gives "card_7" and
        // "header_7".
        itemHolder.cardView.setTransitionName("card_" + collection.getId());
        itemHolder.titleText.setTransitionName("header_" + collection.getId());

        // SET RANDOM COVER FROM COVER CACHE
        String url;
        // coverCache maps collection id to a cover URL: the first bind picks a random index into
        // the cover URLs and stores it, later binds reuse it so scrolling never changes the cover,
        // and entries are never removed here.
        if (coverCache.containsKey(collection.getId())) {
            url = coverCache.get(collection.getId());
        } else {
            int index = new Random().nextInt(collection.getCoverUrls().size());
            url = (String) collection.getCoverUrls().get(index);
            coverCache.put(collection.getId(), url);
        }

        // SET COVER IMAGE TO VIEW
        RequestOptions options = ((RequestOptions) LogFormatter.applyDefaults(new RequestOptions().fitCenter()))
                .priority(Priority.HIGH);
        // A null URL skips the load entirely.
        if (url != null) {
            LogFormatter.load(context, url, options).into(itemHolder.coverImage);
        }
    }

    @Override
    public int getItemCount() {
        return d();
    }

    public int d() {
        return collections.size();
    }

    public interface HomeCollectionClickListener {

    }

    public class CollectionViewHolder extends RecyclerView.ViewHolder {

        // Outer adapter, read by the card click listener
        final HomeCollectionAdapter adapter = HomeCollectionAdapter.this;

        public ImageView coverImage;
        public TextView titleText, countText;
        public MaterialCardView cardView;

        public CollectionViewHolder(View itemView) {
            super(itemView);

            // GET ALL VIEWS FROM ITEM
            this.coverImage = itemView.findViewById(R.id.iv_cover);
            this.cardView = itemView.findViewById(R.id.cv_main);
            this.countText = itemView.findViewById(R.id.tv_count);
            this.titleText = itemView.findViewById(R.id.tv_title);

            cardView.setOnClickListener(new FeaturedCollectionClickListener(this));
        }


    }
}
