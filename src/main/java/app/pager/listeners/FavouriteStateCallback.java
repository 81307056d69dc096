/*
 * Receives the favourite flag for the current wallpaper, logs it and sets the pager's heart icon
 * to the filled red drawable when true or the outline drawable when false.
 */
package app.pager.listeners;

import android.content.res.Resources;
import android.util.Log;
import android.widget.ImageView;

import com.caldanex.brirerio.R;
import com.caldanex.brirerio.views.activities.pagers.UnsplashPagerActivity;

import io.reactivex.rxjava3.functions.Consumer;

public final class FavouriteStateCallback implements Consumer<Boolean> {
    public final UnsplashPagerActivity activity;

    public FavouriteStateCallback(UnsplashPagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void accept(Boolean isFavourite) {
        Log.d(UnsplashPagerActivity.TAG, "onSuccess: " + isFavourite);
        ImageView favouriteButton;
        Resources resources;
        int drawableId;
        // The Boolean is unboxed here, so a null value would throw; both branches share the button
        // and resources and differ only in the drawable.
        if (isFavourite) {
            favouriteButton = activity.heartIcon;
            resources = activity.getResources();
            drawableId = R.drawable.fav_red_24dp;
        } else {
            favouriteButton = activity.heartIcon;
            resources = activity.getResources();
            drawableId = R.drawable.fav_outline_24dp;
        }
        // Passing a null theme loads the drawable without theme attributes.
        favouriteButton.setImageDrawable(resources.getDrawable(drawableId, null));
    }
}
