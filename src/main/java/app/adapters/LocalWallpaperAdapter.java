/*
 * Shows locally stored wallpapers in a selectable grid, with selection tracked by adapter position
 * in selectedMap. A full bind loads the thumbnail with Glide, shows either the resolution or a red
 * not-processed marker, and sizes the thumbnail to the wallpaper's aspect ratio through a shared
 * ConstraintSet. The payload bind only restyles selection, with an animated alpha change.
 * setSelected passes the new state as a payload so that lighter path runs, while selectAll
 * triggers a full rebind. Clicks, long clicks and every selection change are reported to
 * LocalSelectionListener, which must be set before any of them happen.
 */
package app.adapters;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.caldanex.brirerio.R;
import com.caldanex.brirerio.database.models.LocalWallpaper;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

import app.selection.Selectable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

public class LocalWallpaperAdapter extends RecyclerView.Adapter implements
        Selectable {
    public final Context context;
    /**
     * Filled by callers; positions in selectedMap refer to indexes in this list.
     */
    public final ArrayList<LocalWallpaper> wallpapers = new ArrayList<>();
    /**
     * One set shared by all binds; each bind clones the holder's layout into it first, so
     * constraints from a previous row are overwritten.
     */
    public final ConstraintSet constraintSet = new ConstraintSet();
    /**
     * Keys are positions, not wallpaper ids, so a selection stays with the index if the list's
     * contents change.
     */
    public final HashMap<Integer, Boolean> selectedMap = new HashMap<>();
    public LocalSelectionListener listener;

    public LocalWallpaperAdapter(Context context, boolean selectable) {
        this.context = context;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context)
                .inflate(R.layout.item_local_wallpaper, parent, false);
        return new LocalWallpaperHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        LocalWallpaperHolder h = (LocalWallpaperHolder) holder;
        LocalWallpaper wallpaper = wallpapers.get(position);

        boolean isSelected = isSelected(position);

        // A selected item is dimmed to 40% alpha and gets a thin overlay-colored stroke; an
        // unselected one is reset, since holders are recycled.
        if (isSelected) {
            h.thumbnail.setAlpha(.4f);
            h.selectedIcon.setVisibility(View.VISIBLE);
            h.card.setStrokeColor(ContextCompat.getColor(context, R.color.material_dark_overlay));
            h.card.setStrokeWidth(context.getResources().getDimensionPixelSize(R.dimen._1sdp));
        } else {
            h.thumbnail.setAlpha(1f);
            h.selectedIcon.setVisibility(View.INVISIBLE);
            h.card.setStrokeColor(Color.TRANSPARENT);
            h.card.setStrokeWidth(0);
        }

        // RGB_565 uses 2 bytes per pixel instead of ARGB_8888's 4, the memory cache is skipped and
        // the disk cache keeps the transformed result.
        RequestOptions requestOptions = new RequestOptions()
                .format(DecodeFormat.PREFER_RGB_565)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .skipMemoryCache(true)
                .fitCenter();
        // Unprocessed wallpapers load their thumbnail and processed ones load the full local file.
        String path = (wallpaper.getProcessingRequired()) ? wallpaper.getThumbnail() : wallpaper.getLocalPath();
        Glide.with(context)
                .asBitmap()
                .load(path)
                .apply(requestOptions)
                .into(h.thumbnail);


        // The red stroke is applied only when unselected, so the selection stroke takes precedence
        // over the not-processed marker.
        if (wallpaper.getProcessingRequired()) {
            h.resolutionText.setText(context.getString(R.string.not_processed));
            h.resolutionText.setTextColor(ContextCompat.getColor(context, R.color.material_red));
            if (!isSelected) {
                h.card.setStrokeColor(ContextCompat.getColor(context, R.color.material_red));
                h.card.setStrokeWidth(context.getResources().getDimensionPixelSize(R.dimen._1sdp));
            }
        } else {
            // Example: a 1080 by 1920 wallpaper shows "1080 X 1920".
            String resolution = String.format(Locale.getDefault(), "%d X %d", wallpaper.getWidth(), wallpaper.getHeight());
            h.resolutionText.setText(resolution);
            h.resolutionText.setTextColor(ContextCompat.getColor(context, R.color.white_light));
        }


        // Locale.ROOT keeps ASCII digits so ConstraintLayout can parse the ratio; "1080:1920"
        // makes the thumbnail height 1920/1080 times its width.
        String ratio = String.format(Locale.ROOT, "%d:%d", wallpaper.getWidth(), wallpaper.getHeight());
        constraintSet.clone(h.container);
        constraintSet.setDimensionRatio(h.thumbnail.getId(), ratio);
        constraintSet.applyTo(h.container);

    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List payloads) {
        LocalWallpaperHolder h = (LocalWallpaperHolder) holder;
        if (payloads.isEmpty()) {
            onBindViewHolder(h, position);
        } else {
            boolean isSelected = isSelected(position);

            if (isSelected) {
                h.thumbnail.animate().alpha(.4f).start();
                h.selectedIcon.setVisibility(View.VISIBLE);
                h.card.setStrokeColor(ContextCompat.getColor(context, R.color.material_dark_overlay));
                h.card.setStrokeWidth(context.getResources().getDimensionPixelSize(R.dimen._1sdp));
            } else {
                h.thumbnail.animate().alpha(1f).start();
                h.selectedIcon.setVisibility(View.INVISIBLE);
                // When deselecting, restores the red stroke for unprocessed items, matching what
                // the full bind shows.
                boolean notProcessed = wallpapers.get(position).getProcessingRequired();
                h.card.setStrokeColor(notProcessed ? ContextCompat.getColor(context, R.color.material_red) : Color.TRANSPARENT);
                h.card.setStrokeWidth(notProcessed ? context.getResources().getDimensionPixelSize(R.dimen._1sdp) : 0);
            }
        }
    }

    @Override
    public int getItemCount() {
        return wallpapers.size();
    }

    @Override
    public boolean isSelectable(int position) {
        // Every position can be selected.
        return true;
    }


    // SelectableAdapter implementation
    @Override
    public void setSelected(int position, boolean selected) {
        // Stores the state, then notifies with a payload so only the selection styling is redrawn,
        // and then informs the listener.
        selectedMap.put(position, selected);
        notifyItemRangeChanged(position, 1, selected);
        listener.onSelectionChanged();
    }


    @Override
    public boolean isSelected(int position) {
        // A position with no entry counts as unselected; the containsKey check avoids unboxing a
        // null.
        return selectedMap.containsKey(position) && selectedMap.get(position);
    }

    /**
     * Marks every current index as selected, then notifies without a payload so every row takes
     * the full bind path.
     */
    public void selectAll() {
        for (int i = 0; i < wallpapers.size(); i++) {
            selectedMap.put(i, true);
        }

        notifyDataSetChanged();
        listener.onSelectionChanged();
    }

    public class LocalWallpaperHolder extends
            RecyclerView.ViewHolder implements
            View.OnLongClickListener,
            View.OnClickListener {
        public ImageView thumbnail, selectedIcon;
        public ConstraintLayout container;
        public MaterialCardView card;
        public MaterialTextView resolutionText;


        public LocalWallpaperHolder(@NonNull View itemView) {
            super(itemView);
            itemView.setOnClickListener(this);
            itemView.setOnLongClickListener(this);

            card = itemView.findViewById(R.id.frameContainerID);
            thumbnail = itemView.findViewById(R.id.image_thumbnail);
            container = itemView.findViewById(R.id.parentConstraint);
            selectedIcon = itemView.findViewById(R.id.iv_selected);
            resolutionText = itemView.findViewById(R.id.mtv_resolution);

        }

        @Override
        public void onClick(View v) {
            // NO_POSITION means the holder is no longer tied to a row, so the tap is dropped.
            if (getAdapterPosition() == RecyclerView.NO_POSITION) {
                return;
            }
            listener.onItemClick(getAdapterPosition(), card);
        }

        @Override
        public boolean onLongClick(View v) {
            // Returns true even when ignored, so the long press is consumed and no click follows
            // it.
            if (getAdapterPosition() == RecyclerView.NO_POSITION) {
                return true;
            }
            listener.onItemLongClick(getAdapterPosition());
            return true;
        }
    }

    public interface LocalSelectionListener {
        void onItemClick(int position, MaterialCardView card);

        void onItemLongClick(int position);

        void onSelectionChanged();
    }
}
