/*
 * Consumes the Boolean favourite result of an RxJava stream and sets the activity's favourite
 * button icon to match: filled red for a favourite, outline otherwise. accept only forwards to f,
 * which logs the value before updating the button.
 */
package app.ui.fullscreen.listeners;

import android.content.res.Resources;
import android.util.Log;
import android.widget.ImageView;

import com.caldanex.brirerio.R;
import io.reactivex.rxjava3.functions.Consumer;

import com.caldanex.brirerio.views.activities.fullscreen.RandomActivity;

public final class FavoriteResultListener implements Consumer {
    public final RandomActivity activity;

    public FavoriteResultListener(RandomActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(Object o) {
        f(o);
    }

    public final void f(Object o) {
        // The emitted value must be a Boolean; the cast fails for anything else.
        Boolean isFav = (Boolean) o;
        Log.d(RandomActivity.TAG, "onSuccess: " + isFav);
        ImageView favouriteButton;
        Resources resources;
        int drawableId;
        if (isFav) {
            favouriteButton = activity.favouriteButton;
            resources = activity.getResources();
            drawableId = R.drawable.fav_red_24dp;
        } else {
            favouriteButton = activity.favouriteButton;
            resources = activity.getResources();
            drawableId = R.drawable.fav_outline_24dp;
        }
        // Only the drawable chosen above differs between the branches; the button and resources
        // are the same.
        favouriteButton.setImageDrawable(resources.getDrawable(drawableId, null));
    }
}
