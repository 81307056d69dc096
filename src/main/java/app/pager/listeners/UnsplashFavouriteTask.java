/*
 * Source for an RxJava Single that asks the photo pager activity whether one wallpaper is a
 * favourite; the check runs on whatever scheduler subscribes to it.
 */
package app.pager.listeners;

import com.caldanex.brirerio.models.unsplash.Wallpaper;
import com.caldanex.brirerio.views.activities.pagers.UnsplashPagerActivity;
import io.reactivex.rxjava3.core.SingleEmitter;
import io.reactivex.rxjava3.core.SingleOnSubscribe;


public final class UnsplashFavouriteTask implements SingleOnSubscribe {
    public final UnsplashPagerActivity activity;
    public final Wallpaper wallpaper;

    public UnsplashFavouriteTask(UnsplashPagerActivity activity, Wallpaper wallpaper) {
        this.activity = activity;
        this.wallpaper = wallpaper;
    }

    // Emits whether the wallpaper is a favourite, or the error raised while checking it.
    @Override
    public final void subscribe(SingleEmitter emitter) {
        try {
            // Each subscription calls isFavourite again.
            Boolean isFavourite = activity.isFavourite(wallpaper);
            emitter.onSuccess(isFavourite);
        } catch (Exception e) {
            emitter.onError(e);
        }
    }
}
