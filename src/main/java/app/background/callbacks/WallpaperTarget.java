/*
 * Glide target that applies a loaded bitmap as wallpaper and reports the outcome to a Single. The
 * mode selects which WallpaperSetter call runs; for every mode except 1, the bitmap's orientation
 * decides between the fixed and scrollable variants. The Single succeeds with the bitmap after the
 * setter returns, and fails when the setter throws or Glide cannot load the image.
 */
package app.background.callbacks;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.Log;

import app.brirerio.image.WallpaperSetter;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.caldanex.brirerio.background.workers.SetWallpaperWorker;

import io.reactivex.rxjava3.core.SingleEmitter;

public final class WallpaperTarget extends CustomTarget<Bitmap> {
    public final int mode;
    public final SetWallpaperWorker worker;
    public final SingleEmitter<Bitmap> emitter;

    @Override
    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
        Log.d(SetWallpaperWorker.TAG, "onResourceReady: ");
        try {
            int width = resource.getWidth();
            int height = resource.getHeight();

            // Mode 1 ignores orientation, while mode 2 and every unlisted value take the same
            // system-wide branch.
            switch (mode) {
                case 0:
                    // Only strictly portrait images are fixed: 1080x1920 is fixed, while 1920x1080
                    // and a square 1000x1000 go scrollable.
                    if (width < height) {
                        // If image is portrait mode then image will be considered as non scrollable always
                        WallpaperSetter.setFixedWallpaper(resource, worker.getApplicationContext());
                    } else {
                        WallpaperSetter.setScrollableWallpaper(resource, worker.getApplicationContext());
                    }
                    break;
                case 1:
                    WallpaperSetter.setLockScreenWallpaper(resource, worker.getApplicationContext());
                    break;
                case 2:
                    if (width < height) {
                        // If image is portrait mode then image will be considered as non scrollable always
                        WallpaperSetter.setSystemFixedWallpaper(resource, worker.getApplicationContext());
                    } else {
                        WallpaperSetter.setSystemScrollableWallpaper(resource, worker.getApplicationContext());
                    }
                    break;
                default:
                    if (width < height) {
                        // If image is portrait mode then image will be considered as non scrollable always
                        WallpaperSetter.setSystemFixedWallpaper(resource, worker.getApplicationContext());
                    } else {
                        WallpaperSetter.setSystemScrollableWallpaper(resource, worker.getApplicationContext());
                    }
                    break;
            }
            // Reached only when the setter call did not throw.
            emitter.onSuccess(resource);
        } catch (Exception e) {
            emitter.onError(e);
        }
    }

    @Override
    public void onLoadCleared(Drawable placeholder) {
        // Clearing only logs; the bitmap is not recycled or referenced here.
        Log.d(SetWallpaperWorker.TAG, "onLoadCleared: ");
    }

    public WallpaperTarget(int mode, SetWallpaperWorker worker, SingleEmitter<Bitmap> emitter) {
        this.mode = mode;
        this.worker = worker;
        this.emitter = emitter;
    }

    @Override
    public void onLoadFailed(Drawable errorDrawable) {
        // The error drawable is ignored and a fixed message is emitted instead.
        emitter.onError(new Throwable("Glide unable to load the requested wallpaper"));
    }
}
