/*
 * Opens FeaturedCollectionActivity for a tapped home collection card, passing id, title, latest,
 * trending and cover, with a scale-up animation from the card. The collection comes from the
 * FeaturedItemListener's fragment list by adapter position. The cover comes from the
 * HomeCollectionAdapter's coverCache, so the detail screen gets the cover already shown on the
 * card.
 */
package app.adapters;

import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;

import app.curated.FeaturedItemListener;
import com.caldanex.brirerio.models.collections.CuratedCollection;
import com.caldanex.brirerio.views.activities.collections.FeaturedCollectionActivity;

import java.util.Random;
import androidx.core.app.ActivityOptionsCompat;

public final class FeaturedCollectionClickListener implements View.OnClickListener {
    public final HomeCollectionAdapter.CollectionViewHolder holder;

    public FeaturedCollectionClickListener(HomeCollectionAdapter.CollectionViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        HomeCollectionAdapter.HomeCollectionClickListener listener = holder.adapter.listener;
        FrameLayout mCardView = holder.cardView;
        int adapterPosition = holder.getAdapterPosition();
        // Skips taps while the holder has no adapter position (-1).
        if (adapterPosition < 0) {
            return;
        }
        FeaturedItemListener itemListener = (FeaturedItemListener) listener;
        CuratedCollection collection = (CuratedCollection) itemListener.fragment.collections.get(adapterPosition);

        // GET SUGGESTED COVER FROM CACHE OR FROM RANDOM URL
        HomeCollectionAdapter collectionAdapter = itemListener.adapter;
        int id = collection.getId();
        String cover = collectionAdapter.coverCache.get(id);
        // Falls back to a random cover URL that is not stored in the cache; nextInt needs at least
        // one cover URL and throws on an empty list.
        if (cover == null) {
            Random rand = new Random();
            int position = rand.nextInt(collection.getCoverUrls().size());
            cover = (String) collection.getCoverUrls().get(position);
        }

        Intent intent = new Intent(itemListener.fragment.context, FeaturedCollectionActivity.class);
        intent.putExtra("id", collection.getId());
        intent.putExtra("title", collection.getTitle());
        intent.putExtra("latest", collection.getLatest());
        intent.putExtra("trending", collection.getTrending());
        intent.putExtra("cover", cover);

        // GET TRANSITION OPTIONS
        ActivityOptionsCompat options = ActivityOptionsCompat.makeScaleUpAnimation(mCardView, 0, 0, mCardView.getMeasuredWidth(), mCardView.getMeasuredHeight());
        // The scale-up starts at the card's top-left corner and spans its measured width and
        // height.
        itemListener.fragment.startActivity(intent, options.toBundle());
    }
}
