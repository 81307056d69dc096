/*
 * Glide bitmap transformation that fills the requested size without distortion and cuts away only
 * the overflow.
 */
package app.adapters;

import android.graphics.Bitmap;
import android.graphics.PointF;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.security.MessageDigest;

/**
 * Crops a bitmap to the target's aspect ratio around the wallpaper's smart center (a point in the
 * source bitmap's pixels), clamped so the crop stays inside the bitmap.
 */
public class SmartCenterCrop extends BitmapTransformation {
    public final PointF center;

    public SmartCenterCrop(PointF center) {
        this.center = center;
    }

    @Override
    public Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap source, int outWidth, int outHeight) {
        // The smaller ratio picks the largest box with the output's aspect ratio that still fits
        // the source; for example, a 4000x3000 source for 1000x1000 gives scale 3, so a 3000x3000
        // box.
        float scale = Math.min((float) source.getWidth() / outWidth, (float) source.getHeight() / outHeight);
        int width = Math.round(outWidth * scale), height = Math.round(outHeight * scale);
        float cx = center != null ? center.x : source.getWidth() / 2f, cy = center != null ? center.y : source.getHeight() / 2f;
        // Clamping keeps the box inside the bitmap: with center x 3500 the box would start at
        // 2000, but the largest start is 4000-3000=1000.
        int left = Math.max(0, Math.min(source.getWidth() - width, Math.round(cx - width / 2f)));
        int top = Math.max(0, Math.min(source.getHeight() - height, Math.round(cy - height / 2f)));
        return Bitmap.createScaledBitmap(Bitmap.createBitmap(source, left, top, width, height), outWidth, outHeight, true);
    }

    /**
     * The center is part of the key, so crops of one image around different centers are cached
     * apart.
     */
    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(("SmartCenterCrop" + center).getBytes());
    }
}
