/*
 * Renders wallpaper previews as device-shaped cards: position 0 is drawn as the lock screen with
 * the current date and time over it, and every other position as the home screen. Each bind loads
 * the bitmap through Glide with a cross-fade and no caching, and shows a progress bar until
 * WallpaperPreviewLoadListener hides it. It also reshapes the card to the adapter's aspect ratio
 * through one shared ConstraintSet. Tapping a card opens PreviewActivity with a shared element
 * transition on its thumbnail, going through a CurrentWallCallback that has to be set as the
 * listener.
 */
package app.adapters;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.prefs.FormatUtils;
import app.ui.navigation.listeners.CurrentWallCallback;
import com.caldanex.brirerio.R;
import com.caldanex.brirerio.views.activities.fullscreen.PreviewActivity;
import com.caldanex.brirerio.views.activities.navigation_bottom.CurrentWallActivity;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

import java.util.ArrayList;
import java.util.Objects;
import androidx.core.app.ActivityOptionsCompat;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory;
import app.util.LogFormatter;
import androidx.constraintlayout.widget.ConstraintSet;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

// ADAPTER
public class DevicePreviewAdapter extends RecyclerView.Adapter {
    /**
     * Starts empty and is filled from outside; the item count and the bitmap bound at each
     * position come from it, with index 0 treated as the lock screen.
     */
    public final ArrayList<Bitmap> bitmaps = new ArrayList<>();
    /**
     * Reused for every bind; each bind clones the item's layout into it before changing the ratio,
     * so no constraints carry over from one item to the next.
     */
    public final ConstraintSet constraintSet = new ConstraintSet();
    public DeviceClickListener listener;
    /**
     * Ratio string in ConstraintLayout's width:height form; the constructor always replaces this
     * default.
     */
    public String aspectRatio = "9:18";

    public DevicePreviewAdapter(String sRatio) {
        this.aspectRatio = sRatio;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View view = LogFormatter.inflate(parent, R.layout.item_device, parent, false);
        return new DeviceViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final DeviceViewHolder deviceHolder = (DeviceViewHolder) holder;
        final Bitmap bitmap = bitmaps.get(position);

        // SET OVERLAY
        if (position == 0) {
            // Both overlays are set in each branch because a recycled holder may have last shown
            // the other kind of screen.
            deviceHolder.label.setText("Lockscreen");
            deviceHolder.lockOverlay.setVisibility(View.VISIBLE);
            deviceHolder.homeOverlay.setVisibility(View.GONE);
            // Date and time are formatted once per bind, so the text shows the time of binding
            // rather than a live clock.
            deviceHolder.dateText.setText(FormatUtils.formatDate("EEE, MMM d"));
            deviceHolder.timeText.setText(FormatUtils.formatDate("hh:mm"));
        } else {
            deviceHolder.label.setText("Homescreen");
            deviceHolder.homeOverlay.setVisibility(View.VISIBLE);
            deviceHolder.lockOverlay.setVisibility(View.GONE);
        }

        // Shown again on every bind, since a recycled holder may have had it hidden after an
        // earlier load finished.
        deviceHolder.progressBar.setVisibility(View.VISIBLE);

        // APPLY OPTIONS & LOAD IMAGE
        DrawableCrossFadeFactory crossFadeFactory = new DrawableCrossFadeFactory.Builder(300).setCrossFadeEnabled(true).build();
        RequestBuilder<Drawable> imgRequest = Glide.with(deviceHolder.thumbnail.getContext())
                .load(bitmap)
                .thumbnail(0.5f);
        DrawableTransitionOptions options = new DrawableTransitionOptions();
        options.crossFade(crossFadeFactory);
        ((RequestBuilder) imgRequest.transition(options)
                .listener(new WallpaperPreviewLoadListener(this, deviceHolder))
                .apply(((RequestOptions) new RequestOptions().skipMemoryCache(true)).diskCacheStrategy(DiskCacheStrategy.NONE))
                .centerCrop())
                .into(deviceHolder.thumbnail);

        // ASPECT RATIO CHANGE
        constraintSet.clone(deviceHolder.parentLayout);
        // Clone, set the ratio on the card, apply: for example, with "9:18" the card is
        // constrained to a height twice its width.
        constraintSet.setDimensionRatio(deviceHolder.deviceCard.getId(), aspectRatio);
        constraintSet.applyTo(deviceHolder.parentLayout);
    }

    @Override
    public int getItemCount() {
        return d();
    }

    public int d() {
        return bitmaps.size();
    }

    public interface DeviceClickListener {
    }

    public class DeviceViewHolder extends RecyclerView.ViewHolder implements View.OnLongClickListener, View.OnClickListener {

        public ImageView thumbnail;
        public TextView label;
        public ProgressBar progressBar;
        public RelativeLayout homeOverlay, lockOverlay;
        public MaterialTextView timeText, dateText;
        public MaterialCardView deviceCard;
        public ConstraintLayout parentLayout;

        public DeviceViewHolder(View view) {
            super(view);

            // GET ID's OF ALL VIEW INSIDE ITEM
            this.label = view.findViewById(R.id.tv_label);
            this.thumbnail = view.findViewById(R.id.image_thumbnail);
            final TextView progressText = view.findViewById(R.id.progress_text);
            this.progressBar = view.findViewById(R.id.progress_bar);

            this.homeOverlay = view.findViewById(R.id.home_overlay);
            this.lockOverlay = view.findViewById(R.id.lock_overlay);

            this.timeText = view.findViewById(R.id.tv_time);
            this.dateText = view.findViewById(R.id.tv_date);

            this.deviceCard = view.findViewById(R.id.mcv_device);
            parentLayout = view.findViewById(R.id.parentConstraint);

            deviceCard.setOnClickListener(this);
            deviceCard.setOnLongClickListener(this);
        }

        // Opens the full screen preview with a shared element transition.
        @Override
        public void onClick(View v) {
            DeviceClickListener clickListener = DevicePreviewAdapter.this.listener;
            int position = getAdapterPosition();
            // Taps on a holder without a position are ignored.
            if (position == RecyclerView.NO_POSITION) {
                return;
            }
            // requireNonNull throws if no CurrentWallCallback was set as the listener.
            CurrentWallCallback callback = (CurrentWallCallback) clickListener;
            Objects.requireNonNull(callback);
            Intent intent = new Intent(callback.activity, PreviewActivity.class);
            intent.putExtra("position", position);
            CurrentWallActivity activity = callback.activity;
            // Looks the holder up again through the activity's RecyclerView; requireNonNull throws
            // if that position is not currently laid out.
            RecyclerView.ViewHolder viewHolder = activity.recyclerView.findViewHolderForAdapterPosition(position);
            Objects.requireNonNull(viewHolder);
            // The thumbnail is the shared element under the transition name "wallpaper", which the
            // preview screen has to match for the animation to play.
            ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(activity, viewHolder.itemView.findViewById(R.id.image_thumbnail), "wallpaper");
            callback.activity.startActivity(intent, options.toBundle());
        }

        @Override
        public boolean onLongClick(View v) {
            Objects.requireNonNull((CurrentWallCallback) DevicePreviewAdapter.this.listener);
            String tag = CurrentWallActivity.simpleName;
            // Only logs; returning true consumes the long press, so no click is delivered after
            // it.
            Log.d(CurrentWallActivity.simpleName, "OnItemLongClick: ");
            return true;
        }
    }
}
