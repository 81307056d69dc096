/*
 * Ends the loading state of a device preview card once Glide has loaded its image.
 */
package app.adapters;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

public class WallpaperPreviewLoadListener implements RequestListener {
    public final DevicePreviewAdapter.DeviceViewHolder holder;

    public WallpaperPreviewLoadListener(DevicePreviewAdapter adapter, DevicePreviewAdapter.DeviceViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
        Drawable drawable = (Drawable) resource;
        holder.progressBar.setVisibility(View.GONE);
        holder.thumbnail.setVisibility(View.VISIBLE);
        // Returning false lets Glide still place the image into the target view as usual.
        return false;
    }

    @Override
    public boolean onLoadFailed(GlideException e, Object model, Target target, boolean isFirstResource) {
        // On failure nothing changes here, so the progress bar stays visible; returning false
        // leaves error handling to Glide.
        return false;
    }
}
