/*
 * LiveData observer that copies each emitted list of favourite wallpapers into the activity's
 * favWallpapers list, which ShowFavouritesListener and FavouriteClickListener later read.
 */
package app.profile.listeners;

import android.util.Log;

import com.caldanex.brirerio.views.activities.profile.CreateProfileActivity;

import androidx.lifecycle.Observer;

import java.util.List;
import java.util.Objects;

public final class FavouritesObserver implements Observer {
    private final CreateProfileActivity activity;

    public FavouritesObserver(CreateProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(Object o) {
        a(o);
    }

    public final void a(Object o) {
        CreateProfileActivity activity = this.activity;
        List favWallpapers = (List) o;
        Objects.requireNonNull(activity);
        Log.d(CreateProfileActivity.TAG, "onChanged: ");
        // A null list leaves the earlier favourites in place; otherwise (even empty) the list is
        // replaced wholesale.
        if (favWallpapers != null) {
            // The existing list object is cleared and refilled rather than reassigned, so any code
            // holding a reference to activity.favWallpapers sees the new contents.
            activity.favWallpapers.clear();
            activity.favWallpapers.addAll(favWallpapers);
        }
    }
}
