package app.pager.listeners;

import com.caldanex.brirerio.models.wallhaven.HavenWallpaper;
import com.caldanex.brirerio.views.activities.pagers.HavenPagerActivity;

import java.util.Objects;

/**
 * Reports whether one wallpaper is a favourite: emitter.c gets the result, then emitter.a is
 * called.
 */
public final class HavenWallpaperTask implements f.a.a.b.g_2 {
    public final HavenPagerActivity activity;
    public final HavenWallpaper wallpaper;

    public HavenWallpaperTask(HavenPagerActivity activity, HavenWallpaper wallpaper) {
        this.activity = activity;
        this.wallpaper = wallpaper;
    }

    @Override
    public final void a(f.a.a.b.f_2 emitter) {
        HavenPagerActivity activity = this.activity;
        HavenWallpaper wallpaper = this.wallpaper;
        Objects.requireNonNull(activity);
        // An exception from isFavourite, c or a goes to emitter.b instead of propagating.
        try {
            Boolean isFavourite = activity.isFavourite(wallpaper);
            ((f.a.a.f.e.c.b_2.a) emitter).c(isFavourite);
            ((f.a.a.f.e.c.b_2.a) emitter).a();
        } catch (Exception e) {
            ((f.a.a.f.e.c.b_2.a) emitter).b(e);
        }
    }
}
