/*
 * Backs a RecyclerView of album cards. setAlbums swaps in a new list through a DiffUtil pass, and
 * onBindViewHolder fills each card's title, owner, photo count, like icon, avatar and one cover
 * image. Click listeners attached in the holder report card and like taps to the
 * AlbumClickCallback. Two maps are shared between binds: previewUrls pins one randomly chosen
 * preview URL per album id, so a card keeps the same cover when rebound. favCollectionIds maps
 * album ids to favorite record ids; setFavCollections rebuilds it, and isFavorite and
 * getFavCollectionId read it.
 */
package app.wallpaper.grid;

import androidx.recyclerview.widget.DiffUtil;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import app.prefs.FormatUtils;

import com.bumptech.glide.Priority;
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
import java.util.Objects;
import java.util.Random;

import app.util.LogFormatter;

public class AlbumAdapter extends RecyclerView.Adapter {
    /**
     * Current rows, owned by the adapter; setAlbums copies the items in rather than keeping the
     * caller's list.
     */
    public final List<Album> albums = new ArrayList();
    /**
     * Both click listeners call this without a null check, so it must be assigned before any card
     * or like is tapped.
     */
    public AlbumClickCallback listener;
    /**
     * Album id to the small URL of the preview chosen for that album; entries survive setAlbums
     * and may hold null when the chosen preview had no small URL.
     */
    public final Map<String, String> previewUrls = new HashMap();
    /**
     * Album id to the id of its favorite record; the presence of a key alone marks the album as a
     * favorite.
     */
    public final Map<String, Integer> favCollectionIds = new HashMap();

    public interface AlbumClickCallback {
        void onCardClick(MaterialCardView materialCardView, TextView textView, int position);

        void onLikeClick(int position);
    }

    /**
     * Looks up the card's views once and attaches the card and like listeners; these read the
     * holder's position only when tapped, so a recycled holder reports its current row.
     */
    public class AlbumViewHolder extends RecyclerView.ViewHolder {
        public final AlbumAdapter adapter = AlbumAdapter.this;
        public TextView accountText;
        public ImageView coverImage;
        public TextView countText;
        public MaterialCardView card;
        public CardView likeCard;
        public ImageView likeImage;
        public CircleImageView profileImage;
        public TextView titleText;

        public AlbumViewHolder(View itemView) {
            super(itemView);
            this.coverImage = (ImageView) itemView.findViewById(R.id.iv_cover);
            this.profileImage = (CircleImageView) itemView.findViewById(R.id.civ_profile);
            this.likeImage = (ImageView) itemView.findViewById(R.id.iv_like);
            this.likeCard = (CardView) itemView.findViewById(R.id.cv_like);
            this.card = (MaterialCardView) itemView.findViewById(R.id.mcv_main);
            this.countText = (TextView) itemView.findViewById(R.id.tv_count);
            this.titleText = (TextView) itemView.findViewById(R.id.tv_title);
            this.accountText = (TextView) itemView.findViewById(R.id.tv_account);
            this.card.setOnClickListener(new AlbumCardClickListener(this));
            this.likeCard.setOnClickListener(new AlbumLikeClickListener(this));
        }
    }

    /**
     * The diff is computed against the still-current albums list before the contents are replaced,
     * so the callbacks below read the old list. The updates are dispatched afterwards, so the
     * notifications match the new contents. Clearing first would diff the new list against itself.
     */
    public void setAlbums(List<Album> newAlbums) {
        final DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(new DiffUtil.Callback() {
            @Override
            public int getNewListSize() {
                return c();
            }

            public int c() {
                return newAlbums.size();
            }

            @Override
            public int getOldListSize() {
                return d();
            }

            public int d() {
                return AlbumAdapter.this.albums.size();
            }

            @Override
            public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
                return a(oldItemPosition, newItemPosition);
            }

            // DiffUtil asks this only for pairs that b matched by id, so a changed title, count or
            // user name rebinds the row in place instead of moving it.
            public boolean a(int oldItemPosition, int newItemPosition) {
                Album oldAlbum = AlbumAdapter.this.albums.get(oldItemPosition);
                Album newAlbum = (Album) newAlbums.get(newItemPosition);
                // Null-safe match of the id and the shown title, count and user name.
                return Objects.equals(oldAlbum.getId(), newAlbum.getId())
                        && Objects.equals(oldAlbum.getTitle(), newAlbum.getTitle())
                        && Objects.equals(oldAlbum.getTotalPhotos(), newAlbum.getTotalPhotos())
                        && Objects.equals(oldAlbum.getUser() != null ? oldAlbum.getUser().getName() : null,
                                newAlbum.getUser() != null ? newAlbum.getUser().getName() : null);
            }

            @Override
            public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
                return b(oldItemPosition, newItemPosition);
            }

            public boolean b(int oldItemPosition, int newItemPosition) {
                String oldId = AlbumAdapter.this.albums.get(oldItemPosition).getId();
                String newId = ((Album) newAlbums.get(newItemPosition)).getId();
                // Null-safe id test only, so a changed title or count alone does not mark an
                // item as different.
                return oldId == null ? newId == null : oldId.equals(newId);
            }
        });
        this.albums.clear();
        this.albums.addAll(newAlbums);
        diffResult.dispatchUpdatesTo(this);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row uses item_collection_mini, since getItemViewType returns 0 for all positions.
        return new AlbumViewHolder(LogFormatter.inflate(parent, R.layout.item_collection_mini, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        AlbumViewHolder holder = (AlbumViewHolder) viewHolder;
        Album album = (Album) this.albums.get(i);
        RequestOptions options;
        List<PreviewPhotosItem> previewPhotos = album.getPreviewPhotos();
        holder.titleText.setText(album.getTitle());
        // Albums without a user show the not_available string instead of a name.
        holder.accountText.setText(album.getUser() != null ? album.getUser().getName() : holder.accountText.getContext().getString(R.string.not_available));
        holder.countText.setText(FormatUtils.formatCount(album.getTotalPhotos()) + " Photos");
        // Transition names embed the album id, e.g. id abc gives card_abc and header_abc, so each
        // card's names are unique; these same card and title views are passed to onCardClick.
        holder.card.setTransitionName("card_" + album.getId());
        holder.titleText.setTransitionName("header_" + album.getId());
        // Both branches set a drawable because holders are recycled; without the outline case a
        // row could keep a previous album's red heart.
        if (isFavorite(album.getId())) {
            holder.likeImage.setImageDrawable(holder.likeImage.getContext().getResources().getDrawable(R.drawable.fav_red_24dp, null));
        } else {
            holder.likeImage.setImageDrawable(holder.likeImage.getContext().getResources().getDrawable(R.drawable.fav_outline_24dp, null));
        }
        // When a user exists, getProfileImage() is dereferenced without a check, so user data must
        // include a profile image.
        String profileUrl = album.getUser() != null ? album.getUser().getProfileImage().getLarge() : null;
        options = (RequestOptions) ((RequestOptions) new RequestOptions().centerInside().placeholder(R.drawable.unsplash_logo)).priority(Priority.HIGH);
        Glide.with(holder.profileImage.getContext()).load(profileUrl).apply(options).into(holder.profileImage);
        // An empty or null preview list skips loading the cover and clears it.
        if (previewPhotos != null && previewPhotos.size() != 0) {
            String imageUrl;
            options = ((RequestOptions) LogFormatter.applyDefaults(new RequestOptions().centerCrop())).priority(Priority.HIGH);
            // Keep the randomly chosen preview stable for each album
            if (this.previewUrls.containsKey(album.getId())) {
                imageUrl = (String) this.previewUrls.get(album.getId());
            } else {
                // The first bind of an album picks a preview at random: with 4 previews,
                // nextInt(4) yields 0 to 3, say 2, and the third preview's small URL is cached so
                // later binds reuse it.
                imageUrl = ((PreviewPhotosItem) previewPhotos.get(new Random().nextInt(previewPhotos.size()))).getUrls().getSmall();
                this.previewUrls.put(album.getId(), imageUrl);
            }
            if (imageUrl != null) {
                Glide.with(holder.coverImage.getContext()).load(imageUrl).apply(options).into(holder.coverImage);
            } else {
                // Clearing cancels any pending request and empties a recycled view, so it does not
                // keep showing another album's cover.
                Glide.with(holder.coverImage.getContext()).clear(holder.coverImage);
            }
        } else {
            Glide.with(holder.coverImage.getContext()).clear(holder.coverImage);
        }
    }

    /**
     * Returns the URL chosen during a bind, or null if that album has not been bound yet.
     */
    public String getCachedPreviewUrl(String albumId) {
        return (String) this.previewUrls.get(albumId);
    }

    /**
     * Rebuilds the map from scratch and skips null records and records without an album; when two
     * records share an album id, the later one wins. notifyDataSetChanged then rebinds every row
     * so the like icons refresh.
     */
    public void setFavCollections(List<FavCollection> favCollections) {
        this.favCollectionIds.clear();
        for (FavCollection fc : favCollections) {
            if (!(fc == null || fc.getAlbum() == null)) {
                this.favCollectionIds.put(fc.getAlbum().getId(), Integer.valueOf(fc.getId()));
            }
        }
        notifyDataSetChanged();
    }

    public boolean isFavorite(String albumId) {
        return this.favCollectionIds.containsKey(albumId);
    }

    /**
     * Returns -1 when the album has no favorite record.
     */
    public int getFavCollectionId(String albumId) {
        if (this.favCollectionIds.containsKey(albumId)) {
            Integer id = (Integer) this.favCollectionIds.get(albumId);
            if (id != null) {
                return id.intValue();
            }
        }
        return -1;
    }

    @Override
    public int getItemCount() {
        return d();
    }

    public int d() {
        return this.albums.size();
    }

    @Override
    public int getItemViewType(int position) {
        return f(position);
    }

    /**
     * All rows share one view type.
     */
    public int f(int position) {
        return 0;
    }
}
