/*
 * Shows MainWall thumbnails from urls.thumbUrl, giving each image a transition name built from its
 * id. A tap opens UniversalPagerActivity at the tapped position with a shared-element transition
 * from the thumbnail, launched from the fragment held by the listener, which must be a
 * PapersAdapterListener. WallpaperDiffCallback2 reads the wallpapers field as its old list.
 */
package app.adapters;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityOptionsCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.caldanex.brirerio.R;
import com.caldanex.brirerio.views.activities.pagers.UniversalPagerActivity;

import app.model.MainWall;
import app.ui.wallpapers.lists.PapersAdapterListener;

import java.util.ArrayList;
import java.util.List;

public class PapersThumbAdapter extends RecyclerView.Adapter {
    public static final String TAG = "w";
    public List<MainWall> wallpapers = new ArrayList<>();
    public PapersThumbClickListener listener;
    public Context context;

    public PapersThumbAdapter(Context context) {
        this.context = context;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context)
                .inflate(R.layout.item_thumb, parent, false);
        return new PapersThumbHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        PapersThumbHolder h = (PapersThumbHolder) holder;
        MainWall wallpaper = wallpapers.get(position);
        String url = wallpaper.urls.thumbUrl;

        // Example: id "abc" gives "image_abc", so each thumbnail's transition name is unique per
        // wallpaper.
        h.thumbnail.setTransitionName("image_" + wallpaper.id);

        // centerCrop fills the image view and crops the overflow; ALL caches both the source and
        // the transformed image on disk while the memory cache is skipped.
        RequestOptions requestOptions = new RequestOptions().centerCrop()
                .format(DecodeFormat.PREFER_RGB_565)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .skipMemoryCache(true)
                .priority(Priority.HIGH);
        Glide.with(context).load(url).apply(requestOptions).into(h.thumbnail);
    }

    @Override
    public int getItemCount() {
        return wallpapers.size();
    }

    @Override
    public int getItemViewType(int position) {
        return 0;
    }


    public class PapersThumbHolder extends
            RecyclerView.ViewHolder implements
            View.OnClickListener,
            View.OnLongClickListener {
        public ImageView thumbnail;

        public PapersThumbHolder(@NonNull View itemView) {
            super(itemView);
            itemView.setOnClickListener(this);
            thumbnail = itemView.findViewById(R.id.image_thumbnail);
        }

        @Override
        public void onClick(View v) {
            int position = getAdapterPosition();
            if (position == RecyclerView.NO_POSITION) {
                return;
            }
            // The listener must be a PapersAdapterListener; its fragment provides the context and
            // starts the pager.
            PapersAdapterListener handler = (PapersAdapterListener) listener;
            // Opens the pager with a shared element transition on the thumbnail
            Intent intent = new Intent(handler.fragment.context, UniversalPagerActivity.class);
            // The position and the "PapersFragment" tag are passed so the pager can open on the
            // tapped item.
            intent.putExtra("position", position);
            intent.putExtra("fragment", "PapersFragment");
            // The context is cast to Activity because the scene transition needs one; the
            // thumbnail's transition name is the shared element key.
            ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation((Activity) handler.fragment.context, thumbnail, thumbnail.getTransitionName());
            handler.fragment.startActivity(intent, options.toBundle());
        }

        @Override
        public boolean onLongClick(View v) {
            int position = getAdapterPosition();
            Log.d("PapersFragment", "OnItemLongClick: " + position);
            return true;
        }
    }

    public interface PapersThumbClickListener {
    }
}
