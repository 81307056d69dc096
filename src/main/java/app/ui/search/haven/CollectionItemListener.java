/*
 * Handles taps on album cards in CollectionsFragment's grid. A card tap reads the album at the
 * tapped position from the fragment's adapter, picks a cover URL and opens
 * CuratedCollectionsActivity with a scale-up animation from the card. A like tap toggles the
 * album's favorite state. It removes the stored favorite through the fragment's FavoritesViewModel
 * when the adapter marks the album as a favorite, and otherwise inserts a new FavCollection on the
 * database executor. The listener keeps no state besides the fragment, so the fragment's adapter
 * and view models must be set before any tap arrives.
 */
package app.ui.search.haven;

import androidx.core.app.ActivityOptionsCompat;

import android.content.Intent;
import android.widget.TextView;

import com.caldanex.brirerio.database.BrirerioRoomDatabase;
import com.caldanex.brirerio.database.models.FavCollection;
import com.caldanex.brirerio.models.unsplash.Album;
import com.caldanex.brirerio.models.unsplash.PreviewPhotosItem;
import com.caldanex.brirerio.views.activities.collections.CuratedCollectionsActivity;
import com.google.android.material.card.MaterialCardView;

import app.wallpaper.grid.AlbumAdapter;
import app.database.repository.CollectionInsertTask;
import app.database.repository.FavCollectionRepository;

import java.util.Objects;
import java.util.Random;

/**
 * Set as the AlbumAdapter's listener in CollectionsFragment.m0 once the adapter exists.
 */
public class CollectionItemListener implements AlbumAdapter.AlbumClickCallback {
    private final CollectionsFragment fragment;

    public CollectionItemListener(CollectionsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCardClick(MaterialCardView ic, TextView id, int position) {
        // The position must be a valid index into adapter.albums; an out-of-range position throws
        // before anything is launched.
        Album album = fragment.adapter.albums.get(position);
        // A cached preview URL wins. A random preview is chosen only when there is no cached URL
        // and the album has at least one preview photo; for example, with 3 previews, nextInt(3)
        // yields 0, 1 or 2. If neither source exists, cover stays null and is still put into the
        // intent.
        String cover = fragment.adapter.getCachedPreviewUrl(album.getId());
        if (cover == null && album.getPreviewPhotos() != null && album.getPreviewPhotos().size() > 0) {
            /*== Generate Random Index to Get PreviewPhotoItem ==*/
            int random = new Random().nextInt(album.getPreviewPhotos().size());
            final PreviewPhotosItem item = (PreviewPhotosItem) album.getPreviewPhotos().get(random);
            /*== Cover is the url of Preview Photo ==*/
            cover = item.getUrls().getSmall();
        }
        Intent intent = new Intent(fragment.context, CuratedCollectionsActivity.class);
        /*== Add PreviewPhoto Url and CollectionId to Recognise Collection ==*/
        intent.putExtra("cover", cover);
        intent.putExtra("id", album.getId());
        intent.putExtra("title", album.getTitle());
        // The animation scales up from the card's top-left corner (0,0) to its full measured size,
        // so the card must already be laid out for the start rectangle to be non-empty.
        ActivityOptionsCompat options = ActivityOptionsCompat.makeScaleUpAnimation(ic, 0, 0, ic.getMeasuredWidth(), ic.getMeasuredHeight());
        fragment.startActivity(intent, options.toBundle());
    }

    /**
     * The favorite check uses the adapter's own favorites list, which CollectionsUpdateObserver
     * fills from the observed collections. A favorite whose database id lookup returns -1 is left
     * in place, and the tap does nothing.
     */
    @Override
    public void onLikeClick(int adapterPosition) {
        /*== Get Album from Adapter for Reference ==*/
        Album album = fragment.adapter.albums.get(adapterPosition);
        /*== If Current Collection is already in FavCollections ==*/
        if (fragment.adapter.isFavorite(album.getId())) {
            /*== Get Database Id of Collection ==*/
            int databaseId = fragment.adapter.getFavCollectionId(album.getId());
            /*== Remove Collection from Database ==*/
            if (databaseId != -1)
                fragment.albumViewModel.removeCollection(databaseId);
        } else {
            /*== Create Favorite Collection ==*/
            FavCollection collection = new FavCollection();
            /*== Add Current Album to FavCollection ==*/
            collection.setAlbum(fragment.adapter.albums.get(adapterPosition));
            /*== Add New Collection to Database ==*/
            FavCollectionRepository repository = fragment.albumViewModel.collectionRepository;
            // Fails here on the main thread with a NullPointerException if the view model has no
            // repository, rather than later on the executor thread.
            Objects.requireNonNull(repository);
            // The insert runs on the database executor, off the main thread, and the tap returns
            // at once. The adapter learns of the new favorite only through the collections
            // LiveData that the fragment observes, not from this call.
            BrirerioRoomDatabase.databaseExecutor.execute(new CollectionInsertTask(repository, collection));
        }
    }
}
