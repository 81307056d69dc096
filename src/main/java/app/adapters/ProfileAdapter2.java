package app.adapters;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertController;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Priority;
import com.caldanex.brirerio.R;
import com.caldanex.brirerio.database.models.Profile;
import com.caldanex.brirerio.views.activities.profile.CreateProfileActivity;

import app.library.profiles.ActivateProfileListener;
import app.library.profiles.CancelDeleteListener;
import app.library.profiles.CancelProfileDialogListener;
import app.library.profiles.DeleteProfileListener;
import app.library.profiles.EditProfileListener;
import app.library.profiles.LibraryItemClickListener;
import app.library.profiles.ProfilesFragment;
import app.prefs.utils.dialog.AlertDialogHelper;

import common.util.LogFormatter;

import java.util.ArrayList;
import java.util.List;

/**
 * Position 0 is always the "add" tile and every later position is a profile. Item count equals
 * profiles.size(), so the list needs an entry at index 0 for the tile.
 */
public class ProfileAdapter2 extends RecyclerView.Adapter {


    public static final String TAG = "y";
    /**
     * Static, so every instance and every holder shares one listener. The holders cast it to
     * ProfileSectionAdapter.ProfileItemListener.
     */
    public static ProfileListener listener;
    public final Context context;
    public final List<Profile> profiles = new ArrayList<>();

    public ProfileAdapter2(Context context) {
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;

        // viewType 1 comes from getItemViewType and appears only at position 0.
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

        // At position 0 this entry is fetched but not shown. Only profile rows check it for null.
        Profile profile = profiles.get(position);

        if (viewHolder.l == 0) {
            if (profile != null) {
                final ProfileViewHolder holder = (ProfileViewHolder) viewHolder;

                holder.nameView.setText(profile.getName());

                // One options object is built per bind and shared by both images.
                d.c.a.r.e_2 options = ((d.c.a.r.e_2) LogFormatter.withOptions(new d.c.a.r.e_2().d()))
                        .h(d.c.a.n.o.k_2.a)
                        .E(true)
                        .y(Priority.HIGH);

                // Each image is optional, and a missing one leaves its ImageView untouched.
                if (profile.getHomescreen() != null) {
                    String path = profile.getHomescreen().getThumbnail();

                    Log.d(TAG, LogFormatter.startMessage("onBindViewHolder: ")
                            .append(new d.f.d.i_2().f(profile.getHomescreen())).toString());

                    d.c.a.c_2.e(context).t(path)
                            .c0(0.5f)
                            .L_2(options)
                            .S(holder.homeImage);
                }

                if (profile.getLockscreen() != null) {
                    String path = profile.getLockscreen().getThumbnail();

                    Log.d(TAG, LogFormatter.startMessage("onBindViewHolder: ")
                            .append(new d.f.d.i_2().f(profile.getLockscreen())).toString());

                    d.c.a.c_2.e(context).t(path)
                            .c0(0.5f)
                            .L_2(options)
                            .S(holder.lockImage);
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

    /**
     * The add tile either opens CreateProfileActivity or shows the premium alert.
     */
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
            e();
            // The listener belongs to the enclosing section adapter, whose item listener holds the fragment
            ProfilesFragment fragment = ((LibraryItemClickListener) ((ProfileSectionAdapter.ProfileItemListener) listener).this$0.itemListener).fragment;
            Intent intent;
            // The purchase flag defaults to false when absent.
            if (fragment.preferences.getBoolean("isPurchased", Boolean.FALSE)) {
                intent = new Intent(fragment.o(), CreateProfileActivity.class);
            } else {
                // Without a purchase, an adapter item count of 3 or more shows the alert instead
                // of opening the creation screen.
                if (fragment.profileList.adapter.getItemCount() >= 3) {
                    AlertDialogHelper.showAlert(fragment.o(), fragment.C().getDrawable(R.drawable.pro_red_filled, null),
                            fragment.C().getString(R.string.premium_alert), fragment.C().getString(R.string.profile_warning));
                    return;
                }
                intent = new Intent(fragment.o(), CreateProfileActivity.class);
            }
            fragment.E0(intent, null);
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
            // Positions index the profiles list directly, since the add tile also takes a list
            // slot.
            int position = e();
            ProfilesFragment fragment = ((LibraryItemClickListener) ((ProfileSectionAdapter.ProfileItemListener) listener).this$0.itemListener).fragment;
            String fragmentTag = ProfilesFragment.TAG;
            // Nothing happens when fragment.o() returns null.
            if (fragment.o() != null) {
                Profile profile = fragment.profileList.adapter.profiles.get(position);
                d.f.a.d.n.b_2 builder = new d.f.a.d.n.b_2(fragment.o(), R.style.MaterialAlertDialogTheme);
                Drawable icon = fragment.C().getDrawable(R.drawable.phone_24dp, null);
                builder.a_4.d = icon;
                String title = LogFormatter.startMessage("Profile ").append(profile.getName()).toString();
                builder.a_4.e = title;
                builder.c(R.string.profile_dialog_message);
                AlertController.b_2 params = builder.a_4;
                params.n = true;
                EditProfileListener editListener = new EditProfileListener(fragment, profile);
                params.l = params.a.getText(R.string.edit);
                builder.a_4.m = editListener;
                // Activate and cancel buttons sit alongside the edit action set above.
                builder.g(fragment.G(R.string.activate), new ActivateProfileListener(fragment, profile));
                builder.e(fragment.G(R.string.cancel), CancelProfileDialogListener.INSTANCE);
                builder.a().show();
            }
        }

        @Override
        public boolean onLongClick(View v) {
            Log.d(TAG, "onLongClick: Profile");
            ProfileListener listener = ProfileAdapter2.listener;
            int position = e();
            ProfilesFragment fragment = ((LibraryItemClickListener) ((ProfileSectionAdapter.ProfileItemListener) listener).this$0.itemListener).fragment;
            String fragmentTag = ProfilesFragment.TAG;
            if (fragment.o() != null) {
                d.f.a.d.n.b_2 builder = new d.f.a.d.n.b_2(fragment.o(), R.style.MaterialAlertDialogTheme);
                Drawable icon = fragment.C().getDrawable(R.drawable.delete_icon, null);
                AlertController.b_2 params = builder.a_4;
                params.d = icon;
                params.e = "Delete?";
                params.g = "Are you sure you want to delete this profile...";
                params.n = false;
                // Gets the position captured when the dialog opens, not the Profile object.
                builder.g(fragment.G(R.string.confirm), new DeleteProfileListener(fragment, position));
                builder.e(fragment.G(R.string.cancel), CancelDeleteListener.INSTANCE);
                builder.a().show();
            }
            // Consumes the long press so the profile dialog does not open as well.
            return true;
        }
    }
}
