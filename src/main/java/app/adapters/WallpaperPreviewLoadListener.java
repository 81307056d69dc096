package app.adapters;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.bumptech.glide.load.DataSource;

/**
 * Swaps the progress bar for the thumbnail once the image is ready.
 */
public class WallpaperPreviewLoadListener implements d.c.a.r.d_2 {
    public final DevicePreviewAdapter.DeviceViewHolder holder;

    public WallpaperPreviewLoadListener(DevicePreviewAdapter adapter, DevicePreviewAdapter.DeviceViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public boolean a(Object resource, Object model, d.c.a.r.i.i_2 target, DataSource dataSource, boolean isFirstResource) {
        Drawable drawable = (Drawable) resource;
        holder.progressBar.setVisibility(View.GONE);
        holder.thumbnail.setVisibility(View.VISIBLE);
        return false;
    }

    /**
     * On failure nothing changes, so the progress bar stays visible.
     */
    @Override
    public boolean b(d.c.a.n.o.r e, Object model, d.c.a.r.i.i_2 target, boolean isFirstResource) {
        return false;
    }
}
