/*
 * Shows library categories as a list of cards, each with a header text and an icon loaded through
 * Glide, and turns a tap on a card into launching one of five activities. The click path runs from
 * the holder to the adapter's listener, which is cast to a CategoryClickHandler; its owning
 * LibraryHeaderAdapter holds a LibraryItemClickListener carrying the fragment used to start the
 * activity. The screen opened depends only on the tapped position, so the order of the categories
 * list has to match that mapping.
 */
package app.adapters;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import app.library.profiles.LibraryItemClickListener;
import app.library.profiles.ProfilesFragment;
import app.model.LibraryCategory;
import com.caldanex.brirerio.R;
import com.caldanex.brirerio.views.activities.auto.AutoWallpaperActivity;
import com.caldanex.brirerio.views.activities.downloads.DownloadsActivity;
import com.caldanex.brirerio.views.activities.favourites.FavouritesActivity;
import com.caldanex.brirerio.views.activities.navigation_bottom.CurrentWallActivity;
import com.caldanex.brirerio.views.activities.profile.GetProfileActivity;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

import java.util.List;
import java.util.Objects;
import com.bumptech.glide.Glide;
import app.util.LogFormatter;

public class CategoryAdapter extends RecyclerView.Adapter {

    /**
     * Read by position at bind time; the adapter holds the list passed to the constructor, so its
     * order decides which screen each card opens.
     */
    public final List<LibraryCategory> categories;
    /**
     * Left null by the constructor and has to be set before a card is tapped, since onClick casts
     * it to CategoryClickHandler and dereferences it.
     */
    public CategoryClickListener listener;

    public CategoryAdapter(List<LibraryCategory> categories) {
        this.categories = categories;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View view = LogFormatter.inflate(parent, R.layout.item_category, parent, false);
        return new CategoryViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        CategoryViewHolder categoryHolder = (CategoryViewHolder) holder;
        LibraryCategory category = categories.get(position);

        // SET CATEGORY VALUES
        categoryHolder.headerText.setText(category.header);
        Glide.with(categoryHolder.iconView.getContext()).load(category.icon).into(categoryHolder.iconView);
    }

    @Override
    public int getItemCount() {
        return d();
    }

    public int d() {
        return categories.size();
    }

    public interface CategoryClickListener {
    }

    public class CategoryViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public MaterialTextView headerText;
        public ImageView iconView;

        public CategoryViewHolder(View itemView) {
            super(itemView);

            // The whole item view is the click target, not only the card inside it.
            itemView.setOnClickListener(this);

            MaterialCardView categoryCard = itemView.findViewById(R.id.cv_category);
            this.headerText = itemView.findViewById(R.id.tv_header);
            this.iconView = itemView.findViewById(R.id.iv_icon);
        }

        // Opens the screen that belongs to the clicked category.
        @Override
        public void onClick(View v) {
            CategoryClickListener clickListener = CategoryAdapter.this.listener;
            // On NO_POSITION (-1) the switch below falls to default and nothing is started.
            int position = getAdapterPosition();
            // Walks listener to owner adapter to that adapter's listener to reach the hosting
            // fragment; each cast has to match the runtime type or a ClassCastException is thrown.
            androidx.fragment.app.Fragment fragment = ((LibraryItemClickListener) ((CategoryClickHandler) clickListener).owner.listener).fragment;
            String tag = ProfilesFragment.TAG;
            Objects.requireNonNull(fragment);
            Intent intent;
            // Position 0 opens auto wallpaper, 1 the profile screen, 2 favourites, 3 downloads and
            // 4 the current wallpaper; for example, tapping the third card (position 2) opens
            // FavouritesActivity, and any position above 4 does nothing.
            switch (position) {
                case 0:
                    intent = new Intent(fragment.getActivity(), AutoWallpaperActivity.class);
                    break;
                case 1:
                    intent = new Intent(fragment.getActivity(), GetProfileActivity.class);
                    break;
                case 2:
                    intent = new Intent(fragment.getActivity(), FavouritesActivity.class);
                    break;
                case 3:
                    intent = new Intent(fragment.getActivity(), DownloadsActivity.class);
                    break;
                case 4:
                    intent = new Intent(fragment.getActivity(), CurrentWallActivity.class);
                    break;
                default:
                    return;
            }
            // Started from the fragment with no options bundle, so no custom transition is
            // applied.
            fragment.startActivity(intent, null);
        }
    }
}
