/*
 * Shows saved wallpapers in a grid with multi-select. Each full bind sets the selection styling
 * from selectedMap, loads the thumbnail with Glide, gives it a transition name built from the
 * wallpaper id, and sizes it to the wallpaper's aspect ratio through one shared ConstraintSet.
 * Selection changes go through setSelected: it stores the flag by position, sends a payload so
 * only the styling is redone, and then calls listener. Clicks and long clicks go to listener with
 * the adapter position, so listener must be set before any tap or selection.
 */
package app.adapters;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.caldanex.brirerio.R;
import com.caldanex.brirerio.database.models.FavWallpaper;
import com.google.android.material.card.MaterialCardView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import app.selection.Selectable;

public class FavWallpaperAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements Selectable {

    public static final String TAG = "n";
    /**
     * Shared by all holders. Each bind first clones the holder's own layout into it, so no
     * constraints carry over from another row.
     */
    public final ConstraintSet constraintSet;
    /**
     * Keyed by adapter position, not by item. A position stays in the map with false after it is
     * deselected.
     */
    public final HashMap<Integer, Boolean> selectedMap;
    public final List<FavWallpaper> wallpapers;
    public final Context context;
    /**
     * setSelected and both click handlers call this directly, so it has to be set before the first
     * interaction.
     */
    public FavSelectionListener listener;

    public FavWallpaperAdapter(Context context) {
        this.constraintSet = new ConstraintSet();
        this.wallpapers = new ArrayList<>();
        selectedMap = new HashMap<>();
        this.context = context;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        final var layoutInflater = LayoutInflater.from(context);
        return new FavWallpaperViewHolder(layoutInflater.inflate(R.layout.item_fav_selections, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, final int position) {
        final var favWallpaperViewHolder = (FavWallpaperViewHolder) holder;
        {
            // A full bind sets the styling without animation, so a recycled row shows its state at
            // once.
            boolean isSelected = isSelected(position);
            if (isSelected) {
                favWallpaperViewHolder.thumbnail.setAlpha(0.4f);
                favWallpaperViewHolder.selectedIcon.setVisibility(View.VISIBLE);
                favWallpaperViewHolder.cardView.setStrokeColor(ContextCompat.getColor(context, R.color.material_dark_overlay));
                favWallpaperViewHolder.cardView.setStrokeWidth(context.getResources().getDimensionPixelSize(R.dimen._1sdp));
            } else {
                favWallpaperViewHolder.thumbnail.setAlpha(1f);
                favWallpaperViewHolder.selectedIcon.setVisibility(View.INVISIBLE);
                favWallpaperViewHolder.cardView.setStrokeColor(Color.TRANSPARENT);
                favWallpaperViewHolder.cardView.setStrokeWidth(0);
            }
        }

        FavWallpaper wallpaper = wallpapers.get(position);

        // The name is unique per wallpaper id, so a shared-element transition can match exactly
        // this view.
        ViewCompat.setTransitionName(favWallpaperViewHolder.thumbnail, "image_" + wallpaper.getId());

        Glide.with(context)
                .load(wallpaper.getThumbLink())
                .apply(new RequestOptions().fitCenter())
                .into(favWallpaperViewHolder.thumbnail);

        // Portrait fallback for when a stored size is missing. For example, width 1920 and height
        // 1080 give "1920:1080", while a width of 0 keeps "9:16".
        String ratio = String.format(Locale.ROOT, "%d:%d", 9, 16);

        if (wallpaper.getWidth() != 0 && wallpaper.getHeight() != 0) {
            ratio = String.format(Locale.ROOT, "%d:%d", wallpaper.getWidth(), wallpaper.getHeight());
        }

        // The current constraints of this row are cloned, the ratio is changed, and applyTo writes
        // them back. Without the clone, the set would still hold another row's constraints.
        constraintSet.clone(favWallpaperViewHolder.parentLayout);
        constraintSet.setDimensionRatio(favWallpaperViewHolder.thumbnail.getId(), ratio);
        constraintSet.applyTo(favWallpaperViewHolder.parentLayout);
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, final int position, @NonNull List<Object> payloads) {
        final var wallpaperViewHolder = (FavWallpaperViewHolder) holder;
        // An empty payload list means a full rebind. Any payload, such as the Boolean sent by
        // setSelected, only refreshes the selection styling and leaves the image and ratio alone.
        if (payloads.isEmpty())
            onBindViewHolder(wallpaperViewHolder, position);
        else {
            boolean isSelected = isSelected(position);
            if (isSelected) {
                // Unlike the full bind, this path animates alpha, so a toggle fades rather than
                // jumping.
                wallpaperViewHolder.thumbnail.animate().alpha(0.4f).start();
                wallpaperViewHolder.selectedIcon.setVisibility(View.VISIBLE);
                wallpaperViewHolder.cardView.setStrokeColor(ContextCompat.getColor(context, R.color.material_dark_overlay));
                wallpaperViewHolder.cardView.setStrokeWidth(context.getResources().getDimensionPixelSize(R.dimen._1sdp));
            } else {
                wallpaperViewHolder.thumbnail.animate().alpha(1f).start();
                wallpaperViewHolder.selectedIcon.setVisibility(View.INVISIBLE);
                wallpaperViewHolder.cardView.setStrokeColor(Color.TRANSPARENT);
                wallpaperViewHolder.cardView.setStrokeWidth(0);
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        return 0;
    }

    @Override
    public int getItemCount() {
        return wallpapers.size();
    }

    /**
     * Replaces the whole list and redraws every row. selectedMap is not changed here, so its
     * position keys then apply to the new list.
     */
    public void addImages(List<FavWallpaper> wallpapers) {
        // Logs the list as it was before the replacement.
        Log.d(TAG, "addImages: " + this.wallpapers);
        this.wallpapers.clear();
        this.wallpapers.addAll(wallpapers);
        notifyDataSetChanged();
    }

    public FavWallpaper getItem(int position) {
        return wallpapers.get(position);
    }

    @Override
    public boolean isSelected(int position) {
        // containsKey comes first because get on a missing key returns null, and unboxing that
        // null would throw.
        return selectedMap.containsKey(position) && selectedMap.get(position);
    }

    public int getSelectedCount() {
        // Counts only true values, because deselected positions remain as false. For example,
        // {0=true, 3=false, 5=true} gives 2.
        return Collections.frequency(selectedMap.values(), true);
    }

    @Override
    public void setSelected(int position, boolean isSelected) {
        selectedMap.put(position, isSelected);
        // Passing the Boolean as a payload routes the rebind to the payload overload, so only the
        // styling changes and the image is not reloaded.
        notifyItemChanged(position, isSelected);
        listener.onSelectionChanged();
    }

    @Override
    public boolean isSelectable(int position) {
        return true;
    }

    /**
     * Receives taps and long taps with their adapter position, and onSelectionChanged after each
     * setSelected.
     */
    public interface FavSelectionListener {
        void onItemClick(int position, View view);

        void onItemLongClick(int position);

        void onSelectionChanged();
    }

    public class FavWallpaperViewHolder extends RecyclerView.ViewHolder implements View.OnLongClickListener, View.OnClickListener {

        public MaterialCardView cardView;
        public ImageView thumbnail;
        public ImageView selectedIcon;
        public ConstraintLayout parentLayout;

        public FavWallpaperViewHolder(@NonNull View itemView) {
            super(itemView);
            itemView.setOnClickListener(this);
            itemView.setOnLongClickListener(this);
            cardView = (itemView.findViewById(R.id.frameContainerID));
            thumbnail = (itemView.findViewById(R.id.image_thumbnail));
            parentLayout = itemView.findViewById(R.id.parentConstraint);
            selectedIcon = (itemView.findViewById(R.id.iv_selected));
        }

        @Override
        public boolean onLongClick(View v) {
            // The position is NO_POSITION while the row is being removed or before layout has
            // caught up. Such a long click is consumed and ignored.
            if (getAdapterPosition() == RecyclerView.NO_POSITION) {
                return true;
            }
            listener.onItemLongClick(getAdapterPosition());
            return true;
        }

        @Override
        public void onClick(View v) {
            if (getAdapterPosition() == RecyclerView.NO_POSITION) {
                return;
            }
            // The thumbnail view is passed along; it carries the transition name set in the bind.
            listener.onItemClick(getAdapterPosition(), thumbnail);
        }
    }
}
