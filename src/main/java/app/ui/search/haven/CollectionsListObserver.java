package app.ui.search.haven;

import androidx.lifecycle.Observer;

import android.util.Log;


import com.caldanex.brirerio.models.unsplash.Album;

import java.util.List;

/*== Observer that listens for a list of Collections from SearchViewModel (LiveData). ==*/
public final class CollectionsListObserver implements Observer {

    private final CollectionsFragment fragment;

    public CollectionsListObserver(CollectionsFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * A null list empties the adapter only when it has items, while an empty non-null list still
     * goes through setAlbums. loadingMore is reset in every case, so the next scroll to the end
     * can request another page.
     */
    @Override
    public void onChanged(Object o) {
        a(o);
    }

    public final void a(Object o) {
        List<Album> albums = (List<Album>) o;
        Log.d(CollectionsFragment.logTag, "onChanged: ");
        /*== Update List<> data in Adapter to display on RecyclerView ==*/
        if (albums != null)
            fragment.adapter.setAlbums(albums);
        else if (fragment.adapter.albums.size() > 0) {
            /*== Clear All items in RecyclerView ==*/
            fragment.adapter.albums.clear();
            fragment.adapter.notifyDataSetChanged();
        }
        /*== Change Loading status to False ==*/
        fragment.loadingMore = false;
    }
}
