/*
 * Shows trending collection thumbnails in a grid and opens UniversalPagerActivity at the tapped
 * item. onBindViewHolder sets an id-based transition name, loads the thumbnail url with center
 * cropping and, if showLabels is true, sets the thumbnail's aspect ratio from the item's width and
 * height through a reused ConstraintSet. Taps cast listener to CollectionClickBridge and start the
 * pager from that bridge's fragment. All fields are public and mutable, so a change to showLabels
 * or items takes effect on the next bind.
 */
package d.d.a.a.a.trending;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

import androidx.constraintlayout.widget.ConstraintSet;
import androidx.core.app.ActivityOptionsCompat;
import com.bumptech.glide.request.RequestOptions;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;


import com.bumptech.glide.Priority;
import com.caldanex.brirerio.R;
import com.caldanex.brirerio.views.activities.pagers.UniversalPagerActivity;

import app.util.LogFormatter;
import app.model.MainWall;
import app.trending.collections.CollectionClickBridge;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicInteger;

public class TrendingAdapter extends RecyclerView.Adapter {
    public TrendingListener listener;
    /**
     * Read by index on each bind and by TrendingDiffCallback as its old list; an empty list yields
     * no cells.
     */
    public List<MainWall> items = new ArrayList<>();
    public ConstraintSet labelHelper = new ConstraintSet();
    public Context context;
    /**
     * Not final, so toggling it affects only cells bound afterwards; cells already on screen keep
     * their current ratio until they are rebound.
     */
    public boolean showLabels;

    public interface TrendingListener { }

    public TrendingAdapter(Context context, boolean showLabels) {
        this.context = context;
        this.showLabels = showLabels;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.item_thumb, parent, false);
        return new TrendingHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MainWall item = items.get(position);
        String url = item.urls.thumbUrl;
        TrendingAdapter.TrendingHolder holderr = ((TrendingAdapter.TrendingHolder) holder);
        // For example, id 12 gives "image_12". onClick passes this name as the shared element
        // name.
        holderr.thumbnail.setTransitionName("image_" + item.id);
        // Unlike the other adapters here, this one uses DiskCacheStrategy.RESOURCE, which keeps
        // only the decoded and cropped result on disk and not the original download. The memory
        // cache is skipped and the load runs at high priority.
        LogFormatter.load(context, url, ((RequestOptions) LogFormatter.applyDefaults( new RequestOptions().centerCrop())).diskCacheStrategy(DiskCacheStrategy.RESOURCE).skipMemoryCache(true).priority(Priority.HIGH))
                .into(holderr.thumbnail);

        if (showLabels) {
            // For example, width 720 and height 1280 give "720:1280". Locale.ROOT keeps the digits
            // ASCII in every locale.
            String label = String.format(Locale.ROOT,
                    "%d:%d", item.width, item.height);
            // Apply new label
            labelHelper.clone(holderr.parentLayout);
            // The set was just cloned from this holder's layout, so only the thumbnail's ratio
            // differs when applyTo runs.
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

    public class TrendingHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {
        public ImageView thumbnail;
        public ConstraintLayout parentLayout;

        public TrendingHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(this);
            itemView.setOnLongClickListener(this);
            thumbnail = itemView.findViewById(R.id.image_thumbnail);
            parentLayout = itemView.findViewById(R.id.parentConstraint);
        }

        @Override
        public void onClick(View v) {
            // Opens the pager at the clicked item with a shared-element transition
            int position = getAdapterPosition();
            if (position == RecyclerView.NO_POSITION) {
                return;
            }
            // The cast ties taps to a CollectionClickBridge listener whose fragment's context must
            // be an Activity. A listener of another type throws ClassCastException here.
            CollectionClickBridge bridge = (CollectionClickBridge) listener;
            Intent intent = new Intent(bridge.fragment.context, UniversalPagerActivity.class);
            intent.putExtra("position", position);
            // The "TrendingCollections" key and the position at tap time are the only extras; the
            // MainWall itself is not passed.
            intent.putExtra("fragment", "TrendingCollections");
            ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation((Activity) bridge.fragment.context, thumbnail, thumbnail.getTransitionName());
            bridge.fragment.startActivity(intent, options.toBundle());
        }

        @Override
        public boolean onLongClick(View v) {
            // Only logs; returning true consumes the press so no click follows it, even when the
            // position is -1.
            Log.d("TrendingCollections", "OnItemLongClick: " + getAdapterPosition());
            return true;
        }
    }
}
