/*
 * Shows wallhaven wallpapers in a staggered grid, with each thumbnail sized to its wallpaper's
 * aspect ratio. GridLayoutHelper.isDetailLayout, given the stored orientation and column count,
 * decides whether the info row with likes and resolution appears; in that case four transition
 * names are set, otherwise only the image gets one. Taps pass the position and those four views to
 * OnWallpaperClickListener, which must be set before any tap.
 */
package app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.caldanex.brirerio.R;
import com.caldanex.brirerio.models.wallhaven.HavenWallpaper;


import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import app.prefs.layout.grid.GridLayoutHelper;

public class WallpaperStaggeredAdapter extends RecyclerView.Adapter {
    public List<HavenWallpaper> wallpapers = new ArrayList<>();
    public Context context;
    /**
     * Columns and orientation are stored once and read on every bind to choose between the detail
     * and compact row.
     */
    public int columns;
    public int orientation;
    public OnWallpaperClickListener listener;
    public ConstraintSet constraintSet = new ConstraintSet();

    public WallpaperStaggeredAdapter(Context context, int columns, int orientation) {
        this.context = context;
        this.columns = columns;
        this.orientation = orientation;

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_stagg_thumb_haven, parent, false);
        return new ThumbnailHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ThumbnailHolder thumbnailHolder = (ThumbnailHolder) holder;
        HavenWallpaper wallpaper = wallpapers.get(position);
        // Loads the original thumbnail with fitCenter so the whole image shows inside the
        // ratio-sized view.
        String url = wallpaper.getThumbs().getOriginal();
        RequestOptions requestOptions = new RequestOptions().fitCenter()
                .format(DecodeFormat.PREFER_RGB_565)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .skipMemoryCache(true)
                .priority(Priority.HIGH);
        Glide.with(context).load(url).apply(requestOptions).into(thumbnailHolder.image);

        if (GridLayoutHelper.isDetailLayout(orientation, columns)) {
            thumbnailHolder.infoLayout.setVisibility(View.VISIBLE);

            // Example: 120 favorites shows "120+ Likes".
            String likes = wallpaper.getFavorites() + "+ Likes";
            thumbnailHolder.likesText.setText(likes);

            thumbnailHolder.resolutionText.setText(wallpaper.getResolution());

            // Setting shared element transition names
            thumbnailHolder.image.setTransitionName("image_" + wallpaper.getId());
            // Each name has a role prefix and the wallpaper id, so the names are unique per view
            // and per wallpaper.
            thumbnailHolder.infoLayout.setTransitionName("profile_layout_" + wallpaper.getId());
            thumbnailHolder.profileImage.setTransitionName("profile_pic_" + wallpaper.getId());
            thumbnailHolder.textLayout.setTransitionName("text_layout_" + wallpaper.getId());
        } else {
            // The compact layout hides the info row but still names the image so the transition
            // works there too.
            thumbnailHolder.infoLayout.setVisibility(View.GONE);
            thumbnailHolder.image.setTransitionName("image_" + wallpaper.getId());
        }

        // Example: a 1920 by 1080 wallpaper gives "1920:1080", making the thumbnail's height
        // 0.5625 times its width, which gives the staggered rows their varied heights.
        String ratio = String.format(Locale.ROOT, "%d:%d", wallpaper.getDimensionX(), wallpaper.getDimensionY());
        // The shared set is cloned from this holder's layout first so constraints from an earlier
        // row are overwritten.
        constraintSet.clone(thumbnailHolder.parentLayout);
        constraintSet.setDimensionRatio(thumbnailHolder.image.getId(), ratio);
        constraintSet.applyTo(thumbnailHolder.parentLayout);


    }

    @Override
    public int getItemViewType(int position) {
        return 0;
    }

    @Override
    public int getItemCount() {
        return wallpapers.size();
    }

    public class ThumbnailHolder extends
            RecyclerView.ViewHolder implements
            View.OnClickListener,
            View.OnLongClickListener {
        public ImageView image;
        public ConstraintLayout parentLayout;
        public TextView likesText, resolutionText;
        public CircleImageView profileImage;
        public RelativeLayout infoLayout, textLayout;


        public ThumbnailHolder(@NonNull View itemView) {
            super(itemView);
            itemView.setOnClickListener(this);
            itemView.setOnLongClickListener(this);
            image = itemView.findViewById(R.id.image_thumbnail);
            parentLayout = itemView.findViewById(R.id.parentConstraint);

            likesText = itemView.findViewById(R.id.likes_text);
            resolutionText = itemView.findViewById(R.id.resolution_text);
            profileImage = itemView.findViewById(R.id.profile_image);
            infoLayout = itemView.findViewById(R.id.info_layout);
            textLayout = itemView.findViewById(R.id.textLayoutId);
        }

        @Override
        public void onClick(View v) {
            if (getAdapterPosition() == RecyclerView.NO_POSITION) {
                return;
            }
            // The info views are passed even when hidden in the compact layout.
            listener.onItemClick(getAdapterPosition(), image, infoLayout, profileImage, textLayout);
        }

        @Override
        public boolean onLongClick(View v) {
            if (getAdapterPosition() == RecyclerView.NO_POSITION) {
                return true;
            }
            listener.onItemLongClick(getAdapterPosition());
            // The long press is always consumed, even when the holder has no position.
            return true;
        }
    }

    public interface OnWallpaperClickListener {
        void onItemClick(int position, View image, View profileLayout, View profileImage, View textLayout);

        void onItemLongClick(int position);
    }
}
