/*
 * Builds a fixed two-row list: row 0 is a header with a horizontal category strip plus either a
 * premium card or review texts, and row 1 is a grid of profiles. Both inner lists reuse the two
 * data adapters created once in the constructor, so each bind swaps layout managers and listeners
 * but keeps the same data. The orientation, read from the context's configuration at bind time,
 * decides whether the premium card shows and how many grid columns are used. Nested scrolling is
 * turned off on both inner lists so the outer list does the scrolling.
 */
package app.adapters;

import android.content.Context;
import android.content.res.Configuration;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.caldanex.brirerio.R;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

import app.model.LibraryCategory;
import app.scroll.GridSpacingDecoration;

import java.util.List;

public class LibraryHeaderAdapter extends RecyclerView.Adapter {
    public final Context context;
    /**
     * Created once and attached on every bind of row 1, so the profile data outlives any recycled
     * holder.
     */
    public final ProfileAdapter2 profilesAdapter;
    /**
     * Created once from the constructor's categories and attached on every bind of row 0.
     */
    public final CategoryAdapter headerAdapter;
    /**
     * When true, the header shows the review title and description and the premium card's
     * visibility is left as the layout sets it.
     */
    public boolean showReviews = false;
    public HeaderClickListener listener;

    public LibraryHeaderAdapter(Context context, List<LibraryCategory> categories, boolean showReviews) {
        this.context = context;
        this.showReviews = showReviews;
        headerAdapter = new CategoryAdapter(categories);
        profilesAdapter = new ProfileAdapter2(context);
    }

    @Override
    public int getItemViewType(int position) {
        // getItemCount is 2, so position 0 gets type 0 and position 1 gets type 2.
        if (position == 0) {
            return 0;
        } else {
            return 2;
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Any type other than 0 gets the profiles layout, which matches the 2 returned for every
        // position except 0.
        if (viewType == 0) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_library_header, parent, false);
            return new HeaderHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_library_profiler, parent, false);
            return new ProfilesHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Read on each bind, so a rebind after rotation picks up the new column count and card
        // visibility.
        int orientation = context.getResources().getConfiguration().orientation;
        switch (getItemViewType(position)) {
            case 0: {
                HeaderHolder headerHolder = (HeaderHolder) holder;

                if (!showReviews) {
                    // Example: with showReviews false, portrait shows the premium card and
                    // landscape hides it.
                    if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                        headerHolder.premiumCard.setVisibility(View.GONE);
                    } else {
                        headerHolder.premiumCard.setVisibility(View.VISIBLE);
                    }
                } else {
                    headerHolder.headerText.setText(context.getString(R.string.review));
                    headerHolder.descText.setText(context.getString(R.string.review_meage));
                }

                // Each bind creates a new horizontal manager for the strip.
                LinearLayoutManager layoutManager = new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false);
                headerHolder.categoriesList.setLayoutManager(layoutManager);
                headerHolder.categoriesList.setAdapter(headerAdapter);
                headerHolder.categoriesList.setNestedScrollingEnabled(false);

                // Each bind sets a new handler wrapping this adapter, replacing whatever the
                // category adapter held before.
                headerAdapter.listener = new CategoryClickHandler(this);
                break;
            }

            case 2: {
                // Setting adapter for the profiles RecyclerView
                ProfilesHolder profilesHolder = (ProfilesHolder) holder;
                // Example: landscape gives 4 columns and portrait gives 2, and the same count goes
                // to the spacing decoration so the gaps line up with the columns.
                int spanCount = (orientation == Configuration.ORIENTATION_LANDSCAPE) ? 4 : 2;
                profilesHolder.profilesList.setLayoutManager(new GridLayoutManager(context, spanCount));
                profilesHolder.profilesList.setAdapter(profilesAdapter);
                profilesHolder.profilesList.setNestedScrollingEnabled(false);
                // Removes every earlier decoration first, because each bind adds one; without
                // this, three binds would leave three decorations and triple the spacing.
                while (profilesHolder.profilesList.getItemDecorationCount() > 0) {
                    profilesHolder.profilesList.removeItemDecorationAt(0);
                }
                profilesHolder.profilesList.addItemDecoration(new GridSpacingDecoration(context.getResources().getDimensionPixelSize(R.dimen._8sdp), spanCount));

                profilesAdapter.listener = new ProfileItemListener();

                break;
            }
        }
    }

    @Override
    public int getItemCount() {
        // Always two rows, whatever the number of categories or profiles.
        return 2;
    }


    /**
     * Inner class so it can reach the outer adapter; the premium card's click listener is built
     * from this holder.
     */
    public class HeaderHolder extends RecyclerView.ViewHolder {
        public final LibraryHeaderAdapter adapter = LibraryHeaderAdapter.this;
        public MaterialCardView premiumCard;
        public RecyclerView categoriesList;
        public MaterialTextView headerText, descText;

        public HeaderHolder(@NonNull View itemView) {
            super(itemView);
            premiumCard = itemView.findViewById(R.id.cv_premium);
            categoriesList = itemView.findViewById(R.id.rv_categories);
            headerText = itemView.findViewById(R.id.mtv_header);
            descText = itemView.findViewById(R.id.mtv_desc);

            premiumCard.setOnClickListener(new RefreshClickListener(this));

        }
    }

    /**
     * Static because it needs no adapter state, only the inner list view.
     */
    public static class ProfilesHolder extends RecyclerView.ViewHolder {
        public RecyclerView profilesList;

        public ProfilesHolder(@NonNull View itemView) {
            super(itemView);
            profilesList = itemView.findViewById(R.id.rv_profiles);
        }
    }


    public interface HeaderClickListener {
    }

    /**
     * Inner class that exposes the outer adapter through its field; a new one is set on each
     * profiles bind.
     */
    public class ProfileItemListener implements ProfileAdapter2.ProfileListener {
        public final LibraryHeaderAdapter adapter = LibraryHeaderAdapter.this;
}
}
