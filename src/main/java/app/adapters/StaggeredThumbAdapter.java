/*
 * Shows downloaded media in a staggered grid with multi-select and a shared-element hand-off to a
 * pager. Each full bind sets the selection styling from selectedMap, loads the record's URI
 * through Glide, and sets the thumbnail's aspect ratio from the record's size or the layout's
 * default. listener is cast to SelectionCountListener, whose fragment holds the selection helper,
 * this adapter and the list. A long click turns selection mode on through that helper. A tap
 * toggles selection while any item is selected; otherwise it saves the scroll state and replaces
 * the container with DownloadsPagerFragment, sharing the tapped thumbnail.
 */
package app.adapters;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.caldanex.brirerio.R;
import com.google.android.material.card.MaterialCardView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import app.model.MediaRecord;
import app.selection.Selectable;
import app.ui.downloads.DownloadsPagerFragment;
import app.ui.downloads.MediaFragment;
import app.ui.downloads.SelectionCountListener;

public class StaggeredThumbAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements Selectable {

    public static final String TAG = "m";
    /**
     * Shared by all holders and cloned from the holder's layout before each use, so no row's
     * constraints leak into another.
     */
    public final ConstraintSet constraintSet;
    public final Context context;
    /**
     * Keyed by adapter position. Deselected positions stay in the map as false.
     */
    public final HashMap<Integer, Boolean> selectedMap;
    public final List<MediaRecord> thumbs;
    /**
     * setSelected and the holder's handlers cast this to SelectionCountListener, so it must be
     * one.
     */
    public StaggeredThumbListener listener;

    public StaggeredThumbAdapter(Context context) {
        this.constraintSet = new ConstraintSet();
        this.thumbs = new ArrayList<>();
        this.selectedMap = new HashMap<>();
        this.context = context;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        final var layoutInflater = LayoutInflater.from(context);
        return new StaggeredThumbViewHolder(layoutInflater.inflate(R.layout.item_stagg_thumb, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, final int position) {

        final var staggeredThumbViewHolder = (StaggeredThumbViewHolder) holder;

        {
            // A full bind sets the styling without animation so recycled rows show their state
            // immediately.
            boolean isSelected = isSelected(position);
            if (isSelected) {
                staggeredThumbViewHolder.thumbnail.setAlpha(0.4f);
                staggeredThumbViewHolder.selectedIcon.setVisibility(View.VISIBLE);
                staggeredThumbViewHolder.cardView.setStrokeColor(ContextCompat.getColor(context, R.color.material_dark_overlay));
                staggeredThumbViewHolder.cardView.setStrokeWidth(context.getResources().getDimensionPixelSize(R.dimen._1sdp));
            } else {
                staggeredThumbViewHolder.thumbnail.setAlpha(1f);
                staggeredThumbViewHolder.selectedIcon.setVisibility(View.INVISIBLE);
                staggeredThumbViewHolder.cardView.setStrokeColor(Color.TRANSPARENT);
                staggeredThumbViewHolder.cardView.setStrokeWidth(0);
            }
        }

        final var mediaRecord = thumbs.get(position);

        {
            RequestOptions options = new RequestOptions().fitCenter().placeholder(R.mipmap.place_holder_image);
            // thumbnail(0.5f) shows the same image at half size while the full load runs. Failures
            // are reported through ImageLoadListener.
            Glide.with(context)
                    .load(mediaRecord.uri)
                    .thumbnail(0.5f)
                    .apply(options)
                    .listener(new ImageLoadListener(this))
                    .into(staggeredThumbViewHolder.thumbnail);
        }

        {
            // onClick builds the same "image_" + id name for addSharedElement, so the two must
            // stay in step.
            ViewCompat.setTransitionName(staggeredThumbViewHolder.thumbnail, "image_" + mediaRecord.id);
            int width = mediaRecord.width;
            int height = mediaRecord.height;
            // When either size is not positive, the ratio from the layout file is restored.
            // For example, 1080 x 1920 gives "1080:1920".
            if (width > 0 && height > 0) {
                final var ratio = String.format(Locale.ROOT, "%d:%d", width, height);
                constraintSet.clone(staggeredThumbViewHolder.parentLayout);
                constraintSet.setDimensionRatio(staggeredThumbViewHolder.thumbnail.getId(), ratio);
                constraintSet.applyTo(staggeredThumbViewHolder.parentLayout);
            } else {
                // Recycled holders would otherwise keep the ratio applied for a previous record.
                constraintSet.clone(staggeredThumbViewHolder.parentLayout);
                constraintSet.setDimensionRatio(staggeredThumbViewHolder.thumbnail.getId(), staggeredThumbViewHolder.defaultRatio);
                constraintSet.applyTo(staggeredThumbViewHolder.parentLayout);
            }
        }
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, final int position, @NonNull List<Object> payloads) {

        final var staggeredThumbViewHolder = (StaggeredThumbViewHolder) holder;

        // An empty payload list means a full rebind. The Boolean payload from setSelected only
        // refreshes the styling, leaving the image and ratio untouched.
        if (payloads.isEmpty())
            onBindViewHolder(staggeredThumbViewHolder, position);
        else {
            boolean isSelected = isSelected(position);
            if (isSelected) {
                staggeredThumbViewHolder.thumbnail.animate().alpha(0.4f).start();
                staggeredThumbViewHolder.selectedIcon.setVisibility(View.VISIBLE);
                staggeredThumbViewHolder.cardView.setStrokeColor(ContextCompat.getColor(context, R.color.material_dark_overlay));
                staggeredThumbViewHolder.cardView.setStrokeWidth(context.getResources().getDimensionPixelSize(R.dimen._1sdp));
            } else {
                staggeredThumbViewHolder.thumbnail.animate().alpha(1f).start();
                staggeredThumbViewHolder.selectedIcon.setVisibility(View.INVISIBLE);
                staggeredThumbViewHolder.cardView.setStrokeColor(Color.TRANSPARENT);
                staggeredThumbViewHolder.cardView.setStrokeWidth(0);
            }
        }
    }

    @Override
    public int getItemCount() {
        return thumbs.size();
    }

    public MediaRecord getItem(int position) {
        return thumbs.get(position);
    }

    @Override
    public boolean isSelected(int position) {
        // containsKey comes first because get on a missing key returns null, and unboxing that
        // null would throw.
        return selectedMap.containsKey(position) && selectedMap.get(position);
    }

    @Override
    public void setSelected(int position, boolean isSelected) {
        selectedMap.put(position, isSelected);
        // The Boolean payload sends the rebind to the payload overload, which only restyles the
        // row.
        notifyItemChanged(position, isSelected);
        ((SelectionCountListener) listener).onSelectionChanged();
    }

    @Override
    public boolean isSelectable(int position) {
        return true;
    }

    public interface StaggeredThumbListener {
    }

    public class StaggeredThumbViewHolder extends RecyclerView.ViewHolder implements View.OnLongClickListener, View.OnClickListener {

        public MaterialCardView cardView;
        public ImageView thumbnail;
        public ImageView selectedIcon;
        public ConstraintLayout parentLayout;
        public String defaultRatio;


        public StaggeredThumbViewHolder(@NonNull View itemView) {
            super(itemView);
            itemView.setOnClickListener(this);
            itemView.setOnLongClickListener(this);
            cardView = itemView.findViewById(R.id.frameContainerID);
            thumbnail = (itemView.findViewById(R.id.image_thumbnail));
            parentLayout = itemView.findViewById(R.id.parentConstraint);
            // This is read once, at creation and before any bind changes the ratio, so it holds
            // the value from the layout file.
            defaultRatio = ((ConstraintLayout.LayoutParams) thumbnail.getLayoutParams()).dimensionRatio;
            selectedIcon = (itemView.findViewById(R.id.iv_selected));
        }

        @Override
        public boolean onLongClick(View v) {
            if (getAdapterPosition() == RecyclerView.NO_POSITION) {
                return true;
            }
            ((SelectionCountListener) listener).fragment.helper.setActive(true, getAdapterPosition());
            // Returning true consumes the event, so no click follows the long click.
            return true;
        }

        @Override
        public void onClick(View v) {
            // The fragment reached through this listener owns the adapter, layout manager, view
            // model and RecyclerView used below.
            SelectionCountListener selectionListener = (SelectionCountListener) listener;
            int position = getAdapterPosition();
            if (position == RecyclerView.NO_POSITION) {
                return;
            }
            //While a selection is active a click toggles the item
            if (selectionListener.fragment.adapter.selectedMap.containsValue(Boolean.TRUE)) {
                // Selection mode means at least one true entry; a map holding only false counts as
                // no selection. The toggle goes through setSelected so the payload rebind and the
                // count callback both run.
                StaggeredThumbAdapter adapter = selectionListener.fragment.adapter;
                adapter.setSelected(position, !adapter.isSelected(position));
            } else {
                MediaFragment fragment = selectionListener.fragment;
                // The grid's scroll state is stored on the fragment and in the view model's
                // mediator under "list_state" before its view is replaced.
                Parcelable listState = fragment.listState = fragment.layoutManager.onSaveInstanceState();
                fragment.viewModel.mediator.set("list_state", listState);
                Fragment pagerFragment = new DownloadsPagerFragment();
                Bundle bundle = new Bundle();
                // The pager receives the tapped position under the key "position".
                bundle.putInt("position", position);
                pagerFragment.setArguments(bundle);
                //Open the pager with the thumbnail as shared element
                FragmentManager fragmentManager = fragment.getParentFragmentManager();
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                // Reordering is allowed, which fragment shared-element transitions rely on.
                transaction.setReorderingAllowed(true);
                // Throws NullPointerException if no holder is laid out at this position. The
                // tapped row is normally on screen.
                RecyclerView.ViewHolder holder = fragment.recyclerView.findViewHolderForAdapterPosition(position);
                Objects.requireNonNull(holder);
                View sharedView = holder.itemView.findViewById(R.id.image_thumbnail);
                // Must match the transition name set on this thumbnail in the bind, or the shared
                // element will not be found.
                String transitionName = "image_" + fragment.adapter.thumbs.get(position).id;
                transaction.addSharedElement(sharedView, transitionName);
                transaction.replace(R.id.fragment_container, pagerFragment, DownloadsPagerFragment.TAG);
                // The back-stack entry lets Back return to this grid.
                transaction.addToBackStack(null);
                transaction.commit();
            }
        }
    }
}
