/*
 * Shows a list of wallpapers in a full-screen vertical pager, with a bottom bar of actions for the
 * current page. The "fragment" extra names the screen the user came from, and onCreate reads that
 * screen's wallpaper list from a static view model. Each page change updates the header and asks a
 * background Rx stream whether the wallpaper is a favourite, which sets the heart icon. Download
 * and set-wallpaper both open a resolution dialog whose three cards resolve a URL through
 * getImageUrl. A Timer runs SlideshowTask, which advances pages on the UI thread until
 * stopSlideshow or onDestroy cancels it.
 */
package com.caldanex.brirerio.views.activities.pagers;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager2.widget.ViewPager2;


import com.caldanex.brirerio.R;
import com.caldanex.brirerio.database.models.FavWallpaper;
import com.caldanex.brirerio.database.models.Playlist;
import com.caldanex.brirerio.views.activities.MainActivity;
import com.caldanex.brirerio.views.activities.collections.FeaturedCollectionActivity;
import com.caldanex.brirerio.views.activities.fullscreen.SetWallpaperActivity;
import com.caldanex.brirerio.views.activities.navigation_drawer.SpecialsActivity;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.snackbar.Snackbar;


import app.ui.adapter.PreviewAdapter;
import app.model.MainWall;
import app.brirerio.image.ImageSaver;
import app.wallpaper.viewmodel.PreviewViewModel;
import app.wallpaper.viewmodel.PagedWallpapersViewModel;
import app.wallpaper.viewmodel.FavoritesViewModel;
import app.wallpaper.viewmodel.RemoteWallpaperViewModel;
import app.wallpaper.viewmodel.MobileWallpaperViewModel;
import app.wallpaper.viewmodel.WallpaperViewModel;
import app.pager.listeners.AdvanceSlideRunnable;
import app.pager.listeners.UniversalDialogClickListener;
import app.pager.listeners.UniversalDialogOptionListener;
import app.pager.listeners.UniversalInsetsListener;
import app.pager.listeners.UniversalListObserver;
import app.pager.listeners.UniversalNoOpClickListener;
import app.pager.listeners.UniversalPagerCallback;
import app.pager.listeners.UniversalPagerClickListener;
import app.pager.listeners.UniversalPlaylistObserver;
import app.pager.listeners.UniversalPostponedTransitionTask;
import app.pager.listeners.UniversalQualityClickListener;
import app.pager.listeners.UniversalRefreshTask;
import app.pager.listeners.UniversalVisibilityTask;
import app.pager.listeners.WallpaperSingleSubscriber;

import de.hdodenhof.circleimageview.CircleImageView;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import app.prefs.OrientationHelper;

public class UniversalPagerActivity extends AppCompatActivity {

    public static final String TAG = UniversalPagerActivity.class.getSimpleName();
    /**
     * Filled only from outside this class, through its public fields; nothing in this class reads
     * it.
     */
    public final List<Playlist> playlists = new ArrayList<>();
    /**
     * Favourite wallpapers matched by preview link in isFavourite; this class never adds to it, so
     * it is filled from outside.
     */
    public final List<FavWallpaper> favWallpapers = new ArrayList<>();
    /**
     * Name of the source screen. onCreate takes it from the intent extras, it is saved across
     * recreation, and the wallpaper switch uses it.
     */
    public String fragment;
    public CoordinatorLayout parentLayout;
    public ViewPager2 pager;
    public RelativeLayout bottomLayout;
    public TextView profileName;
    public CircleImageView profileImage;
    public CardView optionsButton;
    public ProgressDialog progressDialog;
    public FavoritesViewModel viewModel;
    public ImageView heartIcon;
    public WallpaperViewModel favouritesViewModel;
    /**
     * Runs slideshowTask. A cancelled Timer accepts no new tasks, so each restart needs a fresh
     * Timer and task.
     */
    public Timer timer;
    /**
     * Starting page from the "position" extra or restored state; no method in this class reads it.
     */
    public int position;
    /**
     * Stays null when no wallpaper list was found, so methods that call adapter.getItem assume the
     * list loaded.
     */
    public PreviewAdapter adapter;

    /**
     * Null when no slideshow exists; stopSlideshow sets it back to null after cancelling.
     */
    public SlideshowTask slideshowTask;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_universal_pager);

        // if you want the shared element transitions to be visible at the proper timing,
        // postpone the enter transition
        postponeEnterTransition();

        parentLayout = findViewById(R.id.parent);
        pager = findViewById(R.id.homePagerId);
        bottomLayout = findViewById(R.id.bottomLayoutId);
        profileImage = findViewById(R.id.profile_image);
        profileName = findViewById(R.id.profile_name);
        heartIcon = findViewById(R.id.heart_icon);
        progressDialog = new ProgressDialog(UniversalPagerActivity.this);

        optionsButton = findViewById(R.id.optionsButtonId);
        FrameLayout backButton = findViewById(R.id.backButtonId);
        FrameLayout likeButton = findViewById(R.id.likeCard);
        FrameLayout shareButton = findViewById(R.id.shareButtonId);
        FrameLayout downloadButton = findViewById(R.id.downloadButtonId);
        FrameLayout wallpaperButton = findViewById(R.id.wallpaperButtonId);

        viewModel = new ViewModelProvider(this).get(FavoritesViewModel.class);
        favouritesViewModel = new ViewModelProvider(this).get(WallpaperViewModel.class);

        // Kept invisible at start; the insets listener gets the bar's window insets.
        bottomLayout.setVisibility(View.INVISIBLE);
        bottomLayout.setOnApplyWindowInsetsListener(new UniversalInsetsListener(this));

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // getInt returns 0 when the key is missing, so the pager then starts from the first
            // item.
            position = bundle.getInt("position");
            fragment = bundle.getString("fragment");

            List<MainWall> wallpapers = null;

            // Registered before the list is chosen, so favourite data can arrive while the pager
            // is still being built.
            viewModel.favoriteWallpapers().observe(this, new UniversalListObserver(this));

            // Use a switch statement to handle the fragment argument
            switch (fragment) {
                case "PapersFragment": {
                    RemoteWallpaperViewModel paperViewModel = MainActivity.userViewModel;
                    // A page counter still at 1 starts the first fetch before the current LiveData
                    // value is read; getValue returns whatever is cached right now, which may be
                    // null or empty.
                    if (paperViewModel.page == 1) {
                        Log.d(RemoteWallpaperViewModel.TAG, "getMutablePaperWallpapers: init");
                        paperViewModel.fetchPage();
                    }
                    wallpapers = paperViewModel.wallpapersLiveData.getValue();
                    break;
                }
                case "WallsCuratedFragment": {
                    PreviewViewModel curatedViewModel = MainActivity.collectionViewModel;
                    if (curatedViewModel.page == 1) {
                        Log.d(PreviewViewModel.TAG, "getMutableHomeWallpapers: init");
                        curatedViewModel.loadPreviews();
                    }
                    wallpapers = curatedViewModel.previewsLive.getValue();
                    break;
                }
                case "WallsEditorsFragment": {
                    PagedWallpapersViewModel editorsViewModel = MainActivity.favoriteViewModel;
                    if (editorsViewModel.page == 1) {
                        Log.d(PagedWallpapersViewModel.TAG, "getMutableHomeWallpapers: init");
                        editorsViewModel.loadPage();
                    }
                    wallpapers = editorsViewModel.wallpapers.getValue();
                    break;
                }
                // The two collection cases read the cached value only and never start a fetch.
                case "TrendingCollections":
                    wallpapers = FeaturedCollectionActivity.featuredViewModel.wallpapersLiveData.getValue();

                    break;
                case "LatestCollections":
                    wallpapers = FeaturedCollectionActivity.viewModel.wallpapersLiveData.getValue();
                    break;
                case "SpecialsActivity": {
                    MobileWallpaperViewModel specialsViewModel = SpecialsActivity.viewModel;
                    if (specialsViewModel.page == 1) {
                        Log.d(MobileWallpaperViewModel.TAG, "getMutableHomeWallpapers: init");
                        specialsViewModel.fetchPage();
                    }
                    wallpapers = specialsViewModel.wallpapersLiveData.getValue();
                    break;
                }
            }

            // An empty list counts the same as a missing one: no adapter is set, and only the
            // snackbar appears.
            if (wallpapers != null && wallpapers.size() > 0) {
                Log.d(TAG, "initAdapter: wallpapers size = " + wallpapers.size());

                adapter = new PreviewAdapter(this, wallpapers);
                pager.setAdapter(adapter);
                // Pages scroll vertically; the callback is registered before the refresh task
                // runs, so later page selections reach checkFavourite.
                pager.setOrientation(ViewPager2.ORIENTATION_VERTICAL);
                pager.registerOnPageChangeCallback(pageChangeListener);
                // Posted on the main looper, so it runs after onCreate returns and the pager has
                // its adapter.
                new Handler().post(new UniversalRefreshTask(this));
                adapter.listener = new UniversalPagerCallback(this);

            } else {
                showSnackbar(getString(R.string.some_error_happened), Snackbar.LENGTH_LONG);
            }

            // Posted in both branches, so the delayed task runs even when the list failed to load.
            new Handler().postDelayed(new UniversalPostponedTransitionTask(this), 300);

            favouritesViewModel.playlistRepository.getPlaylists().observe(this, new UniversalPlaylistObserver(this));
        }

        // All six buttons share a single listener, which must tell them apart by view.
        backButton.setOnClickListener(clickListener);
        optionsButton.setOnClickListener(clickListener);
        likeButton.setOnClickListener(clickListener);
        shareButton.setOnClickListener(clickListener);
        downloadButton.setOnClickListener(clickListener);
        wallpaperButton.setOnClickListener(clickListener);

    }

    @Override
    public void onEnterAnimationComplete() {

        super.onEnterAnimationComplete();

        // Wait a moment before running the post-animation task
        new Handler().postDelayed(new UniversalVisibilityTask(this), 250);
    }

    @SuppressLint("NonConstantResourceId")
    public final View.OnClickListener clickListener = new UniversalPagerClickListener(this);

    public void handleImageAction(boolean download) {
        showResolutionDialog(download);
    }

    /**
     * Needs a non-null adapter and a current item, since it reads the item's URLs to decide the
     * labels.
     */
    public final void showResolutionDialog(boolean download) {
        // custom layout for showing options
        View linearLayout = getLayoutInflater().inflate(R.layout.item_dialog_resolution, null);

        CardView highRes = linearLayout.findViewById(R.id.cv_resolution_0);
        CardView midRes = linearLayout.findViewById(R.id.cv_resolution_1);
        CardView lowRes = linearLayout.findViewById(R.id.cv_resolution_2);

        TextView header = linearLayout.findViewById(R.id.tv_header_0);
        TextView headerRes = linearLayout.findViewById(R.id.tv_res_0);

        MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(UniversalPagerActivity.this, R.style.MaterialAlertDialogTheme);
        Drawable drawable = getResources().getDrawable(R.drawable.ic_screen_resolution_24dp, null);
        builder.setIcon(drawable);
        builder.setTitle("Select Resolution");
        builder.setView(linearLayout);
        builder.setCancelable(true);
        AlertDialog moreDialog = builder.create();

        // With a device-sized URL present, the first card is relabelled as large/device size;
        // getImageUrl returns extraUrl when high is true.
        if (adapter.getItem(pager.getCurrentItem()).urls.extraUrl != null) {

            // relabel the first option when a device-sized image exists
            header.setText(UniversalPagerActivity.this.getString(R.string.large));
            headerRes.setText(UniversalPagerActivity.this.getString(R.string.device_size));
        }

        // Each card gets the dialog, so it can dismiss it, and the download flag, which chooses
        // between saving and setting the image.
        highRes.setOnClickListener(new UniversalQualityClickListener(this, moreDialog, download));
        midRes.setOnClickListener(new UniversalDialogClickListener(this, moreDialog, download));
        lowRes.setOnClickListener(new UniversalDialogOptionListener(this, moreDialog, download));

        moreDialog.show();
    }

    /**
     * With high true, quality is ignored and extraUrl is returned, which may be null. Otherwise 0
     * gives originalUrl, 1 previewUrl, 2 thumbUrl, and any other value previewUrl.
     */
    public final String getImageUrl(int quality, boolean high) {

        int position = pager.getCurrentItem();

        if (high) {
            return adapter.getItem(position).urls.extraUrl;
        }

        switch (quality) {
            case 0:
                return adapter.getItem(position).urls.originalUrl;
            case 1:
                return adapter.getItem(position).urls.previewUrl;
            case 2:
                return adapter.getItem(position).urls.thumbUrl;
            default:
                return adapter.getItem(position).urls.previewUrl;
        }
    }

    /**
     * The other pagers' quality order, which the menu asks in: 0 = small, 1 = regular, 2 = full
     * (getImageUrl counts the other way round).
     */
    public final String getWallpaperUrl(int quality, boolean high) {
        // Mirrors the index: quality 0 maps to 2 (thumbUrl), 2 maps to 0 (originalUrl), 1 stays
        // previewUrl. An out-of-range value such as 5 becomes -3 and falls to previewUrl.
        return getImageUrl(2 - quality, high);
    }

    public final ViewPager2.OnPageChangeCallback pageChangeListener = new ViewPager2.OnPageChangeCallback() {
        @Override
        public void onPageSelected(int position) {
            // Forwards to c, which runs for every page the pager selects.
            c(position);
        }

        public void c(int position) {

            // An empty adapter closes the screen through onBackPressed, which also stops the
            // slideshow.
            if (adapter.getItemCount() > 0) {
                MainWall wallpaper = adapter.items.get(position);

                // Every page gets the same launcher icon and fixed name; only the heart icon
                // depends on the wallpaper.
                profileImage.setImageResource(R.mipmap.ic_launcher);
                profileName.setText("Brirerio Curated");
                checkFavourite(wallpaper);

            } else {
                onBackPressed();
            }
        }
    };

    public final void checkFavourite(MainWall mainWallpaper) {
        Log.d(TAG, "checkFavourite: ");

        // Passed to Observable.create as the source, so the favourite lookup runs on the io
        // scheduler and each result comes back on the main thread.
        WallpaperSingleSubscriber checkIfFavourite = new WallpaperSingleSubscriber(UniversalPagerActivity.this, mainWallpaper);

        Observable.create(checkIfFavourite).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Boolean>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        // Called when the observer subscribes
                    }

                    @Override
                    public void onNext(Boolean o) {
                        // The value is already a Boolean; a null value would throw when unboxed in
                        // the if below.
                        Boolean isFavorite = (Boolean) o;
                        Log.d(TAG, "onNext: " + isFavorite);
                        // Handle the result
                        if (isFavorite) {
                            // Red heart for a favourite, outline otherwise. Each emission replaces
                            // the icon, so the last one emitted wins.
                            heartIcon.setImageDrawable(getResources().getDrawable(R.drawable.fav_red_24dp, null));
                        } else {
                            heartIcon.setImageDrawable(getResources().getDrawable(R.drawable.fav_outline_24dp, null));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors are only logged, so the heart keeps the icon from the previous
                        // page.
                        g(e);
                    }

                    public void g(Throwable e) {
                        // Called when an error occurs
                        Log.d(TAG, "onError: ", e);
                    }

                    @Override
                    public void onComplete() {
                        l();
                    }

                    public void l() {
                        // Called when the observable completes
                        Log.d(TAG, "onComplete: ");
                    }
                });

    }

    // action logic
    public final void openSetWallpaper(String image) {

        // A null URL, such as a missing extraUrl, shows a snackbar instead of starting
        // SetWallpaperActivity.
        if (image == null) {
            showSnackbar(getString(R.string.unable_to_process), Snackbar.LENGTH_LONG);
            return;
        }

        Intent wallIntent = new Intent(UniversalPagerActivity.this, SetWallpaperActivity.class);
        // The next screen reads the URL from the "imageURL" extra.
        wallIntent.putExtra("imageURL", image);
        startActivity(wallIntent);
    }

    /**
     * Linear scan comparing each stored preview link with the wallpaper's previewUrl; an empty
     * list returns false.
     */
    public final boolean isFavourite(MainWall mainWallpaper) {

        if (favWallpapers.size() > 0) {
            for (FavWallpaper favWallpaper : favWallpapers) {
                if (favWallpaper.getPreviewLink().equals(mainWallpaper.urls.previewUrl)) {
                    return true;
                }
            }
        }

        return false;
    }

    public final void downloadImage(String image) {

        // Same null guard as openSetWallpaper, but with a hard-coded message rather than a string
        // resource.
        if (image == null) {
            showSnackbar("Unable to process your request!", Snackbar.LENGTH_LONG);
            return;
        }

        // Built with the application context, so the saver does not hold a reference to this
        // activity.
        ImageSaver saver = new ImageSaver(getApplicationContext());
        saver.downloadImage(image);
    }

    /**
     * The stopped flag only controls the snackbar. onBackPressed passes false so closing the
     * screen shows no message.
     */
    public final void stopSlideshow(boolean stopped) {

        // running becomes true only once the task first fires, so a scheduled task that has not
        // run yet is not cancelled here; onDestroy cancels the timer in that case.
        if (slideshowTask != null && slideshowTask.running) {

            if (stopped) {
                showSnackbar(getString(R.string.slideshow_stopped), Snackbar.LENGTH_LONG);
            }

            try {
                // cancel stops future runs and purge drops cancelled tasks from the queue. Any
                // exception is logged and swallowed, so stopping never breaks the back or destroy
                // path.
                timer.cancel();
                timer.purge();
                slideshowTask.running = false;
                // Clearing the field lets the next start create a new task and keeps this check
                // false until then.
                slideshowTask = null;
            } catch (Exception exception) {
                exception.printStackTrace();
            }
        }
    }

    public final void showSnackbar(String message, int length) {


        // Anchoring to the bottom bar places the snackbar above the action buttons rather than
        // over them.
        Snackbar snackbar = (Snackbar) Snackbar.make(parentLayout, message, length).setAnchorView(bottomLayout);

        // The Close action uses a shared no-op listener; Snackbar dismisses itself when an action
        // is tapped.
        snackbar.setAction(getString(R.string.close), UniversalNoOpClickListener.INSTANCE);
        snackbar.show();
    }

    /**
     * Stops the slideshow before super finishes the activity, so no advance posted by the timer
     * runs after the screen is gone.
     */
    @Override
    public void onBackPressed() {

        // change orientation of bottom layout
        OrientationHelper.toggleVisibility(bottomLayout, getResources().getConfiguration().orientation);

        // stop slide show
        stopSlideshow(false);

        // stop activity
        super.onBackPressed();
    }

    @Override
    public void onDestroy() {

        // Clear the listener
        pager.unregisterOnPageChangeCallback(pageChangeListener);

        // Stop the slideshow timer, whether or not its task has fired yet
        if (timer != null) {
            timer.cancel();
        }

        // Clearing the store calls onCleared on both view models this activity created, before
        // super.onDestroy.
        try {
            // Clear the ViewModel
            getViewModelStore().clear();
            Log.d(TAG, "onDestroy: viewModel");
        } catch (Exception e) {
            e.printStackTrace();
        }

        super.onDestroy();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // Save the current position of the ViewPager2 to outState Bundle
        outState.putInt("position", pager.getCurrentItem());
        // Save other data to outState Bundle if needed
        outState.putString("fragment", fragment);
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        // This runs after onCreate, which has already read the intent extras, so restored values
        // only update the fields.
        super.onRestoreInstanceState(savedInstanceState);

        // Restore the position of the ViewPager2 from savedInstanceState Bundle
        position = savedInstanceState.getInt("position");

        // Restore other data from savedInstanceState Bundle if needed
        fragment = savedInstanceState.getString("fragment");

    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        Log.d(TAG, "onWindowFocusChanged: " + hasFocus);

        // Runs again on every focus gain, restoring full-screen mode after the window loses and
        // regains focus.
        if (hasFocus) {

            OrientationHelper.applyFullscreen(getWindow());

        }



    }

    /**
     * Inner class tied to this activity; run executes on the Timer's own thread.
     */
    public class SlideshowTask extends TimerTask {

        public boolean running = false;
        /**
         * Passes the outer activity to code that gets only the task, such as AdvanceSlideRunnable.
         */
        public final UniversalPagerActivity activity = UniversalPagerActivity.this;


        @Override
        public void run() {
            // Set on the timer thread at each run, marking the slideshow as active for
            // stopSlideshow.
            running = true;
            // Page changes must happen on the UI thread, so the advance is posted there rather
            // than done on the timer thread.
            runOnUiThread(new AdvanceSlideRunnable(this));
        }
    }

}
