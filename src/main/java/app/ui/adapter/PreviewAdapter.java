/*
 * Presents MainWall items as pager pages, each with a zoomable preview image, a progress bar and
 * progress text. On bind it logs both URLs, names the image for shared-element transitions, and
 * has TransitionImageLoader load the preview URL with full disk caching and high priority, passing
 * the thumb URL as the small image. The items list is taken by reference from the constructor.
 * Clicks go to UniversalPagerClickListener and UniversalPagerLongClickListener, which read the
 * listener field as a UniversalPagerCallback, so it must be set to one before the user can tap.
 */
package app.ui.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.model.MainWall;
import app.glide.progress.TransitionImageLoader;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.caldanex.brirerio.R;
import com.github.chrisbanes.photoview.PhotoView;

import app.util.LogFormatter;

import java.util.List;

public class PreviewAdapter extends RecyclerView.Adapter {
	public static final String TAG = "k";
	public Context context;
	/**
	 * Must hold a UniversalPagerCallback before the first tap, since both click listeners cast it
	 * to that type.
	 */
	public PreviewAdapter.PreviewListener listener;
	public List<MainWall> items;

	public PreviewAdapter(Context context, List<MainWall> items) {
		this.context = context;
		this.items = items;
	}

	@Override
	public int getItemCount() {
		return items.size();
	}

	public class PreviewViewHolder extends RecyclerView.ViewHolder {
		// outer adapter, read by the click listeners
		final PreviewAdapter adapter = PreviewAdapter.this;
		public PhotoView image;
		public ProgressBar progressBar;
		public TextView progressText;

		public PreviewViewHolder(View itemView) {
			super(itemView);
			image = itemView.findViewById(R.id.image_preview);
			progressBar = itemView.findViewById(R.id.progress_bar);
			progressText = itemView.findViewById(R.id.progress_text);
			
			// click listener
			image.setOnClickListener(new UniversalPagerClickListener(this));
			image.setOnLongClickListener(new UniversalPagerLongClickListener(this));
		}
	}

	@NonNull
	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
		View view = LayoutInflater.from(context)
				.inflate(R.layout.item_preview_fav,
						parent, false);
		return new PreviewViewHolder(view);
	}

	@Override
	public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
		PreviewViewHolder h = (PreviewViewHolder) holder;
		MainWall wallpaper = items.get(position);
		// Both URLs come from wallpaper.urls, which must be non-null or binding throws.
		String url = wallpaper.urls.previewUrl;
		String smallImage = wallpaper.urls.thumbUrl;
		Log.d(TAG, "onBindViewHolder: imageUrl = " + url);
		Log.d(TAG, "onBindViewHolder: smallImage = " + smallImage);
		// Names the view image_ plus the id, so id abc gives image_abc.
		h.image.setTransitionName(LogFormatter.builderFor("image_").append(wallpaper.id).toString());
		RequestOptions options = new RequestOptions()
				.diskCacheStrategy(DiskCacheStrategy.ALL)
				.priority(Priority.HIGH);
		final TransitionImageLoader downloader = new TransitionImageLoader(context,
				h.image, h.progressBar, h.progressText, smallImage);
		downloader.load(url, options);

	}

	public MainWall getItem(int position) {
		return items.get(position);
	}

	public interface PreviewListener {}
}
