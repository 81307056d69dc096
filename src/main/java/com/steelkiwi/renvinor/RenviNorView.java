package com.steelkiwi.renvinor;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.Pair;
import android.view.Gravity;
import android.widget.FrameLayout;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.steelkiwi.renvinor.util.BitmapRotation;
import com.steelkiwi.renvinor.util.CropStyle;

import java.io.IOException;

import app.renvinor.internal.FlipBitmapFunction;
import app.renvinor.internal.CropErrorHandler;
import app.renvinor.internal.CropImageView;
import app.renvinor.internal.CropOverlayView;
import app.renvinor.internal.CropTaskFunction;
import app.renvinor.internal.GlideLoadTask;
import app.renvinor.internal.LogErrorConsumer;
import app.renvinor.internal.OverlayView;
import app.renvinor.internal.ReloadOnErrorConsumer;
import app.renvinor.internal.RotateBitmapFunction;
import app.renvinor.internal.SavePathHandler;
import app.renvinor.internal.SmartCropLoader;
import app.renvinor.internal.SmartParams;
import app.renvinor.internal.StringCallbackConsumer;
import app.renvinor.internal.TransformChainFunction;
import app.renvinor.internal.config.OverlayConfig;
import app.renvinor.internal.config.SaveConfig;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.schedulers.Schedulers;

/**
 * Crop view: loads an image with Glide (l.first, or l.second after a failure), shows it with blur
 * (v), brightness (w), contrast (x), rotation (A) and flips (y, z) applied, and crops the overlay's
 * rectangle of that picture into a file. Loads report to B, crops to C.
 */
public class RenviNorView extends FrameLayout {
    public static final String f_3 = RenviNorView.class.getSimpleName();

    /** Load listener: a failed, b loaded (the bitmap as loaded), c started (the path). */
    public interface b_2 {
        void a(Throwable e);

        void b(Bitmap bitmap);

        void c(String path);
    }

    /** Crop listener: a failed, b saved (the path of the file). */
    public interface a {
        void a(Throwable e);

        void b(String path) throws IOException;
    }

    public final OverlayConfig i_3 = new OverlayConfig();
    public final OverlayView h;
    public final CropImageView g;
    public b_2 B;
    public a C;
    public BitmapRotation A = BitmapRotation.ROTATION_0;
    /** Horizontal and vertical flips. */
    public boolean y, z;
    /** Blur radius, brightness and contrast (0 is no change). */
    public int v;
    public float w, x;
    /** The image and its fallback. */
    public Pair<String, String> l = new Pair<>(null, null);
    /** Set while loading l.first; cleared when falling back to l.second. */
    public boolean p;
    /** Set while the smart preview (detections drawn) is shown instead of the image. */
    public boolean q;
    /** The loaded bitmap, and the smart preview of it. */
    public Bitmap n, o;
    /** Loaded pixels per stored pixel of a smart load. */
    public double m = 1;
    /** Set for a smart load: detections and focus to draw. */
    public SmartParams r;
    /** The style of the last k() load. */
    public CropStyle s;

    public RenviNorView(Context context) {
        this(context, null);
    }

    public RenviNorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        h = new CropOverlayView(context, i_3);
        g = new CropImageView(context, h);
        addView(g, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
        addView(h, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
    }

    /** Sizes the image view and the overlay to the fitted picture, so the overlay lies exactly over it. */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        Drawable drawable = g.getDrawable();
        if (drawable == null) return;
        float scale = Math.min((float) getMeasuredWidth() / drawable.getIntrinsicWidth(),
                (float) getMeasuredHeight() / drawable.getIntrinsicHeight());
        int width = MeasureSpec.makeMeasureSpec(Math.round(drawable.getIntrinsicWidth() * scale), MeasureSpec.EXACTLY);
        int height = MeasureSpec.makeMeasureSpec(Math.round(drawable.getIntrinsicHeight() * scale), MeasureSpec.EXACTLY);
        g.measure(width, height);
        h.measure(width, height);
    }

    public void setLoadCompleteListener(b_2 listener) {
        B = listener;
    }

    public void setCropCompleteListener(a listener) {
        C = listener;
    }

    /** Keeps the loaded bitmap as the source of the picture. */
    public static void a(RenviNorView view, Bitmap bitmap) {
        view.n = bitmap;
    }

    /** The path being loaded. */
    public static String b(RenviNorView view) {
        return view.p ? view.l.first : view.l.second;
    }

    /** Loads the pair for this style (no smart drawing): the overlay shows for manual crop only. */
    public void k(Pair<String, String> paths, CropStyle style) {
        s = style;
        r = null;
        l = paths;
        p = true;
        p();
    }

    /** Loads b(this), smartly when r is set. */
    public void p() {
        String path = b(this);
        RequestOptions options = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true);
        Single<Bitmap> load = Single.create(r != null
                ? new SmartCropLoader(this, path, options, r.detections, getContext(), true)
                : new GlideLoadTask(this, path, options, getContext(), true));
        load.doOnSubscribe(new StringCallbackConsumer(this, path))
                .subscribe(bitmap -> {
                    o = (Bitmap) bitmap;
                    q = false;
                    h.shouldDrawOverlay = r == null && (s == null || s == CropStyle.MANUAL_CROP);
                    refreshPicture();
                    B.b(n);
                }, new ReloadOnErrorConsumer(this));
    }

    public void c(int blur) {
        v = blur;
        refreshPicture();
    }

    public void m(int brightness, float contrast) {
        w = brightness;
        x = contrast;
        refreshPicture();
    }

    /** Flips horizontally. */
    public void e() {
        y = !y;
        refreshPicture();
    }

    /** Flips vertically. */
    public void q() {
        z = !z;
        refreshPicture();
    }

    /** Rotates a quarter turn. */
    public void l() {
        A = A.next();
        refreshPicture();
    }

    /** Shows the smart preview. */
    public void n() {
        g.setImageBitmap(o);
    }

    /** Crops the overlay's rectangle of the picture into a file; C gets its path or the error. */
    public void d(SaveConfig config) {
        if (n == null) {
            C.a(new Throwable("No image loaded"));
            return;
        }
        // The crop works on a copy, as the crop task recycles its input.
        picture(n.copy(n.getConfig(), true))
                .flatMap(new CropTaskFunction(this, config))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SavePathHandler(this), new CropErrorHandler(this));
    }

    /** The picture: adjustments, then rotation, then flips. */
    public Single<Bitmap> picture(Bitmap source) {
        return Single.just(source)
                .flatMap(new TransformChainFunction(this))
                .flatMap(new RotateBitmapFunction(this))
                .flatMap(new FlipBitmapFunction(this));
    }

    public void refreshPicture() {
        if (n == null || q) return;
        picture(n).subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(g::setImageBitmap, LogErrorConsumer.INSTANCE);
    }
}
