/*
 * Binds a list of favourite wallpapers into pager pages. Each row inflates a preview layout that
 * holds a zoomable PhotoView, a progress bar and progress text, and hands them, with the thumb
 * link, to TransitionImageLoader, which then loads the preview link with full disk caching and
 * high priority. The favorites list is filled from outside, and FavDiffCallback reads it as its
 * old list. The listener field must be set to a FavouritesItemListener before any tap, because
 * both click listeners cast it to that type to reach the pager activity.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.glide.progress.TransitionImageLoader;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.caldanex.brirerio.R;
import com.caldanex.brirerio.database.models.FavWallpaper;
import com.github.chrisbanes.photoview.PhotoView;

import app.util.LogFormatter;

import java.util.ArrayList;
import java.util.List;

public class FavAdapter extends RecyclerView.Adapter {
	public static final String TAG = "o";
	/**
	 * Final, so the reference never changes; callers change its contents in place and must notify
	 * the adapter themselves, since nothing here does.
	 */
	public final List<FavWallpaper> favorites = new ArrayList<>();
	public FavListener listener;
	public final Context context;

	public FavAdapter(Context context) {
		this.context = context;
	}

	@Override
	public int getItemCount() {
		return favorites.size();
	}

	public class FavViewHolder extends RecyclerView.ViewHolder {
		// outer adapter, read by the click listeners
		final FavAdapter adapter = FavAdapter.this;
		public PhotoView image;
		public ProgressBar progressBar;
		public TextView progressText;

		public FavViewHolder(View itemView) {
			super(itemView);
			image = itemView.findViewById(R.id.image_preview);
			progressBar = itemView.findViewById(R.id.progress_bar);
			progressText = itemView.findViewById(R.id.progress_text);
			image.setOnClickListener(new FavouritesClickListener(this));
			image.setOnLongClickListener(new FavouritesLongClickListener(this));
		}
	}

	@NonNull
	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
		View view = LayoutInflater.from(context)
				.inflate(R.layout.item_preview_fav,
						parent, false);
		return new FavViewHolder(view);
	}

	@Override
	public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
		FavViewHolder h = (FavViewHolder) holder;
		FavWallpaper fav = favorites.get(position);

		String url = fav.getPreviewLink();
		String smallImage = fav.getThumbLink();
		LogFormatter.logValue("onBindViewHolder: ",url,TAG);

		// The transition name is image_ followed by the favourite's id, so id 42 gives image_42,
		// letting a shared-element transition match this view to the one with the same name
		// elsewhere.
		h.image.setTransitionName(LogFormatter.builderFor("image_").append(fav.getId()).toString());
		RequestOptions options = new RequestOptions()
				.diskCacheStrategy(DiskCacheStrategy.ALL)
				.priority(Priority.HIGH);
		final TransitionImageLoader downloader = new TransitionImageLoader(context,
				h.image, h.progressBar, h.progressText, smallImage);
		downloader.load(url, options);
	}

	public FavWallpaper getItem(int position) {
		return favorites.get(position);
	}

	public interface FavListener {}
}
