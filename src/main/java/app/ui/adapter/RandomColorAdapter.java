/*
 * Shows downloaded media records as zoomable ImageViewTouch pages, each loaded straight through
 * Glide from the record's uri. While an image loads, a rectangle of a random dark colour fills the
 * view as placeholder, and GlideLoadListener logs and reports any failure. Single taps and long
 * presses go to ZoomTapListener and ZoomLongClickListener, which cast the listener field to
 * PagerListener to reach the downloads pager fragment, so it must be set before the user
 * interacts. The items list is final and filled in place by callers.
 */
package app.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.model.MediaRecord;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.caldanex.brirerio.R;

import app.util.LogFormatter;

import it.sephiroth.android.library.imagezoom.ImageViewTouch;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class RandomColorAdapter extends RecyclerView.Adapter {
	public static final String TAG = "m";
	public RandomColorListener listener;
	public final List<MediaRecord> items = new ArrayList<>();
	public final Context context;

	public RandomColorAdapter(Context context) {
		this.context = context;
	}

	@Override
	public int getItemCount() {
		return items.size();
	}

	public class RandomColorViewHolder extends RecyclerView.ViewHolder {
		// outer adapter, read by the tap listeners
		final RandomColorAdapter adapter = RandomColorAdapter.this;
		public ImageViewTouch image;

		public RandomColorViewHolder(View itemView) {
			super(itemView);
			image = itemView.findViewById(R.id.image_preview);
			ProgressBar progressBar = itemView.findViewById(R.id.progress_bar);
			TextView progressText = itemView.findViewById(R.id.progress_text);
			image.setSingleTapListener(new ZoomTapListener(this));
			image.setOnLongClickListener(new ZoomLongClickListener(this));

		}
	}

	@NonNull
	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
		View view = LayoutInflater.from(context)
				.inflate(R.layout.item_preview_downloads,
						parent, false);
		return new RandomColorViewHolder(view);
	}
	@Override
	public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
		RandomColorViewHolder h = (RandomColorViewHolder) holder;
		MediaRecord media = items.get(position);

		h.image.setTransitionName(LogFormatter.builderFor("image_").append(media.id).toString());

		// A fresh random placeholder is built on every bind, so the same item can show a different
		// colour each time it is rebound.
		RequestOptions options = new RequestOptions().placeholder(getRandomColorDrawable())
				.diskCacheStrategy(DiskCacheStrategy.ALL)
				.priority(Priority.HIGH);

		Glide.with(context)
				.load(media.uri)
				.apply(options)
				.listener(new GlideLoadListener(this))
				.into(h.image);
	}
	/**
	 * Each colour channel is drawn from 0 to 49 out of 255 with full alpha, so the colour is
	 * always near-black; for example, red 12, green 40 and blue 3 give a very dark green.
	 */
	private GradientDrawable getRandomColorDrawable() {

		Random random = new Random();
		int color = Color.argb(255, random.nextInt(50), random.nextInt(50), random.nextInt(50));
		GradientDrawable gradientDrawable = new GradientDrawable();
		gradientDrawable.setShape(GradientDrawable.RECTANGLE);
		gradientDrawable.setColor(color);

		return gradientDrawable;
	}

	public MediaRecord getItem(int position) {
		return items.get(position);
	}

	public interface RandomColorListener {}
}
