/*
 * Wraps the universal pager's isFavourite check in an RxJava Observable. Each subscription runs
 * the check once, emits its Boolean result and then completes, or signals onError if the check
 * throws.
 */
package app.pager.listeners;

import com.caldanex.brirerio.views.activities.pagers.UniversalPagerActivity;

import app.model.MainWall;

import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;

import java.util.Objects;

public final class WallpaperSingleSubscriber implements ObservableOnSubscribe<Boolean> {
    public final UniversalPagerActivity activity;
    public final MainWall wallpaper;

    public WallpaperSingleSubscriber(UniversalPagerActivity activity, MainWall wallpaper) {
        this.activity = activity;
        this.wallpaper = wallpaper;
    }

    @Override
    public final void subscribe(ObservableEmitter<Boolean> emitter) {
        final UniversalPagerActivity activity = this.activity;
        MainWall wallpaper = this.wallpaper;
        Objects.requireNonNull(activity);
        try {
            // Runs on whatever scheduler the subscription is made on, since the check happens
            // inside subscribe.
            Boolean b = Boolean.valueOf(activity.isFavourite(wallpaper));
            emitter.onNext(b);
            // Completing right after the single onNext means downstream receives exactly one value
            // per subscription.
            emitter.onComplete();
        } catch (Exception e) {
            emitter.onError(e);
        }
    }
}
