/*
 * Observes a list LiveData for the Unsplash pager and hands each non-null emission to
 * collectionsAdapter.setFavCollections.
 */
package app.pager.listeners;

import androidx.lifecycle.Observer;

import com.caldanex.brirerio.views.activities.pagers.UnsplashPagerActivity;

import java.util.List;
import java.util.Objects;

/**
 * Passes each emitted list to collectionsAdapter. Null emissions are ignored.
 */
public final class UnsplashWallpapersObserver implements Observer {
    public final UnsplashPagerActivity activity;

    public UnsplashWallpapersObserver(UnsplashPagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object arg) {
        UnsplashPagerActivity activity = this.activity;
        // Observer is used raw, so the Object value is cast here; a non-List value would throw
        // ClassCastException, while null passes the cast.
        List list = (List) arg;
        Objects.requireNonNull(activity);
        if (list != null) {
            activity.collectionsAdapter.setFavCollections(list);
        }
    }
}
