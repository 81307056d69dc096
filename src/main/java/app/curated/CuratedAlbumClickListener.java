/*
 * Handles taps on album cards in the curated grid and reads the album at the tapped position from
 * the fragment's adapter. The heart toggle either removes the album's stored favorite through the
 * favorites view model or queues an insert of a new favorite on the database write executor. A
 * card tap opens the collection screen with the album's id, title and a cover URL.
 */
package app.curated;

import android.content.Intent;
import android.widget.TextView;

import androidx.core.app.ActivityOptionsCompat;

import app.database.repository.CollectionInsertTask;
import app.database.repository.FavCollectionRepository;
import app.wallpaper.grid.AlbumAdapter;

import com.caldanex.brirerio.database.BrirerioRoomDatabase;
import com.caldanex.brirerio.database.models.FavCollection;
import com.caldanex.brirerio.models.unsplash.Album;
import com.caldanex.brirerio.models.unsplash.PreviewPhotosItem;
import com.caldanex.brirerio.views.activities.collections.CuratedCollectionsActivity;
import com.google.android.material.card.MaterialCardView;

import java.util.Random;

public class CuratedAlbumClickListener implements AlbumAdapter.AlbumClickCallback {

    public final CuratedFragment fragment;

    public CuratedAlbumClickListener(CuratedFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLikeClick(int position) {
        Album album = fragment.adapter.albums.get(position);
        if (fragment.adapter.isFavorite(album.getId())) {
            // If this collection is already in list, perform remove from database
            int id = fragment.adapter.getFavCollectionId(album.getId());
            // A result of -1 is treated as no stored id, and nothing is removed.
            if (id != -1) {
                fragment.favoritesModel.removeCollection(id);
            }
        } else {
            FavCollection collection = new FavCollection();
            collection.setAlbum(album);
            FavCollectionRepository repository = fragment.favoritesModel.collectionRepository;
            // The insert is handed to BrirerioRoomDatabase.writeExecutor rather than run inside the
            // click handler.
            BrirerioRoomDatabase.databaseWriteExecutor.execute(new CollectionInsertTask(repository, collection));
        }
    }

    @Override
    public void onCardClick(MaterialCardView cardView, TextView titleView, int position) {
        Album album = fragment.adapter.albums.get(position);
        String cover = fragment.adapter.getCachedPreviewUrl(album.getId());
        // Without a cached preview, a random preview photo's small URL is used. For example, with
        // three previews nextInt(3) picks index 0, 1 or 2. With no previews the cover extra stays
        // null.
        if (cover == null) {
            int max = album.getPreviewPhotos() != null ? album.getPreviewPhotos().size() : 0;
            if (max > 0) {
                int rand = new Random().nextInt(max);
                cover = ((PreviewPhotosItem) album.getPreviewPhotos().get(rand)).getUrls().getSmall();
            }
        }
        Intent intent = new Intent(fragment.getContext(), CuratedCollectionsActivity.class);
        intent.putExtra("cover", cover);
        intent.putExtra("id", album.getId());
        intent.putExtra("title", album.getTitle());

        // The new activity scales up from the card's top-left corner to the card's measured size.
        ActivityOptionsCompat options = ActivityOptionsCompat.makeScaleUpAnimation(cardView, 0, 0,
                cardView.getMeasuredWidth(), cardView.getMeasuredHeight());
        fragment.startActivity(intent, options.toBundle());
    }
}
