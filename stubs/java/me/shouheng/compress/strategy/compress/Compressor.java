// Stand-in for me.shouheng.compress (not served by any registry here): the scaling strategy.
// The limits are matched to the image's orientation: the longer side against the larger limit.
package me.shouheng.compress.strategy.compress;

import android.graphics.Bitmap;

import me.shouheng.compress.strategy.AbstractStrategy;
import me.shouheng.compress.strategy.config.ScaleMode;

public class Compressor extends AbstractStrategy {
    public float maxWidth = 612f;
    public float maxHeight = 816f;
    public int scaleMode = ScaleMode.SCALE_LARGER;
    public boolean ignoreIfSmaller = true;

    public Compressor setMaxWidth(float maxWidth) {
        this.maxWidth = maxWidth;
        return this;
    }

    public Compressor setMaxHeight(float maxHeight) {
        this.maxHeight = maxHeight;
        return this;
    }

    public Compressor setScaleMode(int scaleMode) {
        this.scaleMode = scaleMode;
        return this;
    }

    public Compressor setIgnoreIfSmaller(boolean ignoreIfSmaller) {
        this.ignoreIfSmaller = ignoreIfSmaller;
        return this;
    }

    @Override
    protected Bitmap transform(Bitmap source) {
        int longSide = Math.max(source.getWidth(), source.getHeight());
        int shortSide = Math.min(source.getWidth(), source.getHeight());
        float longScale = Math.max(maxWidth, maxHeight) / longSide;
        float shortScale = Math.min(maxWidth, maxHeight) / shortSide;
        float scale = scaleMode == ScaleMode.SCALE_SMALLER ? shortScale : Math.min(longScale, shortScale);
        if (ignoreIfSmaller && scale >= 1f) return source;
        int width = Math.max(1, Math.round(source.getWidth() * scale));
        int height = Math.max(1, Math.round(source.getHeight() * scale));
        return Bitmap.createScaledBitmap(source, width, height, true);
    }
}
