/*
 * Fills a staggered grid with Unsplash wallpaper thumbnails. Each bind loads the small URL
 * center-cropped, using defaults from LogFormatter. When GridLayoutHelper judges that the
 * orientation and column count call for a detail layout, the bind also shows the author's profile
 * picture and name; otherwise the profile block is hidden. Each cell's image gets a dimension
 * ratio equal to the wallpaper's width to height, so the staggered cells keep each photo's shape
 * before it loads. Taps on the image and on the profile block go to CollectionCardClickListener
 * and CollectionLikeClickListener, each given this holder.
 */
package app.wallpaper.grid;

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

import app.prefs.layout.grid.GridLayoutHelper;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.caldanex.brirerio.R;
import com.caldanex.brirerio.models.unsplash.Wallpaper;

import app.util.LogFormatter;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class WallpaperAdapter2 extends RecyclerView.Adapter {
    public final Context context;
    /**
     * Columns and orientation are fixed at construction, so a change to either needs a new adapter
     * before the layout choice follows it.
     */
    public final int columns;
    public final int orientation;
    public final List<Wallpaper> wallpapers = new ArrayList<>();
    /**
     * One ConstraintSet is reused for every bind; it is cloned from the cell each time, so each
     * row starts from its own constraints.
     */
    public final ConstraintSet constraintSet = new ConstraintSet();
    public WallpaperClickListener listener;

    public WallpaperAdapter2(Context context, int columns, int orientation) {
        this.context = context;
        this.columns = columns;
        this.orientation = orientation;
    }


    @Override
    public int getItemViewType(int position) {
        // Every row uses the same view type, so any holder can be recycled for any position.
        return 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context)
                .inflate(R.layout.item_stagg_thumb, parent, false);
        return new WallpaperViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        WallpaperViewHolder h = (WallpaperViewHolder) holder;
        Wallpaper w = wallpapers.get(position);
        String thumbnailUrl = w.getUrls().getSmall();
        RequestOptions options = ((RequestOptions) LogFormatter.applyDefaults(new RequestOptions().centerCrop()))
                .diskCacheStrategy(DiskCacheStrategy.ALL).priority(Priority.HIGH);
        LogFormatter.load(context, thumbnailUrl, options).into(h.image);
        if (GridLayoutHelper.isDetailLayout(orientation, columns)) {
            h.profileLayout.setVisibility(View.VISIBLE);
            String profileUrl = w.getUser().getProfileImage().getMedium();
            Glide.with(context).load(profileUrl).dontAnimate().into(h.profileImage);
            // A missing name shows as Anonymous, but the user and its profile image must still be
            // non-null.
            String userName = w.getUser().getName() != null ? w.getUser().getName() : "Anonymous";
            h.name.setText(userName);

            // Detail cells name four views after the wallpaper id, so id xYz gives image_xYz and
            // profile_pic_xYz, letting all four join a shared-element transition; compact cells
            // name only the image.
            h.image.setTransitionName(LogFormatter.builderFor("image_").append(w.getId()).toString());
            h.profileLayout.setTransitionName(LogFormatter.builderFor("profile_layout_").append(w.getId()).toString());
            h.profileImage.setTransitionName(LogFormatter.builderFor("profile_pic_").append(w.getId()).toString());
            h.textLayout.setTransitionName(LogFormatter.builderFor("text_layout_").append(w.getId()).toString());
        } else {
            h.profileLayout.setVisibility(View.GONE);
            h.image.setTransitionName(LogFormatter.builderFor("image_").append(w.getId()).toString());
        }

        // Locale.ROOT keeps the digits ASCII whatever the device locale; a 4000 by 6000 photo
        // gives 4000:6000, a portrait ratio.
        String aspectRatio = String.format(Locale.ROOT, "%d:%d", w.getWidth(), w.getHeight());
        // Clone, set the ratio, then apply, in that order: applyTo writes every constraint in the
        // set back to the cell, so skipping the clone would apply the previous row's constraints.
        constraintSet.clone(h.parentLayout);
        constraintSet.setDimensionRatio(h.image.getId(), aspectRatio);
        constraintSet.applyTo(h.parentLayout);
    }

    @Override
    public int getItemCount() {
        return wallpapers.size();
    }

    public class WallpaperViewHolder extends RecyclerView.ViewHolder {
        /**
         * Gives the click listeners access to the adapter.
         */
        public final WallpaperAdapter2 adapter = WallpaperAdapter2.this;
        public ImageView image;
        public ConstraintLayout parentLayout;
        public TextView name;
        public CircleImageView profileImage;
        public RelativeLayout profileLayout, textLayout;

        public WallpaperViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.image_thumbnail);
            parentLayout = itemView.findViewById(R.id.parentConstraint);
            name = itemView.findViewById(R.id.profile_name);
            TextView profileHeader = itemView.findViewById(R.id.profile_header);  // unused
            profileImage = itemView.findViewById(R.id.profile_image);
            profileLayout = itemView.findViewById(R.id.profile_layout);
            textLayout = itemView.findViewById(R.id.textLayoutId);

            image.setOnClickListener(new CollectionCardClickListener(this));
            profileLayout.setOnClickListener(new CollectionLikeClickListener(this));
        }
    }

    // Interfaces
    public interface WallpaperClickListener {
        void onItemClick(int position);

        void onItemTransitionClick(int position, View image,
                                   View textLayout, View profileLayout,
                                   View profileImage);
    }
}
