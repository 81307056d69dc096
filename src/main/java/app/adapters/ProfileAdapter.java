/*
 * Lists wallpaper profiles as cards, each with a name and home- and lock-screen thumbnails, and a
 * red border on premium ones. Taps are handled in the static holder through the static listener,
 * cast to ProfileAdapterCallbacks, whose activity supplies the profile list and the purchase flag.
 * A tap opens the download dialog when the profile is free or a purchase is recorded, and
 * otherwise shows a premium notice.
 */
package app.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.caldanex.brirerio.R;
import com.caldanex.brirerio.views.activities.profile.GetProfileActivity;
import com.google.android.material.card.MaterialCardView;

import java.util.ArrayList;
import java.util.List;

import app.model.WallpaperSettingsDto;
import app.profile.listeners.ProfileAdapterCallbacks;
import app.prefs.views.dialogs.AlertDialogHelper;

public class ProfileAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public final List<WallpaperSettingsDto> profiles;
    /**
     * Static so that the static holder can reach it. It must be a ProfileAdapterCallbacks before
     * any tap, because onClick casts it.
     */
    public static ProfileActionListener listener;
    public final Context context;

    public ProfileAdapter(Context context) {
        profiles = new ArrayList<>();
        this.context = context;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        final var view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_profile, parent, false);
        return new ProfileViewHolder(view);
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, final int position) {

        final ProfileViewHolder profileViewHolder = (ProfileViewHolder) holder;
        WallpaperSettingsDto profile = profiles.get(position);

        //Add red border to premium profiles
        if(profile.isPremium) profileViewHolder.cardView.setStrokeColor(ContextCompat.getColor(context, R.color.material_red));
        else profileViewHolder.cardView.setStrokeColor(ContextCompat.getColor(context, R.color.material_dark_overlay));
        // Both stroke colours are set explicitly, so a recycled card never keeps a premium border
        // by mistake.
        profileViewHolder.nameText.setText(profile.name);

        //Glide Requests
        RequestOptions options = new RequestOptions().centerCrop().placeholder(R.mipmap.place_holder_image)
                .diskCacheStrategy(DiskCacheStrategy.ALL).skipMemoryCache(true).priority(Priority.HIGH);
        // Both thumbnails share the same options: centre crop with a placeholder, all versions in
        // the disk cache, and the memory cache skipped.
        String homeLink = profile.homeThumb;
        Glide.with(context).load(homeLink).apply(options).into(profileViewHolder.homeImage);
        String lockLink = profile.lockThumb;
        Glide.with(context).load(lockLink).apply(options).into(profileViewHolder.lockImage);
    }

    @Override
    public int getItemCount() {
        return profiles.size();
    }

    /**
     * A static class, so it reaches adapter data through listener's activity rather than through
     * an enclosing adapter instance.
     */
    public static class ProfileViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {

        public MaterialCardView cardView;
        public TextView nameText;
        public ImageView lockImage;
        public ImageView homeImage;

        public ProfileViewHolder(View view) {
            super(view);
            cardView = view.findViewById(R.id.cardViewId);
            cardView.setOnClickListener(this);
            cardView.setOnLongClickListener(this);
            lockImage = view.findViewById(R.id.lockImageId);
            homeImage = view.findViewById(R.id.homeImageId);
            nameText = view.findViewById(R.id.profileNameId);
        }

        @Override
        public void onClick(View v) {
            ProfileAdapterCallbacks callbacks = (ProfileAdapterCallbacks) listener;
            int position = getAdapterPosition();
            if (position == RecyclerView.NO_POSITION) return;
            // The profile is read at this position from the activity's adapter.
            WallpaperSettingsDto profile = callbacks.activity.adapter.profiles.get(position);
            // For example, a premium profile with isPurchased false shows the alert, while a free
            // profile opens the download dialog whatever the flag says.
            if (callbacks.activity.connectivityHelper.getBoolean("isPurchased", Boolean.FALSE) || !profile.isPremium) {
                GetProfileActivity.showDownloadDialog(callbacks.activity, profile);
            } else {
                //Premium profiles need a purchase
                AlertDialogHelper.show(callbacks.activity,
                        callbacks.activity.getResources().getDrawable(R.drawable.pro_red_filled, null),
                        callbacks.activity.getString(R.string.premium_profile),
                        callbacks.activity.getString(R.string.premium_profile_message));
            }
        }

        @Override
        public boolean onLongClick(View v) {
            // The long click is only logged and then consumed, so no click follows it.
            Log.d(GetProfileActivity.TAG, "OnLongClick: " + getAdapterPosition());
            return true;
        }
    }

    public interface ProfileActionListener {
    }
}
