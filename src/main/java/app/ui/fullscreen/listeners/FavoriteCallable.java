package app.ui.fullscreen.listeners;

import com.caldanex.brirerio.models.unsplash.Wallpaper;
import com.caldanex.brirerio.views.activities.fullscreen.RandomActivity;

/**
 * Runs the favourite lookup and passes its result to emitter.b, or any exception to emitter.a.
 */
public final class FavoriteCallable implements f.a.a.b.n_2 {
    public final RandomActivity activity;
    public final Wallpaper wallpaper;

    public FavoriteCallable(RandomActivity activity, Wallpaper wallpaper) {
        this.activity = activity;
        this.wallpaper = wallpaper;
    }

    @Override
    public final void a(f.a.a.b.l_2 emitter) {
        // Exceptions from isFavourite are caught here rather than thrown out of a.
        try {
            Boolean isFavourite = activity.isFavourite(wallpaper);
            emitter.b(isFavourite);
        } catch (Exception e) {
            emitter.a(e);
        }
    }
}
