package app.wallpaper.grid;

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

import outline.Outlines;

public class WallpaperAdapter extends RecyclerView.e_2 {
    public Context context;
    /**
     * columnCount and viewType together decide the detail layout on every bind.
     * WallpaperClickListener repeats the test with AdapterCallback's values, and both must agree.
     */
    public int columnCount;
    public WallpaperAdapterListener listener;
    public List<Wallpaper> wallpapers = new ArrayList();
    public c.f.c.c_2 constraintSet = new c.f.c.c_2();
    public int viewType;

    public class WallpaperViewHolder extends RecyclerView.b0 {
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
    public WallpaperViewHolder i(ViewGroup parent, int viewType) {
        return new WallpaperViewHolder(LayoutInflater.from(this.context).inflate(R.layout.item_stagg_thumb, parent, false));
    }

    @Override
    public void g(RecyclerView.b0 viewHolder, int i) {
        String userName;
        WallpaperViewHolder holder = (WallpaperViewHolder) viewHolder;
        Wallpaper wallpaper = (Wallpaper) this.wallpapers.get(i);
        String imageUrl = wallpaper.getUrls().getSmall();
        d.c.a.r.e_2 options = ((d.c.a.r.e_2) Outlines.prepareOptions(new d.c.a.r.e_2().e())).h(d.c.a.n.o.k_2.a).E(true).y(Priority.HIGH);
        Outlines.loadImage(context, imageUrl, options).S(holder.image);
        // Detail layout shows the profile row and names all four views. These are exactly the
        // views WallpaperClickListener shares when it takes its detail branch.
        if (GridLayoutHelper.isDetailLayout(viewType, columnCount)) {
            d.c.a.c_2.e(context).t(wallpaper.getUser().getProfileImage().getMedium()).S(holder.profileImage);
            holder.profileLayout.setVisibility(0);
            if (wallpaper.getUser().getName() != null) {
                userName = wallpaper.getUser().getName();
            } else {
                // A null user name shows "Anonymous"; a null user would throw on the line above.
                userName = "Anonymous";
            }
            holder.nameText.setText(userName);
            // Names carry the wallpaper id so each row's shared views are distinct during the
            // transition.
            holder.image.setTransitionName("image_" + wallpaper.getId());
            holder.profileLayout.setTransitionName("profile_layout_" + wallpaper.getId());
            holder.profileImage.setTransitionName("profile_pic_" + wallpaper.getId());
            holder.textLayout.setTransitionName("text_layout_" + wallpaper.getId());
        } else {
            holder.image.setTransitionName("image_" + wallpaper.getId());
            // Only the image is named here; the hidden profile views are not shared in this
            // layout.
            holder.profileLayout.setVisibility(8);
        }
        // Keep the thumbnail at the wallpaper's aspect ratio
        String ratio = String.format(Locale.getDefault(), "%d:%d", new Object[]{Integer.valueOf(wallpaper.getWidth()), Integer.valueOf(wallpaper.getHeight())});
        // One constraintSet instance is reused for every row, so it is reloaded from this row's
        // layout before the ratio is changed and applied back. For example, 4000 × 6000 gives
        // "4000:6000".
        this.constraintSet.c(holder.parentLayout);
        this.constraintSet.j(holder.image.getId(), ratio);
        this.constraintSet.a(holder.parentLayout);
    }

    @Override
    public int d() {
        return this.wallpapers.size();
    }

    @Override
    public int f(int position) {
        return 0;
    }
}
