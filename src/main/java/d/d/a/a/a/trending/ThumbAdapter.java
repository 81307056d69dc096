/*
 * Binds MainWall thumbnails into a grid and forwards taps and long presses to a caller-supplied
 * ThumbListener. Each bind loads the thumbnail url with center cropping. When showLabels is true,
 * it also rewrites the thumbnail's aspect ratio from the item's width and height using a single
 * shared ConstraintSet. items is final, so callers change its contents in place. listener must be
 * set before the first tap or long press, since both are forwarded without a null check.
 */
package d.d.a.a.a.trending;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

import androidx.constraintlayout.widget.ConstraintSet;
import com.bumptech.glide.request.RequestOptions;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;


import com.bumptech.glide.Priority;
import com.caldanex.brirerio.R;

import app.util.LogFormatter;
import app.model.MainWall;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicInteger;

public class ThumbAdapter extends RecyclerView.Adapter {
    public ThumbListener listener;
    public final List<MainWall> items = new ArrayList<>();
    /**
     * A single ConstraintSet is reused for every bind. Each bind first overwrites it with clone,
     * so no constraint carries over from the previous item.
     */
    public final ConstraintSet labelHelper = new ConstraintSet();
    public final Context context;
    /**
     * Fixed at construction, so every holder of this adapter either always gets a ratio or never
     * does.
     */
    public final boolean showLabels;

    public ThumbAdapter(Context context, boolean showLabels) {
        this.context = context;
        this.showLabels = showLabels;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.item_thumb, parent, false);
        return new ThumbHolder(v);
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder  holder, int position) {
        MainWall item = items.get(position);
        String url = item.urls.thumbUrl;
        ThumbAdapter.ThumbHolder holderr = ((ThumbAdapter.ThumbHolder) holder);
        holderr.thumbnail.setTransitionName("image_" + item.id);
        // centerCrop fills the view and crops any overflow. The other options cache both the
        // source and the cropped image on disk, skip the memory cache and load at high priority.
        LogFormatter.load(context, url, ((RequestOptions) LogFormatter.applyDefaults( new RequestOptions().centerCrop())).diskCacheStrategy(DiskCacheStrategy.ALL).skipMemoryCache(true).priority(Priority.HIGH))
                .into(holderr.thumbnail);

        // When labels are off, the thumbnail keeps whatever ratio the item_thumb layout defines.
        if (showLabels) {
            // Writes width and height as a ratio string; for example, 1080 and 1920 give
            // "1080:1920". Digits are always ASCII.
            String label = String.format(Locale.ROOT,
                            "%d:%d", item.width, item.height);
            // Apply new label
            labelHelper.clone(holderr.parentLayout);
            // clone must run first: it copies this holder's current constraints, so applyTo
            // changes only the thumbnail's ratio and does not impose constraints left from another
            // layout.
            labelHelper.setDimensionRatio(holderr.thumbnail.getId(), label);
            labelHelper.applyTo(holderr.parentLayout);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // All items share one view type
        return 0;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Both callbacks receive only valid adapter positions. onItemClick also receives the thumbnail
     * view.
     */
    public interface ThumbListener {
        void onItemClick(int position, View view);
        void onItemLongClick(int position);
    }

    public class ThumbHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {
        public ImageView thumbnail;
        public ConstraintLayout parentLayout;

        public ThumbHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(this);
            itemView.setOnLongClickListener(this);
            thumbnail = itemView.findViewById(R.id.image_thumbnail);
            // The ratio step looks up image_thumbnail's id inside this ConstraintLayout, so the
            // thumbnail must be one of its children for the ratio to take effect.
            parentLayout = itemView.findViewById(R.id.parentConstraint);
        }

        @Override
        public void onClick(View v) {
            if (getAdapterPosition() == RecyclerView.NO_POSITION) {
                return;
            }
            // Forwards the click to the listener
            listener.onItemClick(getAdapterPosition(), thumbnail);
        }

        @Override
        public boolean onLongClick(View v) {
            if (getAdapterPosition() == RecyclerView.NO_POSITION) {
                // The long press is still consumed when there is no position; it is just not
                // forwarded.
                return true;
            }
            listener.onItemLongClick(getAdapterPosition());
            return true;
        }
    }
}
