package app.pager.listeners;

import com.caldanex.brirerio.models.unsplash.Wallpaper;
import com.caldanex.brirerio.views.activities.pagers.UnsplashPagerActivity;

/**
 * Keeps the activity and wallpaper so the favourite check runs only when the emitter is handed in.
 */
public final class UnsplashFavouriteTask implements f.a.a.b.n_2 {
    public final UnsplashPagerActivity activity;
    public final Wallpaper wallpaper;

    public UnsplashFavouriteTask(UnsplashPagerActivity activity, Wallpaper wallpaper) {
        this.activity = activity;
        this.wallpaper = wallpaper;
    }

    // Emits whether the wallpaper is a favourite, or the error raised while checking it.
    @Override
    public final void a(f.a.a.b.l_2 emitter) {
        // Any exception from the lookup goes to the emitter as an error instead of escaping.
        try {
            Boolean isFavourite = activity.isFavourite(wallpaper);
            ((f.a.a.f.e.d.a.a_2) emitter).b(isFavourite);
        } catch (Exception e) {
            ((f.a.a.f.e.d.a.a_2) emitter).a(e);
        }
    }
}
