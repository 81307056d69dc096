/*
 * Runs RandomActivity.isFavourite for one wallpaper as the source of an RxJava Single, emitting
 * the Boolean result or the thrown exception on the thread that subscribes.
 */
package app.ui.fullscreen.listeners;

import com.caldanex.brirerio.models.unsplash.Wallpaper;
import io.reactivex.rxjava3.core.SingleEmitter;
import io.reactivex.rxjava3.core.SingleOnSubscribe;

import com.caldanex.brirerio.views.activities.fullscreen.RandomActivity;

public final class FavoriteCallable implements SingleOnSubscribe {
    public final RandomActivity activity;
    public final Wallpaper wallpaper;

    public FavoriteCallable(RandomActivity activity, Wallpaper wallpaper) {
        this.activity = activity;
        this.wallpaper = wallpaper;
    }

    @Override
    public final void subscribe(SingleEmitter emitter) {
        try {
            Boolean isFavourite = activity.isFavourite(wallpaper);
            emitter.onSuccess(isFavourite);
        } catch (Exception e) {
            emitter.onError(e);
        }
    }
}
