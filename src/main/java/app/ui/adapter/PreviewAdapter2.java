/*
 * RecyclerView adapter that shows Wallpaper models from the unsplash package as zoomable PhotoView
 * pages. Each bind creates a TransitionImageLoader with the small thumbnail URL and loads the
 * regular-size URL, showing progress in a bar and a text view. Holders are inner classes, so the
 * click and long-click listeners they create can reach this adapter through the holder.
 */
package app.ui.adapter;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Priority;
import com.caldanex.brirerio.R;
import com.caldanex.brirerio.models.unsplash.Wallpaper;
import com.github.chrisbanes.photoview.PhotoView;

import java.util.List;

import app.glide.progress.TransitionImageLoader;

public class PreviewAdapter2 extends RecyclerView.Adapter<PreviewAdapter2.PreviewViewHolder> {

    /**
     * The list is public and replaceable, and getWallpaper, getItemCount and onBindViewHolder
     * always read the current one.
     */
    public List<Wallpaper> wallpapers;
    public Context context;
    public Callback callback;

    public PreviewAdapter2(Context context, List<Wallpaper> wallpapers) {
        this.context = context;
        this.wallpapers = wallpapers;
    }

    /**
     * Throws IndexOutOfBoundsException for a position outside the range 0 to getItemCount() - 1.
     */
    public Wallpaper getWallpaper(int position) {
        return wallpapers.get(position);
    }

    @NonNull
    @Override
    public PreviewViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates with the adapter's stored context rather than the parent's. attachToRoot false
        // leaves attaching the view to RecyclerView.
        View view = LayoutInflater.from(context).inflate(R.layout.item_preview_fav, parent, false);
        return new PreviewViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull PreviewViewHolder holder, int position) {
        Wallpaper wallpaper = wallpapers.get(position);

        String imageUrl = wallpaper.getUrls().getRegular();
        String thumbUrl = wallpaper.getUrls().getSmall();

        // The transition name is unique per wallpaper id, for example image_abc for id abc.
        holder.photoView.setTransitionName("image_" + wallpaper.getId());

        Priority priority = Priority.HIGH;
        // DiskCacheStrategy.ALL keeps both the downloaded source and the decoded result on disk.
        RequestOptions requestOpts = new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .priority(priority);

        // A new loader is created on every bind. It receives the thumbnail URL at construction and
        // the full URL with the options at load time.
        new TransitionImageLoader(context, holder.photoView, holder.progressBar, holder.progressText, thumbUrl)
                .load(imageUrl, requestOpts);

    }

    @Override
    public int getItemCount() {
        return wallpapers.size();
    }

    public interface Callback {
    }

    public class PreviewViewHolder extends RecyclerView.ViewHolder {
        /**
         * Explicit handle on the enclosing adapter, available to the listeners that are given this
         * holder.
         */
        public final PreviewAdapter2 adapter = PreviewAdapter2.this;
        public PhotoView photoView;
        public ProgressBar progressBar;
        public TextView progressText;

        public PreviewViewHolder(@NonNull View itemView) {
            super(itemView);
            photoView = itemView.findViewById(R.id.image_preview);
            progressBar = itemView.findViewById(R.id.progress_bar);
            progressText = itemView.findViewById(R.id.progress_text);

            // Listeners are attached once, when the holder is created, and receive the holder
            // itself rather than a bound position.
            photoView.setOnClickListener(new UnsplashClickListener(this));
            photoView.setOnLongClickListener(new UnsplashLongClickListener(this));
        }
    }

}
