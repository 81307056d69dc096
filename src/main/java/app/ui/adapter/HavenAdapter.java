/*
 * Shows wallhaven wallpapers as full-screen pager pages. Each row reuses the favourites preview
 * layout, and binding passes the wallpaper's path as the main image and its original thumb as the
 * small image to TransitionImageLoader, with full disk caching and high priority. The wallpapers
 * list comes in through the constructor and is kept by reference, so the caller's later changes
 * appear after a notify call. Taps and long presses go through HavenClickListener and
 * HavenLongClickListener, which require the listener field to hold a HavenItemListener.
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
import com.caldanex.brirerio.models.wallhaven.HavenWallpaper;
import com.github.chrisbanes.photoview.PhotoView;

import app.util.LogFormatter;

import java.util.ArrayList;
import java.util.List;

public class HavenAdapter extends RecyclerView.Adapter {
	public Context context;
	/**
	 * The constructor replaces this initial empty list, so the list in use is the one the caller
	 * passed.
	 */
	public List<HavenWallpaper> wallpapers = new ArrayList<>();
	public HavenListener listener;

	public HavenAdapter(Context context, List<HavenWallpaper> wallpapers) {
		this.context = context;
		this.wallpapers = wallpapers;
	}

	@Override
	public int getItemCount() {
		return wallpapers.size();
	}

	public class HavenViewHolder extends RecyclerView.ViewHolder {
		// outer adapter, read by the click listeners
		final HavenAdapter adapter = HavenAdapter.this;
		public PhotoView image;
		public ProgressBar progressBar;
		public TextView progressText;

		public HavenViewHolder(View itemView) {
			super(itemView);
			image = itemView.findViewById(R.id.image_preview);
			progressBar = itemView.findViewById(R.id.progress_bar);
			progressText = itemView.findViewById(R.id.progress_text);
			
			// click listener
			image.setOnClickListener(new HavenClickListener(this));
			image.setOnLongClickListener(new HavenLongClickListener(this));
		}
	}

	@NonNull
	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
		View view = LayoutInflater.from(context)
				.inflate(R.layout.item_preview_fav,
						parent, false);
		return new HavenViewHolder(view);
	}

	@Override
	public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
		HavenViewHolder h = (HavenViewHolder) holder;
		HavenWallpaper wallpaper = wallpapers.get(position);
		String url = wallpaper.getPath();
		// getThumbs() must return a non-null object, or binding throws.
		String smallImage = wallpaper.getThumbs().getOriginal();


		// Named image_ plus the wallpaper id, the name a shared-element transition looks for to
		// pair this view.
		h.image.setTransitionName(LogFormatter.builderFor("image_").append(wallpaper.getId()).toString());
		RequestOptions options = new RequestOptions()
				.diskCacheStrategy(DiskCacheStrategy.ALL)
				.priority(Priority.HIGH);
		final TransitionImageLoader downloader = new TransitionImageLoader(context,
				h.image, h.progressBar, h.progressText, smallImage);
		downloader.load(url, options);

	}

	public HavenWallpaper getItem(int position) {
		return wallpapers.get(position);
	}

	public interface HavenListener {}
}
