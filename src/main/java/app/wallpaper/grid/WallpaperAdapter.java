/*
 * Binds wallpaper thumbnails into a staggered grid item, loading each small image and fixing its
 * aspect to the wallpaper's own width to height ratio through a ConstraintSet. When
 * GridLayoutHelper.isDetailLayout accepts the adapter's viewType and columnCount, each cell also
 * shows the author's avatar and name and names four views for transitions. Otherwise the profile
 * row is hidden and only the image is named. Each holder sends image taps to
 * WallpaperClickListener and profile taps to WallpaperProfileClickListener, and both read this
 * adapter's listener.
 */
package app.wallpaper.grid;

import androidx.constraintlayout.widget.ConstraintSet;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.prefs.layout.grid.GridLayoutHelper;

import com.bumptech.glide.Priority;
import com.caldanex.brirerio.R;
import com.caldanex.brirerio.models.unsplash.Wallpaper;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import app.util.LogFormatter;

public class WallpaperAdapter extends RecyclerView.Adapter {
    public Context context;
    public int columnCount;
    /**
     * Both click listeners cast this to AdapterCallback, so it must be one before any tap.
     */
    public WallpaperAdapterListener listener;
    /**
     * WallpaperDiffCallback reads this field as the old list, so any diff must be calculated
     * before the field is reassigned.
     */
    public List<Wallpaper> wallpapers = new ArrayList();
    /**
     * A single ConstraintSet is reused for every bind; each bind clones the row's layout into it
     * first, so no constraints carry over from another row.
     */
    public ConstraintSet constraintSet = new ConstraintSet();
    /**
     * Together with columnCount, this decides detail layout; it is not the RecyclerView view type,
     * which is always 0.
     */
    public int viewType;

    public class WallpaperViewHolder extends RecyclerView.ViewHolder {
        public final WallpaperAdapter adapter = WallpaperAdapter.this;
        public ImageView image;
        public ConstraintLayout parentLayout;
        public TextView nameText;
        public CircleImageView profileImage;
        public RelativeLayout profileLayout;
        public RelativeLayout textLayout;

        public WallpaperViewHolder(View itemView) {
            super(itemView);
            this.image = (ImageView) itemView.findViewById(R.id.image_thumbnail);
            this.parentLayout = (ConstraintLayout) itemView.findViewById(R.id.parentConstraint);
            this.nameText = (TextView) itemView.findViewById(R.id.profile_name);
            TextView headerText = (TextView) itemView.findViewById(R.id.profile_header);
            this.profileImage = (CircleImageView) itemView.findViewById(R.id.profile_image);
            this.profileLayout = (RelativeLayout) itemView.findViewById(R.id.profile_layout);
            this.textLayout = (RelativeLayout) itemView.findViewById(R.id.textLayoutId);
            this.image.setOnClickListener(new WallpaperClickListener(this));
            this.profileLayout.setOnClickListener(new WallpaperProfileClickListener(this));
        }
    }

    public interface WallpaperAdapterListener {
    }

    public WallpaperAdapter(Context context, int columnCount, int viewType) {
        this.context = context;
        this.columnCount = columnCount;
        this.viewType = viewType;
    }

    @Override
    public WallpaperViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return i(parent, viewType);
    }

    public WallpaperViewHolder i(ViewGroup parent, int viewType) {
        return new WallpaperViewHolder(LayoutInflater.from(this.context).inflate(R.layout.item_stagg_thumb, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        String userName;
        WallpaperViewHolder holder = (WallpaperViewHolder) viewHolder;
        Wallpaper wallpaper = (Wallpaper) this.wallpapers.get(i);
        String imageUrl = wallpaper.getUrls().getSmall();
        // Thumbnails are cached on disk for all forms but kept out of the memory cache, and they
        // load at high priority.
        RequestOptions options = ((RequestOptions) LogFormatter.applyDefaults(new RequestOptions().centerCrop())).diskCacheStrategy(DiskCacheStrategy.ALL).skipMemoryCache(true).priority(Priority.HIGH);
        LogFormatter.load(context, imageUrl, options).into(holder.image);
        if (GridLayoutHelper.isDetailLayout(viewType, columnCount)) {
            // Detail mode dereferences the user and its profile image without checks, so every
            // wallpaper must carry both.
            Glide.with(context).load(wallpaper.getUser().getProfileImage().getMedium()).into(holder.profileImage);
            // 0 is View.VISIBLE and 8 below is View.GONE; the visibility is set on every bind
            // because holders are recycled.
            holder.profileLayout.setVisibility(0);
            if (wallpaper.getUser().getName() != null) {
                userName = wallpaper.getUser().getName();
            } else {
                userName = "Anonymous";
            }
            holder.nameText.setText(userName);
            // These names must match what WallpaperClickListener reads with getTransitionName,
            // e.g. id abc gives image_abc and profile_pic_abc.
            holder.image.setTransitionName("image_" + wallpaper.getId());
            holder.profileLayout.setTransitionName("profile_layout_" + wallpaper.getId());
            holder.profileImage.setTransitionName("profile_pic_" + wallpaper.getId());
            holder.textLayout.setTransitionName("text_layout_" + wallpaper.getId());
        } else {
            holder.image.setTransitionName("image_" + wallpaper.getId());
            holder.profileLayout.setVisibility(8);
        }
        // Keep the thumbnail at the wallpaper's aspect ratio
        String ratio = String.format(Locale.ROOT, "%d:%d", new Object[]{Integer.valueOf(wallpaper.getWidth()), Integer.valueOf(wallpaper.getHeight())});
        // Clone, change and apply must run in this order, because cloning resets the shared set to
        // this row's constraints before the ratio is changed.
        this.constraintSet.clone(holder.parentLayout);
        // For example, a 6000 by 4000 wallpaper gives the ratio 6000:4000, so the image is laid
        // out at 3:2; Locale.ROOT keeps the digits ASCII in every locale.
        this.constraintSet.setDimensionRatio(holder.image.getId(), ratio);
        this.constraintSet.applyTo(holder.parentLayout);
    }

    @Override
    public int getItemCount() {
        return d();
    }

    public int d() {
        return this.wallpapers.size();
    }

    @Override
    public int getItemViewType(int position) {
        return f(position);
    }

    public int f(int position) {
        return 0;
    }
}
