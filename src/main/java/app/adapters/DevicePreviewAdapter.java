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
import app.util.LogFormatter;
import com.caldanex.brirerio.R;
import com.caldanex.brirerio.views.activities.fullscreen.PreviewActivity;
import com.caldanex.brirerio.views.activities.navigation_bottom.CurrentWallActivity;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

import java.util.ArrayList;
import java.util.Objects;

// ADAPTER
public class DevicePreviewAdapter extends RecyclerView.e_2 {
    /**
     * One bitmap per page. Position 0 is drawn as the lock screen and every other position as the
     * home screen.
     */
    public final ArrayList<Bitmap> bitmaps = new ArrayList<>();
    public final c.f.c.c_2 constraintSet = new c.f.c.c_2();
    public DeviceClickListener listener;
    /**
     * Ratio string set on the device card's constraint, for example "9:18"; the constructor
     * replaces it.
     */
    public String aspectRatio = "9:18";

    public DevicePreviewAdapter(String sRatio) {
        this.aspectRatio = sRatio;
    }

    @Override
    public RecyclerView.b0 i(ViewGroup parent, int viewType) {
        final View view = LogFormatter.inflate(parent, R.layout.item_device, parent, false);
        return new DeviceViewHolder(view);
    }

    @Override
    public void g(RecyclerView.b0 holder, int position) {
        final DeviceViewHolder deviceHolder = (DeviceViewHolder) holder;
        final Bitmap bitmap = bitmaps.get(position);

        // SET OVERLAY
        if (position == 0) {
            deviceHolder.label.setText("Lockscreen");
            deviceHolder.lockOverlay.setVisibility(View.VISIBLE);
            // Date and time are formatted when the item binds and are not refreshed afterwards.
            deviceHolder.dateText.setText(FormatUtils.formatDate("EEE, MMM d"));
            deviceHolder.timeText.setText(FormatUtils.formatDate("hh:mm"));
        } else {
            deviceHolder.label.setText("Homescreen");
            deviceHolder.homeOverlay.setVisibility(View.VISIBLE);
        }

        // Shown on every bind; WallpaperPreviewLoadListener hides it and reveals the thumbnail
        // when the image is ready.
        deviceHolder.progressBar.setVisibility(View.VISIBLE);

        // APPLY OPTIONS & LOAD IMAGE
        d.c.a.r.j.a crossFadeFactory = new d.c.a.r.j.a(300, true);
        d.c.a.h_2<Drawable> imgRequest = d.c.a.c_2.e(deviceHolder.thumbnail.getContext())
                .p(bitmap)
                .c0(0.5f);
        d.c.a.j_2 options = new d.c.a.n.q.f.c_2();
        options.f = crossFadeFactory;
        ((d.c.a.h_2) imgRequest.e0(options)
                .T(new WallpaperPreviewLoadListener(this, deviceHolder))
                .L_2(((d.c.a.r.e_2) new d.c.a.r.e_2().E(true)).h(d.c.a.n.o.k_2.b))
                .l())
                .S(deviceHolder.thumbnail);

        // ASPECT RATIO CHANGE
        constraintSet.c(deviceHolder.parentLayout);
        // Copies the parent's constraints, sets the card's ratio, then applies them back. The one
        // constraintSet is overwritten on each bind.
        constraintSet.j(deviceHolder.deviceCard.getId(), aspectRatio);
        constraintSet.a(deviceHolder.parentLayout);
    }

    @Override
    public int d() {
        return bitmaps.size();
    }

    public interface DeviceClickListener {
    }

    /**
     * A click opens the full-screen preview; a long click only logs.
     */
    public class DeviceViewHolder extends RecyclerView.b0 implements View.OnLongClickListener, View.OnClickListener {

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

            // Clicks are taken by the card, not by the whole item view.
            deviceCard.setOnClickListener(this);
            deviceCard.setOnLongClickListener(this);
        }

        // Opens the full screen preview with a shared element transition.
        @Override
        public void onClick(View v) {
            DeviceClickListener clickListener = DevicePreviewAdapter.this.listener;
            int position = f();
            // Assumes the listener is a CurrentWallCallback. requireNonNull then throws if no
            // listener was set.
            CurrentWallCallback callback = (CurrentWallCallback) clickListener;
            Objects.requireNonNull(callback);
            Intent intent = new Intent(callback.activity, PreviewActivity.class);
            intent.putExtra("position", position);
            CurrentWallActivity activity = callback.activity;
            // The shared view is looked up through activity.recyclerView, not this holder;
            // requireNonNull throws if G returns null.
            RecyclerView.b0 viewHolder = activity.recyclerView.G(position);
            Objects.requireNonNull(viewHolder);
            // The thumbnail is paired with the next screen under the transition name "wallpaper".
            c.h.b.c_2 options = c.h.b.c_2.b(activity, viewHolder.g.findViewById(R.id.image_thumbnail), "wallpaper");
            callback.activity.startActivity(intent, options.d());
        }

        @Override
        public boolean onLongClick(View v) {
            // Throws NullPointerException if no listener is set; otherwise logs and consumes the
            // long click.
            Objects.requireNonNull((CurrentWallCallback) DevicePreviewAdapter.this.listener);
            String tag = CurrentWallActivity.TAG;
            Log.d(CurrentWallActivity.TAG, "OnItemLongClick: ");
            return true;
        }
    }
}
