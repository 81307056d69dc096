/*
 * Lists stored profiles as cards with home and lock screen thumbnails, with an add card at
 * position 0. The holders are static and reach the profiles screen through the static listener,
 * which must be a LibraryHeaderAdapter.ProfileItemListener whose adapter's listener is a
 * LibraryItemClickListener holding the ProfilesFragment. The add card opens CreateProfileActivity,
 * unless the app is not purchased and the profile count has reached the limit. Tapping a profile
 * offers edit, activate or cancel, and a long press asks to confirm deletion.
 */
package app.adapters;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Priority;
import com.caldanex.brirerio.R;
import com.caldanex.brirerio.database.models.Profile;
import com.caldanex.brirerio.views.activities.profile.CreateProfileActivity;

import app.library.profiles.ActivateProfileListener;
import app.library.profiles.CancelDeleteListener;
import app.library.profiles.CancelDeleteDialogListener;
import app.library.profiles.DeleteProfileListener;
import app.library.profiles.EditProfileListener;
import app.library.profiles.LibraryItemClickListener;
import app.library.profiles.ProfilesFragment;


import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.bumptech.glide.Glide;
import app.util.LogFormatter;
import app.prefs.views.dialogs.AlertDialogHelper;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

public class ProfileAdapter2 extends RecyclerView.Adapter {


    public static final String TAG = "y";
    /**
     * Static, so one listener is shared by every instance and both static holder classes read it;
     * it must be set before any card is tapped.
     */
    public static ProfileListener listener;
    public final Context context;
    /**
     * Index 0 belongs to the add card: onBindViewHolder still calls get(0), so the list must hold
     * an entry there, even a null one.
     */
    public final List<Profile> profiles = new ArrayList<>();

    public ProfileAdapter2(Context context) {
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;

        // View type 1, returned only for position 0, inflates the add card; every other position
        // gets a profile card.
        if (viewType == 1) {
            view = LogFormatter.inflate(parent, R.layout.item_add, parent, false);
            return new ProfileAdapter2.AddProfileViewHolder(view);
        } else {
            view = LogFormatter.inflate(parent, R.layout.item_profile, parent, false);
            return new ProfileAdapter2.ProfileViewHolder(view);
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0)
            return 1;
        else return 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {

        // Fetched for every position, including the add card's slot, whose value is then ignored
        // because its view type is 1.
        Profile profile = profiles.get(position);

        if (viewHolder.getItemViewType() == 0) {
            if (profile != null) {
                final ProfileViewHolder holder = (ProfileViewHolder) viewHolder;

                holder.nameView.setText(profile.getName());

                // One options object serves both thumbnails: center crop, full disk caching, no
                // memory cache and high priority.
                RequestOptions options = ((RequestOptions) LogFormatter.applyDefaults(new RequestOptions().centerCrop()))
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .skipMemoryCache(true)
                        .priority(Priority.HIGH);

                // Each image is optional, and a missing one clears its ImageView.
                if (profile.getHomescreen() != null) {
                    String path = profile.getHomescreen().getThumbnail();

                    // Logs the home screen entry as JSON through Gson before its thumbnail is
                    // loaded.
                    Log.d(TAG, LogFormatter.builderFor("onBindViewHolder: ")
                            .append(new Gson().toJson(profile.getHomescreen())).toString());

                    Glide.with(context).load(path)
                            .thumbnail(0.5f)
                            .apply(options)
                            .into(holder.homeImage);
                } else {
                    Glide.with(context).clear(holder.homeImage);
                    holder.homeImage.setImageDrawable(null);
                }

                // The lock screen image follows the same load-or-clear rule as the home screen
                // image, independently of it.
                if (profile.getLockscreen() != null) {
                    String path = profile.getLockscreen().getThumbnail();

                    Log.d(TAG, LogFormatter.builderFor("onBindViewHolder: ")
                            .append(new Gson().toJson(profile.getLockscreen())).toString());

                    Glide.with(context).load(path)
                            .thumbnail(0.5f)
                            .apply(options)
                            .into(holder.lockImage);
                } else {
                    Glide.with(context).clear(holder.lockImage);
                    holder.lockImage.setImageDrawable(null);
                }
            }
        }

    }

    @Override
    public int getItemCount() {
        return profiles.size();
    }

    public interface ProfileListener {

    }

    public static class AddProfileViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public CardView addCard;

        public AddProfileViewHolder(View itemView) {
            super(itemView);

            addCard = itemView.findViewById(R.id.cardViewId);
            addCard.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            Log.d(TAG, "onClick: Add");
            ProfileListener listener = ProfileAdapter2.listener;
            getAdapterPosition();
            // The listener belongs to the enclosing section adapter, whose item listener holds the fragment
            ProfilesFragment fragment = ((LibraryItemClickListener) ((LibraryHeaderAdapter.ProfileItemListener) listener).adapter.listener).fragment;
            Intent intent;
            // Purchased users always reach CreateProfileActivity. Otherwise the profiles adapter's
            // item count is the limit: at a count of 3 or more the premium alert is shown and no
            // activity starts.
            if (fragment.preferences.getBoolean("isPurchased", Boolean.FALSE)) {
                intent = new Intent(fragment.getActivity(), CreateProfileActivity.class);
            } else {
                if (fragment.adapter.profilesAdapter.getItemCount() >= 3) {
                    AlertDialogHelper.show(fragment.getActivity(), fragment.getResources().getDrawable(R.drawable.pro_red_filled, null),
                            fragment.getResources().getString(R.string.premium_alert), fragment.getResources().getString(R.string.profile_warning));
                    return;
                }
                intent = new Intent(fragment.getActivity(), CreateProfileActivity.class);
            }
            fragment.startActivity(intent, null);
        }
    }

    public static class ProfileViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {

        public CardView profileCard;
        public ImageView lockImage, homeImage;
        public TextView nameView;

        public ProfileViewHolder(View itemView) {
            super(itemView);

            profileCard = itemView.findViewById(R.id.cardViewId);
            profileCard.setOnClickListener(this);
            profileCard.setOnLongClickListener(this);

            lockImage = itemView.findViewById(R.id.lockImageId);
            homeImage = itemView.findViewById(R.id.homeImageId);
            nameView = itemView.findViewById(R.id.profileNameId);
        }

        @Override
        public void onClick(View v) {
            Log.d(TAG, "onClick: Profile");
            ProfileListener listener = ProfileAdapter2.listener;
            int position = getAdapterPosition();
            // A holder that is being removed or rebound reports NO_POSITION, and the tap is then
            // ignored.
            if (position == RecyclerView.NO_POSITION) {
                return;
            }
            ProfilesFragment fragment = ((LibraryItemClickListener) ((LibraryHeaderAdapter.ProfileItemListener) listener).adapter.listener).fragment;
            String fragmentTag = ProfilesFragment.TAG;
            // Skipped when the fragment is detached, since the dialog needs an activity context.
            if (fragment.getActivity() != null) {
                // The profile comes from the fragment's profilesAdapter list at this holder's
                // position, so that list must line up with the positions shown here.
                Profile profile = fragment.adapter.profilesAdapter.profiles.get(position);
                MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(fragment.getActivity(), R.style.MaterialAlertDialogTheme);
                Drawable icon = fragment.getResources().getDrawable(R.drawable.phone_24dp, null);
                builder.setIcon(icon);
                String title = LogFormatter.builderFor("Profile ").append(profile.getName()).toString();
                builder.setTitle(title);
                builder.setMessage(R.string.profile_dialog_message);
                builder.setCancelable(true);
                EditProfileListener editListener = new EditProfileListener(fragment, profile);
                builder.setNeutralButton(R.string.edit, editListener);
                builder.setPositiveButton(fragment.getString(R.string.activate), new ActivateProfileListener(fragment, profile));
                builder.setNegativeButton(fragment.getString(R.string.cancel), CancelDeleteDialogListener.instance);
                builder.create().show();
            }
        }

        @Override
        public boolean onLongClick(View v) {
            Log.d(TAG, "onLongClick: Profile");
            ProfileListener listener = ProfileAdapter2.listener;
            int position = getAdapterPosition();
            // Returns true even when the position is unknown, so the long press is consumed and no
            // click follows.
            if (position == RecyclerView.NO_POSITION) {
                return true;
            }
            ProfilesFragment fragment = ((LibraryItemClickListener) ((LibraryHeaderAdapter.ProfileItemListener) listener).adapter.listener).fragment;
            String fragmentTag = ProfilesFragment.TAG;
            if (fragment.getActivity() != null) {
                MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(fragment.getActivity(), R.style.MaterialAlertDialogTheme);
                Drawable icon = fragment.getResources().getDrawable(R.drawable.delete_icon, null);
                builder.setIcon(icon);
                builder.setTitle("Delete?");
                builder.setMessage("Are you sure you want to delete this profile...");
                // Not cancelable: the dialog closes only through Confirm or Cancel.
                builder.setCancelable(false);
                // The position is captured when the dialog opens, so DeleteProfileListener acts on
                // that index even if the list changes before Confirm.
                builder.setPositiveButton(fragment.getString(R.string.confirm), new DeleteProfileListener(fragment, position));
                builder.setNegativeButton(fragment.getString(R.string.cancel), CancelDeleteListener.instance);
                builder.create().show();
            }
            return true;
        }
    }
}
