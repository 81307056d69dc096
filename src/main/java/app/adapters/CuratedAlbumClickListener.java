/*
 * Opens CuratedCollectionsActivity for a tapped collection card, passing its cover URL, id and
 * title, with a scale-up animation from the card's bounds. The album is looked up by adapter
 * position in the list of the adapter reached through the CollectionsAdapterListener's fragment,
 * not through the holder's own adapter.
 */
package app.adapters;

import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;

import app.ui.favourites.CollectionsAdapterListener;
import com.caldanex.brirerio.models.unsplash.Album;
import com.caldanex.brirerio.models.unsplash.PreviewPhotosItem;
import com.caldanex.brirerio.views.activities.collections.CuratedCollectionsActivity;

import java.util.Random;
import androidx.core.app.ActivityOptionsCompat;

public final class CuratedAlbumClickListener implements View.OnClickListener {
    public final CollectionAdapter.CollectionViewHolder holder;

    public CuratedAlbumClickListener(CollectionAdapter.CollectionViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        // GET UNSPLASH COLLECTION ALBUM
        CollectionAdapter.CollectionClickListener listener = holder.adapter.listener;
        FrameLayout cardView = holder.cardView;
        int position = holder.getAdapterPosition();
        // getAdapterPosition returns -1 while the holder has no bound position, so such taps are
        // ignored.
        if (position < 0) {
            return;
        }
        CollectionsAdapterListener adapterListener = (CollectionsAdapterListener) listener;
        Album album = adapterListener.fragment.adapter.collections.get(position).getAlbum();

        // GET COVER IMAGE FROM PREVIEW PHOTOS
        if (album != null) {
            CollectionAdapter adapter = adapterListener.fragment.adapter;
            String id = album.getId();
            String cover = adapter.coverCache.get(id);
            // A cover already cached under this album id is reused; otherwise the small URL of a
            // random preview photo is chosen, and with no preview photos cover stays null and is
            // sent as null. The pick made here is not stored back in coverCache.
            if (cover == null) {
                if (album.getPreviewPhotos() != null && album.getPreviewPhotos().size() > 0) {
                    Random rand = new Random();
                    int index = rand.nextInt(album.getPreviewPhotos().size());
                    cover = ((PreviewPhotosItem) album.getPreviewPhotos().get(index)).getUrls().getSmall();
                }
            }

            // START EXPLORE ACTIVITY
            Intent intent = new Intent(adapterListener.fragment.context, CuratedCollectionsActivity.class);
            intent.putExtra("cover", cover);
            intent.putExtra("id", album.getId());
            intent.putExtra("title", album.getTitle());

            // GET TRANSITION OPTIONS
            ActivityOptionsCompat options = ActivityOptionsCompat.makeScaleUpAnimation(cardView, 0, 0, cardView.getMeasuredWidth(), cardView.getMeasuredHeight());
            // The scale-up starts at the card's top-left corner and grows over the card's measured
            // width and height.
            adapterListener.fragment.startActivity(intent, options.toBundle());
        }
    }
}
