/*
 * Handles taps on related-collection cards in the photo pager: a like toggles the album's
 * favourite row, and a card tap opens the collection screen. Both methods read the album from the
 * activity's collectionsAdapter by adapter position, so the position must still index that list. A
 * like either asks favoritesViewModel to remove the stored row or builds a FavCollection and
 * inserts it on the Room write executor, off the main thread. A card tap picks a cover URL, passes
 * cover, id and title as extras and then collapses the activity's expandable layout.
 */
package app.pager.listeners;

import android.content.Intent;
import android.widget.TextView;

import androidx.core.app.ActivityOptionsCompat;

import com.caldanex.brirerio.database.BrirerioRoomDatabase;
import com.caldanex.brirerio.database.models.FavCollection;
import com.caldanex.brirerio.models.unsplash.Album;
import com.caldanex.brirerio.models.unsplash.PreviewPhotosItem;
import com.caldanex.brirerio.views.activities.collections.CuratedCollectionsActivity;
import com.caldanex.brirerio.views.activities.pagers.UnsplashPagerActivity;
import com.google.android.material.card.MaterialCardView;

import java.util.Random;

import app.wallpaper.grid.AlbumAdapter;
import app.database.repository.CollectionInsertTask;
import app.database.repository.FavCollectionRepository;

public class AlbumClickListener implements AlbumAdapter.AlbumClickCallback {
    public final UnsplashPagerActivity activity;

    public AlbumClickListener(UnsplashPagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLikeClick(int position) {
        Album album = activity.collectionsAdapter.albums.get(position);
        if (activity.collectionsAdapter.isFavorite(album.getId())) {
            int favouriteId = activity.collectionsAdapter.getFavCollectionId(album.getId());
            // -1 means no stored row matches this album, so the removal is skipped.
            if (favouriteId != -1) {
                activity.favoritesViewModel.removeCollection(favouriteId);
            }
        } else {
            FavCollection collection = new FavCollection();
            collection.setAlbum(activity.collectionsAdapter.albums.get(position));
            FavCollectionRepository repository = activity.favoritesViewModel.collectionRepository;
            // The insert runs as a task on the shared database executor, so the click returns
            // before the row is written.
            BrirerioRoomDatabase.databaseWriteExecutor.execute(new CollectionInsertTask(repository, collection));
        }
    }

    @Override
    public void onCardClick(MaterialCardView materialCardView, TextView textView, int position) {
        Album album = activity.collectionsAdapter.albums.get(position);
        String cover = activity.collectionsAdapter.getCachedPreviewUrl(album.getId());
        // Fall back to a random preview photo when no cover is stored.
        if (cover == null && album.getPreviewPhotos() != null && album.getPreviewPhotos().size() > 0) {
            // Example: with 3 preview photos the index is 0, 1 or 2; with no cached cover and no
            // previews, cover stays null and is sent as a null extra.
            int index = new Random().nextInt(album.getPreviewPhotos().size());
            cover = ((PreviewPhotosItem) album.getPreviewPhotos().get(index)).getUrls().getSmall();
        }
        Intent intent = new Intent(activity, CuratedCollectionsActivity.class);
        intent.putExtra("cover", cover);
        intent.putExtra("id", album.getId());
        intent.putExtra("title", album.getTitle());
        // The scale-up animation grows the new screen out of the tapped card, starting at its
        // top-left corner (0, 0) and spanning its measured width and height.
        ActivityOptionsCompat options = ActivityOptionsCompat.makeScaleUpAnimation(materialCardView, 0, 0,
                materialCardView.getMeasuredWidth(), materialCardView.getMeasuredHeight());
        activity.startActivity(intent, options.toBundle());
        activity.expandableLayout.setExpanded(false, true);

    }
}
