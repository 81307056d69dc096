package app.glide.progress;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.request.target.DrawableImageViewTarget;
import com.caldanex.brirerio.utils.handlers.glide.ProgressAppGlideModule;

/**
 * Shows the image in its view and keeps the url's progress listener registered while the request
 * runs: registered again when the request (re)starts, dropped when it is cleared, unless a newer
 * load of the same url has registered its own.
 */
public class ProgressViewTarget extends DrawableImageViewTarget {
    private final String url;
    private final ProgressAppGlideModule.ProgressListener progressListener;

    public ProgressViewTarget(ImageView view, String url, ProgressAppGlideModule.ProgressListener progressListener) {
        super(view);
        this.url = url;
        this.progressListener = progressListener;
    }

    @Override
    public void onLoadStarted(Drawable placeholder) {
        super.onLoadStarted(placeholder);
        ProgressAppGlideModule.ProgressRegistry.listeners.put(url, progressListener);
    }

    @Override
    public void onLoadCleared(Drawable placeholder) {
        super.onLoadCleared(placeholder);
        if (ProgressAppGlideModule.ProgressRegistry.listeners.get(url) == progressListener) {
            ProgressAppGlideModule.removeProgressListener(url);
        }
    }
}
