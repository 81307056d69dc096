/*
 * Loads the wallpaper image at the given path as a bitmap for a chosen screen, as a Single. It
 * checks its inputs first, then lets Glide decode the file and deliver it to WallpaperTarget.
 * WallpaperTarget receives the screen, the worker and the emitter.
 */
package app.background.callbacks;

import android.graphics.Bitmap;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import kotlin.jvm.internal.Intrinsics;
import io.reactivex.rxjava3.core.SingleEmitter;
import io.reactivex.rxjava3.core.SingleOnSubscribe;
import com.caldanex.brirerio.background.workers.SetWallpaperWorker;

public final class WallpaperLoadEmitter implements SingleOnSubscribe {
    public final String path;
    public final int screen;
    public final SetWallpaperWorker worker;

    public WallpaperLoadEmitter(String path, int screen, SetWallpaperWorker setWallpaperWorker) {
        this.path = path;
        this.screen = screen;
        this.worker = setWallpaperWorker;
    }

    @Override
    public final void subscribe(SingleEmitter emitter) {
        String path = this.path;
        int screen = this.screen;
        SetWallpaperWorker setWallpaperWorker = this.worker;
        String tag = SetWallpaperWorker.TAG;
        Intrinsics.checkNotNullParameter(setWallpaperWorker, "this$0");
        // A null path fails the Single before any image work starts.
        if (path == null) {
            emitter.onError(new Throwable("wallpaper path is null"));
            return;
        }
        // A value of -1 means no screen was chosen; any other value is passed on unchecked.
        if (screen == -1) {
            emitter.onError(new Throwable("which screen is not specified"));
            return;
        }
        // Integer.MIN_VALUE for both sides loads the bitmap at its original size
        RequestBuilder<Bitmap> request = Glide.with(setWallpaperWorker.getApplicationContext()).asBitmap().load(path).override(Integer.MIN_VALUE, Integer.MIN_VALUE);
        request.into(new WallpaperTarget(screen, setWallpaperWorker, emitter));
    }
}
