/*
 * Wraps the activity's isFavourite check in an RxJava Observable source that emits one Boolean and
 * completes. The check runs on whatever scheduler the subscription is made on.
 */
package app.pager.listeners;

import com.caldanex.brirerio.models.wallhaven.HavenWallpaper;
import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;

import com.caldanex.brirerio.views.activities.pagers.HavenPagerActivity;

import java.util.Objects;

public final class HavenWallpaperTask implements ObservableOnSubscribe {
    public final HavenPagerActivity activity;
    public final HavenWallpaper wallpaper;

    public HavenWallpaperTask(HavenPagerActivity activity, HavenWallpaper wallpaper) {
        this.activity = activity;
        this.wallpaper = wallpaper;
    }

    @Override
    public final void subscribe(ObservableEmitter emitter) {
        HavenPagerActivity activity = this.activity;
        HavenWallpaper wallpaper = this.wallpaper;
        Objects.requireNonNull(activity);
        try {
            // Exactly one value is emitted, then completion; callers can treat the stream as a
            // single result.
            Boolean isFavourite = activity.isFavourite(wallpaper);
            emitter.onNext(isFavourite);
            emitter.onComplete();
        } catch (Exception e) {
            emitter.onError(e);
        }
    }
}
