/*
 * Pages vertically through HavenWallpaper items taken from one of two shared view models, chosen
 * by the "fragment" extra, and shows each item's likes, resolution and a heart that marks
 * favourites. Each page selection updates the text and starts an RxJava lookup on the io
 * scheduler, whose Boolean result sets the heart icon on the main thread. Observers registered in
 * onCreate feed the favourite and playlist data, and one click listener serves every action
 * control. A Timer-driven SlideshowTask advances pages on the UI thread until stopSlideshow or
 * onDestroy cancels the timer. The action controls are hidden on back and shown again in onResume.
 */
package com.caldanex.brirerio.views.activities.pagers;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.transition.Transition;
import android.transition.TransitionInflater;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager2.widget.ViewPager2;


import com.caldanex.brirerio.R;
import com.caldanex.brirerio.database.models.FavWallpaper;
import com.caldanex.brirerio.database.models.Playlist;
import com.caldanex.brirerio.models.wallhaven.HavenWallpaper;
import com.caldanex.brirerio.views.activities.MainActivity;
import com.caldanex.brirerio.views.activities.navigation_drawer.WallhavenActivity;
import com.google.android.material.snackbar.Snackbar;

import app.ui.adapter.HavenAdapter;
import app.wallpaper.viewmodel.FavoritesViewModel;
import app.wallpaper.viewmodel.WallhavenViewModel;
import app.wallpaper.viewmodel.WallpaperViewModel;
import app.pager.listeners.HavenActionClickListener;
import app.pager.listeners.HavenDelayedRefresh;
import app.pager.listeners.HavenInsetsListener;
import app.pager.listeners.HavenItemListener;
import app.pager.listeners.HavenNoopClickListener;
import app.pager.listeners.HavenPlaylistObserver;
import app.pager.listeners.HavenPostponedTransitionTask;
import app.pager.listeners.HavenSlideshowAdvancer;
import app.pager.listeners.HavenWallpaperTask;
import app.pager.listeners.HavenWallpapersObserver;


import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;
import app.prefs.OrientationHelper;

public class HavenPagerActivity extends AppCompatActivity {

	public static final String TAG = UnsplashPagerActivity.class.getSimpleName();

	//IMAGE RESOLUTION
	public TextView resolutionText;
	public TextView likesText;

	/**
	 * Read by isFavourite, which matches entries by preview link.
	 */
	public final List<FavWallpaper> favourites = new ArrayList<>();
	public final List<Playlist> playlists = new ArrayList<>();

	public WallpaperViewModel wallpaperViewModel;
	public FavoritesViewModel favouritesViewModel;

	public Button viewMoreButton;
	public ViewPager2 pager;
	public HavenAdapter adapter;
	public LinearLayout bottomLayout;
	public ImageView heartIcon;
	public CircleImageView profileImage;
	public CardView backButton, optionsButton, likeCard, shareButton, downloadButton, wallpaperButton;
	public ProgressDialog progressDialog;
	public CoordinatorLayout parentLayout;
	/**
	 * position, fragment and wallpaperId come from the intent, and are saved and restored under
	 * the keys "position", "fragment" and "wallpaper_id".
	 */
	public int position;
	public String fragment;
	public String wallpaperId;
	public Timer slideshowTimer;
	public SlideshowTask slideshowTask;

	/**
	 * Each call builds a new Observable. Work runs on Schedulers.io(), and results arrive on the
	 * main thread, so heartIcon is updated on the UI thread. On error the result is only logged
	 * and the heart keeps its previous drawable.
	 */
	public final void loadFavouriteState(HavenWallpaper wallpaper) {
		Log.d(TAG, "checkFavourite: ");
		Observable.create(new HavenWallpaperTask(this, wallpaper))
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Observer<Object>() {
					@Override
					public void onSubscribe(Disposable d) {

					}

					@Override
					public void onNext(Object o) {
					    q(o);
					}

					public void q(Object o) {
						Boolean isFavourite = (Boolean) o;
						Log.d(TAG, "onNext: " + isFavourite);
						Drawable drawable;

						// The Boolean is unboxed here: true shows the red heart, false the
						// outline.
						if (isFavourite) {

							drawable = getResources().getDrawable(R.drawable.fav_red_24dp, null);
							heartIcon.setImageDrawable(drawable);

						} else {

							drawable = getResources().getDrawable(R.drawable.fav_outline_24dp, null);
							heartIcon.setImageDrawable(drawable);
						}
					}

					@Override
					public void onError(Throwable e) {
					    g(e);
					}

					public void g(Throwable e) {
						Log.d(TAG, "onError: ", e);
					}

					@Override
					public void onComplete() {
					    l();
					}

					public void l() {
						Log.d(TAG, "onComplete: ");
					}
				});
	}


	@SuppressLint("NonConstantResourceId")
	public final View.OnClickListener onClickListener =
			new HavenActionClickListener(this);

	/**
	 * res 0 gives the thumbs' original link. res 1, res 2 and any other value give the full path;
	 * for example, res 2 returns getPath().
	 */
	public final String getWallpaperLink(int res) {

		int currentPosition = pager.getCurrentItem();
		String link;
		switch (res) {
			case 0:
				link = adapter.getItem(currentPosition).getThumbs().getOriginal();
				break;
			case 1:
			case 2:
			default:
				link = adapter.getItem(currentPosition).getPath();
				break;
		}
		return link;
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
			// position indexes adapter.wallpapers directly. A favorites count of 42 renders as
			// "42+ Likes".
			HavenWallpaper wallpaper = adapter.wallpapers.get(position);
			Log.d(TAG, "initInfo: " + pager.getCurrentItem());

			String text = wallpaper.getFavorites() + "+ Likes";
			likesText.setText(text);

			resolutionText.setText(wallpaper.getResolution());

			loadFavouriteState(wallpaper);
		}
	};

	/**
	 * Linear scan that returns true when a favourite's preview link equals the wallpaper's path.
	 * An empty list gives false.
	 */
	public final boolean isFavourite(HavenWallpaper wallpaper) {

		if (favourites.size() > 0) {

			for (FavWallpaper f : favourites) {

				if (f.getPreviewLink().equals(wallpaper.getPath())) {
					return true;
				}

			}

		}

		return false;
	}

	@Override
	public void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		position = savedInstanceState.getInt("position");
		// Runs after onCreate, so these values override the ones read from the intent.
		fragment = savedInstanceState.getString("fragment");
		wallpaperId = savedInstanceState.getString("wallpaper_id");
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_haven_pager);

		postponeEnterTransition();

		// The same inflated transition is used for both shared-element enter and exit.
		Transition t = TransitionInflater.from(this).inflateTransition(R.transition.shared_main_thumbnail);

		getWindow().setSharedElementEnterTransition(t);
		getWindow().setSharedElementExitTransition(t);

		//UI COMPONENTS
		pager = findViewById(R.id.homePagerId);
		bottomLayout = findViewById(R.id.bottomLayoutId);
		profileImage = findViewById(R.id.profile_image);
		resolutionText = findViewById(R.id.resolution_text);
		likesText = findViewById(R.id.likes_text);
		viewMoreButton = findViewById(R.id.viewMoreBtn);
		heartIcon = findViewById(R.id.heart_icon);
		RelativeLayout profileLayout = findViewById(R.id.profile_layout);
		progressDialog = new ProgressDialog(this);
		parentLayout = findViewById(R.id.parent);

		optionsButton = findViewById(R.id.optionsButtonId);
		backButton = findViewById(R.id.backButtonId);
		likeCard = findViewById(R.id.likeCard);
		shareButton = findViewById(R.id.shareButtonId);
		downloadButton = findViewById(R.id.downloadButtonId);
		wallpaperButton = findViewById(R.id.wallpaperButtonId);

		//VIEW MODELS
		favouritesViewModel = new ViewModelProvider(this).get(FavoritesViewModel.class);
		wallpaperViewModel = new ViewModelProvider(this).get(WallpaperViewModel.class);

		bottomLayout.setOnApplyWindowInsetsListener(
				new HavenInsetsListener(this));

		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {

			position = bundle.getInt("position");
			fragment = bundle.getString("fragment");
			wallpaperId = bundle.getString("wallpaper_id");
			// Bundle.getBoolean returns false when "is_detail" is absent.
			boolean fromDetailsActivity = bundle.getBoolean("is_detail");

			favouritesViewModel.favoriteWallpapers().observe(this,
					new HavenWallpapersObserver(this));

			List<HavenWallpaper> wallpapers = null;
			// The fragment extra must be non-null, because a switch on a null String throws
			// NullPointerException. Any value other than the two cases leaves wallpapers null.
			switch (fragment) {
				case "WallhavenActivity":
					WallhavenViewModel fragment1 = WallhavenActivity.havenViewModel;

					// While the view model is on page 1, loadWallpapers is called before its
					// current LiveData value is read, and that value may still be null.
					if (fragment1.page == 1) {
						Log.d(WallhavenViewModel.TAG, "getMutableHavenWallpapers: init page 1");
						fragment1.loadWallpapers();
					}

					wallpapers = fragment1.wallpapersLive.getValue();

					break;
				case "SearchWallhaven":
					wallpapers = MainActivity.searchViewModel.havenResultsLive.getValue();
					break;
			}


			// The adapter, orientation, callback and item listener are set only for a non-empty
			// list; otherwise the pager stays empty.
			if (wallpapers != null && wallpapers.size() > 0) {
				adapter = new HavenAdapter(this, wallpapers);
				pager.setAdapter(adapter);
				pager.setOrientation(ViewPager2.ORIENTATION_VERTICAL);
				pager.registerOnPageChangeCallback(pageChangeCallback);


				Handler handler1 = new Handler();
				// post runs HavenDelayedRefresh after the current main-thread message, once
				// onCreate has returned.
				handler1.post(new HavenDelayedRefresh(HavenPagerActivity.this));

				adapter.listener = new HavenItemListener(this);
			}

			if (fromDetailsActivity) {

				bottomLayout.setVisibility(View.VISIBLE);

				// The names carry wallpaperId so they match the caller's shared elements; for id
				// "abc", the bottom layout becomes "profile_layout_abc".
				bottomLayout.setTransitionName("profile_layout_" + wallpaperId);
				profileImage.setTransitionName("profile_pic_" + wallpaperId);
				profileLayout.setTransitionName("text_layout_" + wallpaperId);
			}


			Handler handler = new Handler();
			// Resumes the postponed transition path 300 ms later on the main thread.
			handler.postDelayed(new HavenPostponedTransitionTask(this), 300);

			wallpaperViewModel
					.playlistRepository
					.getPlaylists()
					.observe(this,
							new HavenPlaylistObserver(this));

		}


		// All seven controls share the one listener.
		backButton.setOnClickListener(onClickListener);
		optionsButton.setOnClickListener(onClickListener);
		likeCard.setOnClickListener(onClickListener);
		shareButton.setOnClickListener(onClickListener);
		downloadButton.setOnClickListener(onClickListener);
		wallpaperButton.setOnClickListener(onClickListener);
		viewMoreButton.setOnClickListener(onClickListener);

	}

	/**
	 * The int named view is used as the Snackbar duration. The close action uses the shared no-op
	 * listener instance.
	 */
	public final void showSnackbar(String message, int view) {
		Snackbar snackbar = Snackbar.make(parentLayout, message, view);
		snackbar.setAnchorView(bottomLayout);
		snackbar.setAction(getString(R.string.close), HavenNoopClickListener.instance)
				.show();
	}

	public final void stopSlideshow(boolean showMessage) {

		// This acts only once the task has fired at least once, because running is set in run; a
		// task that is scheduled but has not yet fired is not cancelled here.
		if (slideshowTask != null && slideshowTask.running) {

			if (showMessage)
				showSnackbar(getString(R.string.slideshow_stopped), Snackbar.LENGTH_LONG);

			try {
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
		stopSlideshow(false);

		//SET ALL TO INVISIBLE
		viewMoreButton.setVisibility(View.INVISIBLE);
		backButton.setVisibility(View.INVISIBLE);
		likeCard.setVisibility(View.INVISIBLE);
		shareButton.setVisibility(View.INVISIBLE);
		wallpaperButton.setVisibility(View.INVISIBLE);
		downloadButton.setVisibility(View.INVISIBLE);
		optionsButton.setVisibility(View.INVISIBLE);

		super.onBackPressed();
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// The keys match those read in onRestoreInstanceState.
		outState.putInt("position", pager.getCurrentItem());
		outState.putString("fragment", fragment);
		outState.putString("wallpaper_id", wallpaperId);
	}

	@Override
	public void onResume() {
		super.onResume();
		//SET ALL TO VISIBLE
		viewMoreButton.setVisibility(View.VISIBLE);
		backButton.setVisibility(View.VISIBLE);
		likeCard.setVisibility(View.VISIBLE);
		shareButton.setVisibility(View.VISIBLE);
		wallpaperButton.setVisibility(View.VISIBLE);
		downloadButton.setVisibility(View.VISIBLE);
		optionsButton.setVisibility(View.VISIBLE);
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		Log.d(TAG, "onWindowFocusChanged: " + hasFocus);
		if (hasFocus) {
			OrientationHelper.applyFullscreen(getWindow());

		}
	}

	@Override
	public void onDestroy() {
		pager.unregisterOnPageChangeCallback(pageChangeCallback);
		// The timer is cancelled directly whenever one exists, whatever the task's running flag
		// says.
		if (slideshowTimer != null)
			slideshowTimer.cancel();

		// clear view models
		try {
			getViewModelStore().clear();
			Log.d(TAG, "onDestroy: viewModel");
		} catch (Exception e) {
			e.printStackTrace();
		}

		super.onDestroy();
	}


	/**
	 * run executes on the Timer's thread, sets running, and posts HavenSlideshowAdvancer to the UI
	 * thread.
	 */
	public class SlideshowTask extends TimerTask {

		public boolean running = false;
		/**
		 * Exposes the enclosing activity to HavenSlideshowAdvancer.
		 */
		public final HavenPagerActivity outer = HavenPagerActivity.this;


		@Override
		public void run() {
			running = true;

			runOnUiThread(new HavenSlideshowAdvancer(this));
		}
	}

}
