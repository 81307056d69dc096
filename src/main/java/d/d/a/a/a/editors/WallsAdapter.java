/*
 * Shows a grid of MainWall thumbnails for the editors list and opens UniversalPagerActivity when
 * one is tapped. onCreateViewHolder inflates item_thumb into a WallsHolder, and onBindViewHolder
 * tags the image with an id-based transition name and loads the thumbnail url into it. Callers
 * fill the public items list, and WallsDiffCallback reads it as the old list. listener must be an
 * EditorsAdapterListener before any tap, since onClick casts it and launches the pager from that
 * listener's fragment.
 */
package d.d.a.a.a.editors;

import androidx.core.app.ActivityOptionsCompat;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

import com.bumptech.glide.request.RequestOptions;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;


import com.bumptech.glide.Priority;
import com.caldanex.brirerio.R;
import com.caldanex.brirerio.views.activities.pagers.UniversalPagerActivity;

import app.util.LogFormatter;
import app.model.MainWall;
import app.ui.wallpapers.lists.EditorsAdapterListener;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public class WallsAdapter extends RecyclerView.Adapter {
    public WallsListener listener;
    /**
     * getItemCount and each bind read this list directly, so changing it without notifying the
     * adapter leaves the displayed cells out of step with it.
     */
    public List<MainWall> items = new ArrayList<>();
    public Context context;

    public interface WallsListener { }

    public WallsAdapter(Context context) {
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.item_thumb, parent, false);
        return new WallsHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MainWall item = items.get(position);
        String url = item.urls.thumbUrl;
        WallsAdapter.WallsHolder holderr = ((WallsAdapter.WallsHolder) holder);
        // The name has the form "image_" plus the id, so id 7 gives "image_7". It is set on every
        // bind so a recycled holder carries the current item's name into onClick.
        holderr.thumbnail.setTransitionName("image_" + item.id);
        // Fits the image inside the view without upscaling and caches both the original and the
        // resized image on disk. It skips the memory cache and requests high priority. The cast is
        // needed because applyDefaults returns a supertype.
        LogFormatter.load(context, url, ((RequestOptions) LogFormatter.applyDefaults( new RequestOptions().centerInside())).diskCacheStrategy(DiskCacheStrategy.ALL).skipMemoryCache(true).priority(Priority.HIGH))
                .into(holderr.thumbnail);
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

    public class WallsHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {
        public ImageView thumbnail;

        public WallsHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(this);
            itemView.setOnLongClickListener(this);
            thumbnail = itemView.findViewById(R.id.image_thumbnail);
        }

        @Override
        public void onClick(View v) {
            // Opens the pager at the clicked item with a shared-element transition
            int position = getAdapterPosition();
            // NO_POSITION (-1) means the holder has no current adapter position, so a tap during
            // removal or layout is ignored.
            if (position == RecyclerView.NO_POSITION) {
                return;
            }
            EditorsAdapterListener editorsListener = (EditorsAdapterListener) listener;
            Intent intent = new Intent(editorsListener.fragment.context, UniversalPagerActivity.class);
            // The pager receives the index from tap time and the "WallsEditorsFragment" key, not
            // the MainWall itself.
            intent.putExtra("position", position);
            intent.putExtra("fragment", "WallsEditorsFragment");
            // The cast requires the fragment's context to be an Activity. The thumbnail view and
            // its transition name form the shared element of the scene transition.
            ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation((Activity) editorsListener.fragment.context, thumbnail, thumbnail.getTransitionName());
            editorsListener.fragment.startActivity(intent, options.toBundle());
        }

        @Override
        public boolean onLongClick(View v) {
            Log.d("WallsEditorsFragment", "OnItemLongClick: " + getAdapterPosition());
            // Consumes the long press so no click follows. It only logs the position, which may be
            // -1.
            return true;
        }
    }
}
