/*
 * Shows each favourite collection as a card. Each bind fills in the title, owner name, photo count
 * and like icon, then loads the owner's avatar and one preview photo as the cover through Glide.
 * The cover is a randomly chosen preview, remembered per album id in coverCache, so rebinding a
 * recycled row shows the same picture again. The public collections list is the only data source,
 * and both getItemCount and the bind read it by position.
 */
package app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.request.RequestOptions;
import com.caldanex.brirerio.R;
import com.caldanex.brirerio.database.models.FavCollection;
import com.caldanex.brirerio.models.unsplash.Album;
import com.caldanex.brirerio.models.unsplash.PreviewPhotosItem;
import com.google.android.material.card.MaterialCardView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import app.prefs.FormatUtils;

/**
 * Adapter for favourite collections. When a row's album is null, the bind clears that row's text,
 * avatar and cover.
 */
public class CollectionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Rows in adapter order. The bind indexes it directly by position, so it must hold what the
     * adapter was last notified about.
     */
    public final List<FavCollection> collections;
    public final Context context;
    /**
     * Maps an album id to its chosen cover URL. It is filled lazily in the bind and never cleared
     * here, so an album keeps its first random pick for the adapter's lifetime.
     */
    public final Map<String, String> coverCache;
    public CollectionClickListener listener;

    public CollectionAdapter(Context context) {
        this.collections = new ArrayList<>();
        this.coverCache = new HashMap<>();
        this.context = context;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        final var layoutInflater = LayoutInflater.from(context);
        return new CollectionViewHolder(layoutInflater.inflate(R.layout.item_collection_mini, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, final int position) {
        final var collectionViewHolder = (CollectionViewHolder) holder;

        Album album = collections.get(position).getAlbum();

        // Clearing cancels any Glide load still pending for this recycled ImageView. Without it,
        // the previous album's cover could land after the placeholder below is set.
        Glide.with(context).clear(collectionViewHolder.coverImage);
        collectionViewHolder.coverImage.setImageResource(R.mipmap.place_holder_image);

        if (album != null) {

            List<PreviewPhotosItem> photos = album.getPreviewPhotos();

            //Cover Image
            {
                collectionViewHolder.titleText.setText(album.getTitle());
                // String.valueOf turns a null name into the text "null" instead of throwing; a
                // missing user shows the not_available string.
                collectionViewHolder.accountText.setText(album.getUser() != null ? String.valueOf(album.getUser().getName())
                        : context.getString(R.string.not_available));
                // The formatted count is followed by the fixed English text " Photos".
                String totalPhotos = FormatUtils.formatCount(album.getTotalPhotos()) + " Photos";
                collectionViewHolder.countText.setText(totalPhotos);
                // Every bind that has an album sets this same drawable.
                collectionViewHolder.likeIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.fav_red_24dp, null));


                //Load Avatar, and cover image
                {
                    // The URL is null when the album has no user, and the avatar then shows the
                    // unsplash_logo placeholder from the options.
                    String url = album.getUser() != null ? album.getUser().getProfileImage().getLarge() : null;
                    RequestOptions options = new RequestOptions().centerCrop().placeholder(R.drawable.unsplash_logo).priority(Priority.HIGH);
                    Glide.with(context).load(url).apply(options).into(collectionViewHolder.avatarImage);

                    // With no previews the method returns here, and the cover keeps the
                    // placeholder set at the start of this bind.
                    if (photos == null || photos.size() == 0) return;

                    // The options are rebuilt for the cover. fitCenter keeps the whole photo
                    // visible, while the avatar's centerCrop fills and crops it.
                    options = new RequestOptions().fitCenter().placeholder(R.mipmap.place_holder_image).priority(Priority.HIGH);
                    String coverImage = null;
                    // A cached album reuses its earlier pick. A cached null also skips the random
                    // pick and leaves the placeholder in place.
                    if (coverCache.containsKey(album.getId()))
                        coverImage = coverCache.get(album.getId());
                    else {
                        // For example, with three previews nextInt(3) returns 0, 1 or 2, and that
                        // photo's small URL is stored under the album id.
                        Random random = new Random();
                        var randIndex = random.nextInt(photos.size());
                        var previewPhoto = photos.get(randIndex);
                        coverImage = previewPhoto.getUrls().getSmall();
                        coverCache.put(album.getId(), coverImage);
                    }

                    // Null means the chosen preview had no small URL, so the placeholder set above
                    // stays.
                    if (coverImage != null)
                        Glide.with(context).load(coverImage).apply(options).into(collectionViewHolder.coverImage);
                }
            }
        } else {
            // A recycled holder may still show the last album's text, so it is blanked here. The
            // cover was already reset at the start of the bind.
            collectionViewHolder.titleText.setText("");
            collectionViewHolder.accountText.setText("");
            collectionViewHolder.countText.setText("");
            // Cancels any avatar load so a previous row's avatar does not appear on this empty
            // row.
            Glide.with(context).clear(collectionViewHolder.avatarImage);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // There is only one row type, so onCreateViewHolder ignores viewType.
        return 0;
    }

    @Override
    public int getItemCount() {
        return collections.size();
    }


    public interface CollectionClickListener {
    }

    /**
     * An inner class, so each holder is tied to the adapter that created it.
     */
    public class CollectionViewHolder extends RecyclerView.ViewHolder {
        /**
         * Gives code that receives only the holder a reference to the enclosing adapter.
         */
        public final CollectionAdapter adapter = CollectionAdapter.this;

        public ImageView coverImage, likeIcon;
        public CircleImageView avatarImage;
        public CardView likeCard;
        public TextView titleText, countText, accountText;
        public MaterialCardView cardView;

        public CollectionViewHolder(View view) {
            super(view);

            coverImage = (view.findViewById(R.id.iv_cover));
            avatarImage = (view.findViewById(R.id.civ_profile));
            likeIcon = (view.findViewById(R.id.iv_like));
            likeCard = (view.findViewById(R.id.cv_like));
            cardView = (view.findViewById(R.id.mcv_main));
            countText = (view.findViewById(R.id.tv_count));
            titleText = (view.findViewById(R.id.tv_title));
            accountText = (view.findViewById(R.id.tv_account));

            // The card tap and the like-card tap get separate handlers, each built around this
            // holder.
            cardView.setOnClickListener(new CuratedAlbumClickListener(this));
            likeCard.setOnClickListener(new DeleteFavouriteClickListener(this));

        }
    }
}
