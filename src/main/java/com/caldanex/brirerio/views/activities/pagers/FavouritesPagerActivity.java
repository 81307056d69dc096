/*
 * Pages vertically through the user's favourite wallpapers and lets the user save the current one,
 * or apply it as wallpaper, at a chosen resolution. onCreate wires the views, two view models, the
 * adapter, the page-change callback and observers, and postpones the enter transition until a task
 * posted 300 ms later. Each page selection sets the source logo and label from the wallpaper's
 * type, and closes the screen once the adapter is empty. The resolution dialog picks a link
 * through getWallpaperLink and passes it to downloadImage or setAsWallpaper. A Timer-driven
 * SlideshowTask hands each tick to the UI thread, and stopSlideshow cancels it on back and on
 * destroy.
 */
package com.caldanex.brirerio.views.activities.pagers;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager2.widget.ViewPager2;


import com.caldanex.brirerio.R;
import com.caldanex.brirerio.database.models.FavWallpaper;
import com.caldanex.brirerio.database.models.Playlist;
import com.caldanex.brirerio.views.activities.fullscreen.SetWallpaperActivity;
import com.google.android.material.snackbar.Snackbar;

import app.ui.adapter.FavAdapter;
import app.brirerio.image.ImageSaver;
import app.wallpaper.viewmodel.FavoritesViewModel;
import app.wallpaper.viewmodel.WallpaperViewModel;
import app.pager.listeners.ControlsAutoHider;
import app.pager.listeners.FavouritesEmptyClickListener;
import app.pager.listeners.FavouritesInsetsListener;
import app.pager.listeners.FavouritesItemListener;
import app.pager.listeners.FavouritesPagerClickListener;
import app.pager.listeners.FavouritesPlaylistsObserver;
import app.pager.listeners.FavouritesPostponedTransitionTask;
import app.pager.listeners.FavouritesWallpapersObserver;
import app.pager.listeners.SlideshowAdvancer;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import app.prefs.OrientationHelper;

public class FavouritesPagerActivity extends AppCompatActivity {

	/**
	 * Log tag for this screen, taken from the class name.
	 */
	public static final String TAG = FavouritesPagerActivity.class.getSimpleName();

	public FavoritesViewModel favouritesViewModel;

	//UI COMPONENTS
	public ViewPager2 pager;
	public FavAdapter adapter;
	public RelativeLayout bottomLayout;
	public CircleImageView profileImage;
	public TextView profileName;
	public ProgressDialog progressDialog;
	public CardView optionsButton;
	public CoordinatorLayout parentLayout;

	// OTHER
	public WallpaperViewModel wallpaperViewModel;
	/**
	 * Starting page index, read from the launching intent's "position" extra and replaced by the
	 * saved value when state is restored.
	 */
	public int position;

	/**
	 * Final, so helper objects built with this activity always see the same list instance.
	 */
	public final List<Playlist> playlists = new ArrayList<>();
	public Timer slideshowTimer;
	/**
	 * A non-null task means a slideshow is scheduled; stopSlideshow uses this as its flag and
	 * clears it.
	 */
	public SlideshowTask slideshowTask;

	/**
	 * One listener instance serves all six action cards wired in onCreate, and it gets this
	 * activity so it can reach the public fields and methods.
	 */
	@SuppressLint("NonConstantResourceId")
	public final View.OnClickListener onClickListener = new FavouritesPagerClickListener(this);


	/**
	 * forSaving picks download (true) or apply (false). The dialog is rebuilt on every call, and
	 * each card reads the pager's current page only when it is clicked.
	 */
	public final void showResolutionDialog(boolean forSaving) {
		View dialogView = getLayoutInflater().inflate(R.layout.item_dialog_resolution, null);

		CardView cardView0 = dialogView.findViewById(R.id.cv_resolution_0);
		CardView cardView1 = dialogView.findViewById(R.id.cv_resolution_1);
		CardView cardView2 = dialogView.findViewById(R.id.cv_resolution_2);

		TextView resHeader = dialogView.findViewById(R.id.tv_header_0);
		TextView res = dialogView.findViewById(R.id.tv_res_0);

		MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(this,
				R.style.MaterialAlertDialogTheme);
		builder.setIcon(getResources().getDrawable(R.drawable.ic_screen_resolution_24dp, null));
		builder.setTitle("Select Resolution");
		builder.setView(dialogView);
		builder.setCancelable(true);
		AlertDialog bottomSheetDialog = builder.create();


		FavWallpaper wallpaper = adapter.getItem(pager.getCurrentItem());
		String large = wallpaper.getLargeLink();

		// Only when a large link exists are the first card's header and text relabelled; otherwise
		// they keep the layout's default text.
		if (large != null) {
			resHeader.setText(getString(R.string.large));
			res.setText(getString(R.string.device_size));
		}

		// Cards map to res in reverse: card 0 asks for the large link when there is one, else 2
		// (original link), card 1 for 1 (preview) and card 2 for 0 (thumb).
		cardView0.setOnClickListener(v -> {
			// With large true the res argument is ignored, so this yields the large link; with
			// large false it falls to res 2, the original link.
			String link = getWallpaperLink(2, large != null);

			if (forSaving)
				downloadImage(link);
			else
				setAsWallpaper(link);

			// Every card dismisses the dialog after it acts, whether or not the link was null.
			bottomSheetDialog.dismiss();
		});

		cardView1.setOnClickListener(v -> {
			String link = getWallpaperLink(1, false);

			if (forSaving)
				downloadImage(link);
			else
				setAsWallpaper(link);

			bottomSheetDialog.dismiss();

		});

		cardView2.setOnClickListener(v -> {
			String link = getWallpaperLink(0, false);

			if (forSaving)
				downloadImage(link);
			else
				setAsWallpaper(link);

			bottomSheetDialog.dismiss();

		});

		bottomSheetDialog.show();
	}

	/**
	 * The page is looked up again at call time. For example, res 1 with large false gives the
	 * preview link, and res 7 also gives the preview link through the default case. A null link is
	 * returned unchanged, and both callers turn it into a snackbar.
	 */
	public final String getWallpaperLink(int res, boolean large) {

		int currentPosition = pager.getCurrentItem();
		String link;
		if (large) {
			link = adapter.getItem(currentPosition).getLargeLink();
		} else {
			switch (res) {
				case 0:
					link = adapter.getItem(currentPosition).getThumbLink();
					break;
				case 1:
					link = adapter.getItem(currentPosition).getPreviewLink();
					break;
				case 2:
					link = adapter.getItem(currentPosition).getOriginalLink();
					break;
				default:
					link = adapter.getItem(currentPosition).getPreviewLink();
					break;
			}
		}
		return link;
	}

	public final void downloadImage(String link) {
		// A null link stops here with the "unable to process" snackbar and starts no download.
		if (link == null) {
			showSnackbar(getString(R.string.unable_to_process), Snackbar.LENGTH_LONG);
			return;
		}

		// Built with the application context, which outlives this activity.
		ImageSaver imageSaver = new ImageSaver(getApplicationContext());
		imageSaver.downloadImage(link);
	}

	public final void setAsWallpaper(String link) {

		if (link == null) {
			showSnackbar(getString(R.string.unable_to_process), Snackbar.LENGTH_LONG);
			return;
		}

		Intent intent = new Intent(this, SetWallpaperActivity.class);
		// SetWallpaperActivity receives the link under the "imageURL" extra.
		intent.putExtra("imageURL", link);
		startActivity(intent);
	}

	/**
	 * Kept in a field so that onDestroy unregisters the same instance that onCreate registered.
	 */
	public final ViewPager2.OnPageChangeCallback pageChangeCallback = new ViewPager2.OnPageChangeCallback() {
		@Override
		public void onPageSelected(int position) {
		    c(position);
		}

		public void c(int position) {
			// position indexes adapter.favorites directly. With no items left, the screen closes
			// through onBackPressed, which also stops a slideshow.
			if (adapter.getItemCount() > 0) {
				FavWallpaper favWallpaper = adapter.favorites.get(position);
				// Type 0 shows the app icon and the curated label, and types 1 and 2 show their
				// own logos. Any other type leaves the previous image and name on screen.
				switch (favWallpaper.getType()) {
					case 0:

						profileImage.setImageResource(R.mipmap.ic_launcher);
						profileName.setText("Brirerio Curated");
						break;

					case 1:

						profileImage.setImageResource(R.drawable.unsplash_logo);
						profileName.setText("Unsplash Wallpapers");
						break;

					case 2:

						profileImage.setImageResource(R.drawable.wallhaven_logo);
						profileName.setText("Wallhaven Wallpapers");
						break;
				}
			} else {
				onBackPressed();
			}
		}
	};

	/**
	 * The int named view is passed as the Snackbar duration, for example Snackbar.LENGTH_LONG.
	 * Anchoring to bottomLayout places the snackbar above the bottom controls.
	 */
	public final void showSnackbar(String message, int view) {
		Snackbar snackbar = Snackbar.make(parentLayout, message, view);

		snackbar.setAnchorView(bottomLayout);

		snackbar.setAction(getString(R.string.close),
				FavouritesEmptyClickListener.instance).show();
	}

	/**
	 * Acts whenever a task is scheduled, whether or not it has fired yet.
	 * Clearing slideshowTask makes a repeated call a no-op. Exceptions are printed and swallowed.
	 */
	public final void stopSlideshow(boolean showMessage) {
		if (slideshowTask != null) {

			if (showMessage)
				showSnackbar(getString(R.string.slideshow_stopped), Snackbar.LENGTH_LONG);

			try {
				// A cancelled java.util.Timer cannot schedule again, so a restarted slideshow
				// needs a new Timer.
				slideshowTimer.cancel();
				slideshowTimer.purge();
				slideshowTask.running = false;
				slideshowTask = null;

			} catch (Exception e) {
				e.printStackTrace();
			}

		}
	}

	@Override
	public void onBackPressed() {
		OrientationHelper.toggleVisibility(bottomLayout,
				getResources().getConfiguration().orientation);
		// The slideshow is stopped before the superclass finishes the activity.
		stopSlideshow(false);
		super.onBackPressed();
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// The key matches the one read back in onRestoreInstanceState.
		outState.putInt("position", pager.getCurrentItem());
	}

	@Override
	public void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		// Runs after onCreate, so the saved page overrides the intent's "position" extra.
		position = savedInstanceState.getInt("position");
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_favourites_pager);

		//DELAY TRANSITION
		postponeEnterTransition();

		//UI COMPONENTS
		pager = findViewById(R.id.homePagerId);
		bottomLayout = findViewById(R.id.bottomLayoutId);
		profileImage = findViewById(R.id.profile_image);
		profileName = findViewById(R.id.profile_name);
		progressDialog = new ProgressDialog(this);
		optionsButton = findViewById(R.id.optionsButtonId);
		CardView backButton = findViewById(R.id.backButtonId);
		CardView deleteCard = findViewById(R.id.deleteCard);
		CardView shareButton = findViewById(R.id.shareButtonId);
		CardView downloadButton = findViewById(R.id.downloadButtonId);
		CardView wallpaperButton = findViewById(R.id.wallpaperButtonId);
		parentLayout = findViewById(R.id.parent);

		// VIEWMODELS
		favouritesViewModel = new ViewModelProvider(this).get(FavoritesViewModel.class);
		wallpaperViewModel = new ViewModelProvider(this).get(WallpaperViewModel.class);

		// The bottom controls start invisible.
		bottomLayout.setVisibility(View.INVISIBLE);
		bottomLayout.setOnApplyWindowInsetsListener(
				new FavouritesInsetsListener(this));

		Bundle bundle = getIntent().getExtras();
		// Without extras, no adapter, callback or observers are set up, but the buttons still get
		// their listener.
		if (bundle != null) {

			position = bundle.getInt("position");
			adapter = new FavAdapter(this);
			pager.setAdapter(adapter);
			pager.setOrientation(ViewPager2.ORIENTATION_VERTICAL);
			pager.registerOnPageChangeCallback(pageChangeCallback);

			adapter.listener = new FavouritesItemListener(this);

			// LiveData delivers favourites to the observer only while this activity is at least
			// started.
			favouritesViewModel.favoriteWallpapers().observe(this,
					new FavouritesWallpapersObserver(this));


			Handler handler = new Handler();
			// Resumes the postponed transition path 300 ms later on the main thread.
			handler.postDelayed(new FavouritesPostponedTransitionTask(this), 300);

			wallpaperViewModel
					.playlistRepository
					.getPlaylists()
					.observe(this,
							new FavouritesPlaylistsObserver(this));


		}


		backButton.setOnClickListener(onClickListener);
		optionsButton.setOnClickListener(onClickListener);
		deleteCard.setOnClickListener(onClickListener);
		shareButton.setOnClickListener(onClickListener);
		downloadButton.setOnClickListener(onClickListener);
		wallpaperButton.setOnClickListener(onClickListener);
	}

	@Override
	public void onEnterAnimationComplete() {
		super.onEnterAnimationComplete();
		Handler handler = new Handler();
		// ControlsAutoHider runs 250 ms after the enter animation finishes.
		handler.postDelayed(new ControlsAutoHider(this), 250L);
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		Log.d(TAG, "onWindowFocusChanged: " + hasFocus);
		if (hasFocus) {
			// Fullscreen mode is reapplied each time the window gains focus again.
			OrientationHelper.applyFullscreen(getWindow());

		}
	}

	@Override
	public void onDestroy() {
		// clear view models
		try {
			// Clears every view model held by this activity's store; any exception is printed and
			// ignored.
			getViewModelStore().clear();
			Log.d(TAG, "onDestroy: viewModel");
		} catch (Exception e) {
			e.printStackTrace();
		}
		pager.unregisterOnPageChangeCallback(pageChangeCallback);
		stopSlideshow(false);
		super.onDestroy();
	}

	/**
	 * run executes on the Timer's thread, marks the task as running and moves the page advance
	 * onto the UI thread, since views must only be touched there.
	 */
	public class SlideshowTask extends TimerTask {

		public boolean running = false;
		/**
		 * Exposes the enclosing activity to SlideshowAdvancer.
		 */
		public final FavouritesPagerActivity activity = FavouritesPagerActivity.this;


		@Override
		public void run() {
			running = true;

			runOnUiThread(new SlideshowAdvancer(this));
		}
	}

}
