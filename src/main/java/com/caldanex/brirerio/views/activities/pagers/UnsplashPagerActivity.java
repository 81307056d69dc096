/*
 * Shows a vertical, full-screen pager of Unsplash wallpapers, taking its list from a live data
 * value held by the screen named in the "fragment" extra. Each page change refreshes the bottom
 * bar (author avatar, name and heart state through a background favourite check) and resets the
 * details panel. One click listener handles the back, options, like, share, details, download and
 * set-wallpaper cards. Download and set-wallpaper read a stored quality, where 3 opens a
 * resolution dialog and 0 to 2 pick a URL from the current page. View-model observers fill the
 * shared favourites and playlists lists, and a Timer-driven slideshow task posts ticks to the UI
 * thread until stopSlideshow cancels it.
 */
package com.caldanex.brirerio.views.activities.pagers;

import core.remote.ApiProvider;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.transition.Transition;
import android.transition.TransitionInflater;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;


import com.caldanex.brirerio.R;
import com.caldanex.brirerio.database.BrirerioRoomDatabase;
import com.caldanex.brirerio.database.models.FavWallpaper;
import com.caldanex.brirerio.database.models.Playlist;
import com.caldanex.brirerio.models.singleton.BaseSingleton;
import com.caldanex.brirerio.models.unsplash.Wallpaper;
import com.caldanex.brirerio.views.activities.MainActivity;
import com.caldanex.brirerio.views.activities.collections.CuratedCollectionsActivity;
import com.caldanex.brirerio.views.activities.fullscreen.SetWallpaperActivity;
import com.caldanex.brirerio.views.activities.navigation_bottom.UnsplashTagsActivity;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.snackbar.Snackbar;

import app.wallpaper.grid.AlbumAdapter;
import app.wallpaper.grid.InfoAdapter;
import app.ui.adapter.PreviewAdapter2;
import app.database.repository.FavWallpaperInsertTask;
import app.wallpaper.viewmodel.FavoritesViewModel;
import app.wallpaper.viewmodel.WallpaperViewModel;
import app.prefs.PreferenceStore;
import app.brirerio.image.ImageSaver;
import app.pager.listeners.UnsplashSlideshowTick;
import app.pager.listeners.UnsplashPlaylistObserver;
import app.pager.listeners.UnsplashQualityDialogClick;
import app.pager.listeners.UnsplashFavouriteTask;
import app.pager.listeners.UnsplashPreviewCallback;
import app.pager.listeners.PostponedTransitionStarter;
import app.pager.listeners.UnsplashPageRefresher;
import app.pager.listeners.AlbumClickListener;
import app.pager.listeners.UnsplashMenuListener;
import app.pager.listeners.UnsplashShareTarget;
import app.pager.listeners.FavouriteStateCallback;
import app.pager.listeners.NoOpClickListener;
import app.pager.listeners.UnsplashDetailsCallback;
import app.pager.listeners.UnsplashInsetsListener;
import app.pager.listeners.DownloadQualityClickListener;
import app.pager.listeners.UnsplashWallpapersObserver;
import app.pager.listeners.UnsplashQualityClickListener;
import app.pager.listeners.UnsplashErrorLogger;
import app.pager.listeners.UnsplashWallpapersObserver2;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

import net.cachapa.expandablelayout.ExpandableLayout;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.PopupMenu;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelProvider;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import app.brirerio.dialog.ProgressDialogHelper;
import app.prefs.display.ScreenUtils;
import app.prefs.OrientationHelper;

/**
 * Lint flags switching on R.id values because they may not be constants in library modules; the
 * click listener switches on them.
 */
@SuppressLint("NonConstantResourceId")
public class UnsplashPagerActivity extends AppCompatActivity {

    /**
     * Log tag built from the class's simple name, used by every Log.d call here.
     */
    public static final String TAG = UnsplashPagerActivity.class.getSimpleName();
    public ViewPager2 viewPager;
    public RelativeLayout parentLayout;
    /**
     * Holds the pager's wallpaper list; the page callback, click listener and resolution dialog
     * all read the current wallpaper from it by the pager's current index.
     */
    public PreviewAdapter2 wallpaperAdapter;
    /**
     * Name of the launching screen, used in onCreate to pick which live data supplies the
     * wallpapers; it is saved and restored with the instance state.
     */
    public String sourceFragment;
    public String wallpaperId;
    public int position;
    /**
     * Shown through ProgressDialogHelper while the share bitmap loads.
     */
    public ProgressDialog progressDialog;
    public PreferenceStore preferences;

    public CardView optionsButtonCard, backButtonCard, likeCard, shareCard, downloadCard, wallpaperCard;

    //Slideshow
    public Timer slideshowTimer;
    /**
     * Non-null only while a slideshow is scheduled; stopSlideshow sets it back to null, so a null
     * here means no slideshow is running.
     */
    public SlideshowTask slideshowTask;

    // Bottom layout
    public LinearLayout bottomLayout;
    public CircleImageView profileImage;
    public TextView profileName;
    public ImageView heartIcon;

    /**
     * Filled in onCreate; getImageUrl uses the larger of the two for set-wallpaper URLs, and the
     * resolution dialog uses the width for its device row.
     */
    public int screenWidth = 0, screenHeight = 0;
    public WallpaperViewModel infoViewModel;

    // Variables for collections
    public AlbumAdapter collectionsAdapter;
    public RecyclerView collectionsRecyclerView;

    // Variables for the heart state
    public final List<FavWallpaper> favourites = new ArrayList<>();
    public FavoritesViewModel favoritesViewModel;

    // Variables for the info layout
    public InfoAdapter infoAdapter;
    public RecyclerView infoRecyclerView;
    public ChipGroup chipGroup;
    public ExpandableLayout expandableLayout;
    public ProgressBar expandedProgressBar;
    public ScrollView infoScrollView;
    /**
     * -1 means no details are held for the current page. Otherwise it is the page whose details
     * were last requested.
     */
    public int lastInfoPosition = -1;

    // Variable for playlist
    public final List<Playlist> playlists = new ArrayList<>();

    /**
     * Keeps the in-flight favourite lookup so that a newer page selection or onDestroy can dispose
     * it.
     */
    public Disposable checkFavouriteDisposable = null;

    /**
     * THIS IS THE MAIN METHOD OF THE CLASS WHICH IS CALLED WHEN STARTS
     */

    @Override
    public void onCreate(Bundle savedInstanceState) {

        // loading the defaults:
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_unsplash_pager);

        // The shared element enter transition waits until the delayed starter posted further down
        // resumes it, giving the pager time to lay out its first page.
        postponeEnterTransition();
        // The same transition is used for entering and exiting, so the thumbnail animates both
        // ways.
        Transition sharedElementTransition = TransitionInflater.from(this).inflateTransition(R.transition.shared_main_thumbnail);
        getWindow().setSharedElementEnterTransition(sharedElementTransition);
        getWindow().setSharedElementExitTransition(sharedElementTransition);

        // Initialize the ids
        parentLayout = findViewById(R.id.parent);
        viewPager = findViewById(R.id.homePagerId);
        bottomLayout = findViewById(R.id.bottomLayoutId);
        profileImage = findViewById(R.id.profile_image);
        profileName = findViewById(R.id.profile_name);
        heartIcon = findViewById(R.id.heart_icon);
        RelativeLayout profileLayout = findViewById(R.id.profile_layout);
        progressDialog = new ProgressDialog(this);
        optionsButtonCard = findViewById(R.id.optionsButtonId);
        backButtonCard = findViewById(R.id.backButtonId);
        likeCard = findViewById(R.id.likeCard);
        shareCard = findViewById(R.id.shareButtonId);
        downloadCard = findViewById(R.id.downloadButtonId);
        wallpaperCard = findViewById(R.id.wallpaperButtonId);
        Button viewMoreBtn = findViewById(R.id.viewMoreBtn);
        expandableLayout = findViewById(R.id.expandable_layout);
        infoRecyclerView = findViewById(R.id.rv_info);
        collectionsRecyclerView = findViewById(R.id.rv_collections);
        chipGroup = findViewById(R.id.chipGroupId);
        infoScrollView = findViewById(R.id.sv_info);
        expandedProgressBar = findViewById(R.id.pb_expanded);
        preferences = PreferenceStore.getInstance(this);
        favoritesViewModel = new ViewModelProvider(this).get(FavoritesViewModel.class);
        screenWidth = ScreenUtils.getScreenWidth(getWindowManager());
        screenHeight = ScreenUtils.getScreenHeight(getWindowManager());
        infoViewModel = new ViewModelProvider(this).get(WallpaperViewModel.class);

        // Lets the bottom layout react to window insets such as the navigation bar.
        bottomLayout.setOnApplyWindowInsetsListener(new UnsplashInsetsListener(this));

        // Setting the main picture data
        Bundle bundle = getIntent().getExtras();
        // Without extras no adapter, observers or detail lists are set up; only the click
        // listeners below are attached.
        if (bundle != null) {
            position = bundle.getInt("position");
            sourceFragment = bundle.getString("fragment");
            wallpaperId = bundle.getString("wallpaper_id");
            boolean isDetail = bundle.getBoolean("is_detail");
            // The favourites observer keeps the shared favourites list current for isFavourite and
            // the heart state.
            favoritesViewModel.favoriteWallpapers().observe(this, new UnsplashWallpapersObserver2(this));

            Log.d(TAG, "getPagerWallpapers: " + sourceFragment);
            List<Wallpaper> dataRequired = null;

            // Each case reads the current value of the launching screen's static live data. An
            // unknown name leaves dataRequired null, which leads into the error branch below.
            switch (sourceFragment) {
                case "SearchUnsplash":
                    if (MainActivity.searchViewModel.unsplashResultsLive != null) {
                        dataRequired = MainActivity.searchViewModel.unsplashResultsLive.getValue();
                    }
                    break;
                case "CuratedCollectionsActivity":
                    if (CuratedCollectionsActivity.collectionViewModel.extraWallpapersLive != null) {
                        dataRequired = CuratedCollectionsActivity.collectionViewModel.extraWallpapersLive.getValue();
                    }
                    break;
                case "TAG_UnsplashTagsActivity":
                    dataRequired = UnsplashTagsActivity.tagsViewModel.unsplashResultsLive.getValue();
                    break;
                case "HomeFragment":
                case "WallsUnsplashFragment":
                    if (MainActivity.wallpaperViewModel.wallpapersLive != null) {
                        dataRequired = MainActivity.wallpaperViewModel.wallpapersLive.getValue();
                    }
                    break;
            }

            // A null or empty list shows an error snackbar and starts closing the screen; setup
            // still continues past this branch.
            if (dataRequired != null && dataRequired.size() > 0) {
                wallpaperAdapter = new PreviewAdapter2(this, dataRequired);
                viewPager.setAdapter(wallpaperAdapter);
                viewPager.setOrientation(ViewPager2.ORIENTATION_VERTICAL);
                // Registered so every page selection refreshes the author details, the heart and
                // the details panel.
                viewPager.registerOnPageChangeCallback(pageChangeListener);
                // Posted to the main looper, so the refresher runs after onCreate returns rather
                // than during it.
                new Handler().post(new UnsplashPageRefresher(this));
                // The adapter callback is set after setAdapter, and it points back to this
                // activity.
                wallpaperAdapter.callback = new UnsplashPreviewCallback(this);
            } else {
                showSnackbar(getString(R.string.some_error_happened), Snackbar.LENGTH_LONG);
                onBackPressed();
            }

            infoAdapter = new InfoAdapter(this);
            collectionsAdapter = new AlbumAdapter();
            // Details are shown as a two-column grid; fixed size lets the RecyclerView skip
            // re-measuring when items change.
            infoRecyclerView.setLayoutManager(new GridLayoutManager(this, 2));
            infoRecyclerView.setAdapter(infoAdapter);
            infoRecyclerView.setHasFixedSize(true);
            collectionsRecyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
            collectionsRecyclerView.setAdapter(collectionsAdapter);
            collectionsRecyclerView.setHasFixedSize(true);
            // Album clicks are handled by a listener that holds this activity.
            collectionsAdapter.listener = new AlbumClickListener(this);
            // The collections observer feeds the collections adapter from the favourites view
            // model.
            favoritesViewModel.collections().observe(UnsplashPagerActivity.this, new UnsplashWallpapersObserver(this));

            // Setting the transition names
            if (isDetail) {
                bottomLayout.setTransitionName("profile_layout_" + wallpaperId);
                profileImage.setTransitionName("profile_pic_" + wallpaperId);
                profileLayout.setTransitionName("text_layout_" + wallpaperId);
            }


            // Starting the postponed transition after a short delay
            new Handler().postDelayed(new PostponedTransitionStarter(this), 300);

            // The playlist observer fills the shared playlists list from the playlist repository.
            infoViewModel.playlistRepository.getPlaylists().observe(this, new UnsplashPlaylistObserver(this));
        }

        // Setting the clickListeners
        backButtonCard.setOnClickListener(clickListener);
        optionsButtonCard.setOnClickListener(clickListener);
        likeCard.setOnClickListener(clickListener);
        shareCard.setOnClickListener(clickListener);
        downloadCard.setOnClickListener(clickListener);
        wallpaperCard.setOnClickListener(clickListener);
        viewMoreBtn.setOnClickListener(clickListener);
    }

    public final ViewPager2.OnPageChangeCallback pageChangeListener = new ViewPager2.OnPageChangeCallback() {
        @Override
        public void onPageSelected(int position) {
            // Delegates to c so the same refresh logic can be called with any index.
            c(position);
        }

        public void c(int position) {
            //Setting the bottom layout details.
            Wallpaper wallpaper = wallpaperAdapter.wallpapers.get(position);
            // Loads the author's medium avatar, center-cropped, into the round profile view.
            Glide.with(UnsplashPagerActivity.this).load(wallpaper.getUser().getProfileImage().getMedium()).centerCrop().into(profileImage);
            String name = wallpaper.getUser().getName();
            // A wallpaper without an author name shows "Anonymous".
            if (name == null) {
                name = "Anonymous";
            }
            profileName.setText(name);
            // Toggling the heart icon
            checkFavourite(wallpaper);

            // For the details panel
            infoScrollView.setVisibility(View.INVISIBLE);
            expandedProgressBar.setVisibility(View.VISIBLE);
            lastInfoPosition = -1;
            if (expandableLayout.isExpanded())
                expandableLayout.setExpanded(false, true);
        }
    };

    public final View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            switch (v.getId()) {

                case R.id.optionsButtonId:
                    // The popup anchors to the end edge in portrait and the start edge in
                    // landscape.
                    int gravity = Gravity.END;
                    if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                        gravity = Gravity.START;
                    }
                    int themeResId = R.style.PopupMenuMoreCentralized;
                    PopupMenu moreOptions = new PopupMenu(UnsplashPagerActivity.this, optionsButtonCard, gravity,0, themeResId);
                    moreOptions.getMenuInflater().inflate(R.menu.pager_menu_extended, moreOptions.getMenu());
                    moreOptions.setOnMenuItemClickListener(new UnsplashMenuListener(UnsplashPagerActivity.this));
                    moreOptions.show();
                    break;

                case R.id.backButtonId:
                    onBackPressed();
                    break;
                // Favourites are matched on the regular URL. An existing match is removed by that
                // URL; otherwise a new record is built from the small, regular and full URLs (full
                // twice), the size and 1, and inserted on the database write executor off the main
                // thread.
                case R.id.likeCard:
                    //Called when the heart in the bottom layout is clicked
                    Wallpaper wallpaper = wallpaperAdapter.wallpapers.get(viewPager.getCurrentItem());
                    if (isFavourite(wallpaper)) {
                        favoritesViewModel.removeFavourite(wallpaper.getUrls().getRegular());
                    }else{
                        FavWallpaper favWallpaper = new FavWallpaper(wallpaper.getUrls().getSmall(),
                                wallpaper.getUrls().getRegular(),
                                wallpaper.getUrls().getFull(),
                                wallpaper.getUrls().getFull(),
                                wallpaper.getWidth(),
                                wallpaper.getHeight(),
                                1);
                        BrirerioRoomDatabase.databaseWriteExecutor.execute(new FavWallpaperInsertTask(favoritesViewModel.favWallpaperRepository, favWallpaper));
                    }
                    break;
                // Shows a progress dialog, then Glide loads the current page's regular URL as a
                // bitmap into the share target.
                case R.id.shareButtonId:
                    //Called when the share icon in the bottom layout is clicked
                    int imagePos = viewPager.getCurrentItem();

                    ProgressDialogHelper.show(progressDialog, getResources().getString(R.string.share_message));
                    String previewLink = wallpaperAdapter.getWallpaper(imagePos).getUrls().getRegular();
                    RequestBuilder bitmapRequest = Glide.with(UnsplashPagerActivity.this).asBitmap().load(previewLink);
                    bitmapRequest.into(new UnsplashShareTarget(UnsplashPagerActivity.this));
                    break;

                // Details are fetched only when the current page differs from the last fetched
                // one. For example, pressing View more twice on page 4 makes one request, while a
                // page change resets the value to -1 and forces a new one.
                case R.id.viewMoreBtn:
                    // Expands the details panel and loads the details when the current wallpaper changed
                    expandableLayout.setExpanded(true);
                    if(lastInfoPosition != viewPager.getCurrentItem()){
                        Log.d(TAG, "updateExif: ");
                        infoScrollView.setVisibility(View.INVISIBLE);
                        expandedProgressBar.setVisibility(View.VISIBLE);
                        lastInfoPosition = viewPager.getCurrentItem();
                        Wallpaper wallpaper2 = wallpaperAdapter.wallpapers.get(viewPager.getCurrentItem());
                        // Requests the photo details by id with the stored API key; the callback
                        // receives the result on this activity.
                        ApiProvider.unsplashApi().fetchPhoto(wallpaper2.getId(), BaseSingleton.getInstance().getUnsplashAPIKey()).enqueue(new UnsplashDetailsCallback(UnsplashPagerActivity.this));

                    }
                    break;
                case R.id.downloadButtonId:
                    // A stored quality of 3, which is also the default when nothing is saved,
                    // opens the dialog; 0 to 2 download the matching URL right away.
                    int downloadQuality = preferences.getInt("DownloadQuality", 3);
                    if (downloadQuality == 3) {
                        // When the resolution is unselected/unavailable
                        showResolutionDialog(UnsplashPagerActivity.this, true);
                    } else {
                        downloadWallpaper(getImageUrl(downloadQuality, false));
                    }
                    break;
                case R.id.wallpaperButtonId:
                    // When the resolution is set or opening the resolution dialog
                    int wallQuality = preferences.getInt("WallQuality", 3);
                    if (wallQuality == 3) {
                        showResolutionDialog(UnsplashPagerActivity.this, false);
                    } else {
                        openSetWallpaper(wallQuality == 0 ? getImageUrl(wallQuality, true) : getImageUrl(wallQuality, false));
                    }
                    break;
            }
        }
    };


    // THESE ARE THE METHODS:

    public final void downloadWallpaper(String picUrl) {
        // DEFINITION -> THIS WILL START DOWNLOADING THE IMAGE
        if (picUrl == null) {
            // A null URL ends with a message instead of a download.
            showSnackbar("Unable to process your request!", Snackbar.LENGTH_LONG);
            return;
        }
        // The saver gets the application context rather than this activity.
        new ImageSaver(getApplicationContext()).downloadImage(picUrl);
    }

    /**
     * Stores only 0 to 3 under the given key ("DownloadQuality" or "WallQuality" as read by the
     * click listener); any other value returns without writing. Storing 3 makes the next press
     * show the dialog again.
     */
    public final void saveQuality(String type, int i){
        // DEFINITION -> THIS SAVES THE SET RESOLUTION (FOR WALLPAPER AND DOWNLOAD)
        int quality;
        switch (i) {
            case 0:
                quality = 0;
                break;
            case 1:
                quality = 1;
                break;
            case 2:
                quality = 2;
                break;
            case 3:
                quality = 3;
                break;
            default:
                return;
        }
        preferences.putInt(type, quality);
    }

    public final void openSetWallpaper(String imageUrl) {
        // DEFINITION -> THIS WILL OPEN A DEDICATED ACTIVITY TO SET THE WALLPAPER
        Intent intent = new Intent(this, SetWallpaperActivity.class);
        // SetWallpaperActivity receives the URL under the "imageURL" extra.
        intent.putExtra("imageURL", imageUrl);
        startActivity(intent);
    }


    /**
     * THIS CLASS IS RESPONSIBLE FOR THE SLIDESHOW FUNCTIONALITY
     */
    public class SlideshowTask extends TimerTask {

        /**
         * Volatile because run sets it on the Timer thread while stopSlideshow reads it on the UI
         * thread.
         */
        public volatile boolean running = false;
        public final UnsplashPagerActivity activity = UnsplashPagerActivity.this;

        @Override
        public void run() {
            // Runs on the Timer's background thread, so it only marks the task as running and
            // hands the tick to the UI thread.
            running = true;
            // Always run on the UI thread when modifying UI properties or call single elements from a listener
            UnsplashPagerActivity.this.runOnUiThread(new UnsplashSlideshowTick(this));
        }
    }


    /**
     * Shows the message only once the task has fired at least once, because running is set only inside run(). A
     * cancelled Timer cannot be scheduled again, so restarting the slideshow needs a new Timer and
     * a new task.
     */
    public final void stopSlideshow(boolean snackIt) {
        // Does nothing when no slideshow task exists.
        if (slideshowTask != null) {
            if (slideshowTask.running && snackIt) {
                showSnackbar(getString(R.string.slideshow_stopped), Snackbar.LENGTH_LONG);
            }
            try {
                // cancel stops future runs and purge drops cancelled tasks from the timer's queue;
                // any exception is printed rather than thrown.
                slideshowTimer.cancel();
                slideshowTimer.purge();
                slideshowTask.running = false;
                slideshowTask = null;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * THIS FUNCTION MAKES THE SNACKBARS APPEAR.
     */
    public final void showSnackbar(final String message, int length) {
        // The snackbar is attached to the root layout of this screen.
        Snackbar snackbar = Snackbar.make(parentLayout, message, length);
        snackbar.setAnchorView(bottomLayout); // the bottom layout is associated to the parent so that it will float above that or else the progressbar will float above the info layout
        snackbar.setAction(getString(R.string.close), NoOpClickListener.INSTANCE); // Added for more persistence.
        snackbar.show();
    }

    /**
     * Returns a URL for the pager's current page. For a wallpaper, it passes the larger screen
     * dimension to getCustomHeight; for example, a 1080 by 2340 screen asks for 2340. Otherwise 0
     * gives small, 2 gives full, and 1 or any other value gives regular.
     */
    public final String getImageUrl(int quality, boolean forSet) {
        int pos = viewPager.getCurrentItem();
        if (forSet) {
            int width = screenWidth;
            if (screenHeight > screenWidth) {
                width = screenHeight;
            }
            return wallpaperAdapter.getWallpaper(pos).getUrls().getCustomHeight(width); // THIS AUTO SELECTS THE BEST RESOLUTION AS OF NOW
        }
        switch (quality) {
            case 0:
                return wallpaperAdapter.getWallpaper(pos).getUrls().getSmall();
            case 1:
            default:
                return wallpaperAdapter.getWallpaper(pos).getUrls().getRegular();
            case 2:
                return wallpaperAdapter.getWallpaper(pos).getUrls().getFull();
        }
    }

    /**
     * Static, and works on the given activity's pager, adapter and screen width; fromDownload
     * picks the labels for the first row and is passed to every card listener.
     */
    public static void showResolutionDialog(UnsplashPagerActivity activity, boolean fromDownload) {
        View resView = activity.getLayoutInflater().inflate(R.layout.item_dialog_resolution, null);
        // Views
        CardView cv1, cv2, cv3;
        cv1 = resView.findViewById(R.id.cv_resolution_0);
        cv2 = resView.findViewById(R.id.cv_resolution_1);
        cv3 = resView.findViewById(R.id.cv_resolution_2);
        TextView header0, info0, info1, info2;
        header0 = resView.findViewById(R.id.tv_header_0);
        info0 = resView.findViewById(R.id.tv_res_0);
        info1 = resView.findViewById(R.id.tv_res_1);
        info2 = resView.findViewById(R.id.tv_res_2);
        // The checkbox is shown and passed to each card listener along with the dialog.
        MaterialCheckBox checkBox = resView.findViewById(R.id.checkbox_selection);
        checkBox.setVisibility(View.VISIBLE);

        MaterialAlertDialogBuilder dialog = new MaterialAlertDialogBuilder(activity, R.style.MaterialAlertDialogTheme);
        Drawable icon = activity.getResources().getDrawable(R.drawable.ic_screen_resolution_24dp, null);
        dialog.setIcon(icon);
        dialog.setTitle("Select Resolution");
        dialog.setView(resView);
        dialog.setCancelable(true);
        AlertDialog resDialog = dialog.create();

        // Setting the click listeners
        cv1.setOnClickListener(new UnsplashQualityDialogClick(activity, resDialog, fromDownload, checkBox));
        cv2.setOnClickListener(new DownloadQualityClickListener(activity, resDialog, fromDownload, checkBox));
        cv3.setOnClickListener(new UnsplashQualityClickListener(activity, resDialog, fromDownload, checkBox));
        int pos = activity.viewPager.getCurrentItem();
        int width = activity.wallpaperAdapter.getWallpaper(pos).getWidth();
        int height = activity.wallpaperAdapter.getWallpaper(pos).getHeight();
        // For example, a 4000 by 6000 photo gives a ratio of about 0.667. A zero height gives an
        // infinite or NaN ratio, which the int casts below turn into Integer.MAX_VALUE or 0.
        float ar = (float) width / height;
        String fullInfo;
        if (fromDownload) {
            // With a ratio of 0.667 this reads "400 X 266". In the set-wallpaper case the first
            // row is relabelled as the device row, and a 1080 screen width shows "720 X 1080".
            fullInfo = String.format(Locale.ENGLISH, "400 X %d", (int) (400f * ar));
        }else{
            header0.setText(activity.getString(R.string.device));
            fullInfo = String.format(Locale.ENGLISH, "%d X %d", (int) (activity.screenWidth * ar), activity.screenWidth);
        }
        info0.setText(fullInfo);
        // The second row is always based on 1080, for example "1080 X 720", and the third shows
        // the photo's own size, such as "4000 X 6000".
        fullInfo = String.format(Locale.ENGLISH, "1080 X %d", (int) (ar * 1080f));
        info1.setText(fullInfo);
        fullInfo = String.format(Locale.ENGLISH, "%d X %d", width, height);
        info2.setText(fullInfo);

        resDialog.show();
    }

    /**
     * Disposes any earlier lookup, so a slow result for a previous page cannot set the heart for
     * the new one. The task runs on the io scheduler, its result goes to FavouriteStateCallback on
     * the main thread, and errors are logged first.
     */
    public final void checkFavourite(Wallpaper wallpaper) {
        Log.d(TAG, "checkFavourite: ");
        if (checkFavouriteDisposable != null && !checkFavouriteDisposable.isDisposed())
            checkFavouriteDisposable.dispose();
        checkFavouriteDisposable = Single.create(new UnsplashFavouriteTask(this, wallpaper))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(UnsplashErrorLogger.INSTANCE)
                .subscribe(new FavouriteStateCallback(this));
    }

    /**
     * Linear scan comparing each stored preview link with the wallpaper's regular URL; an empty
     * list returns false.
     */
    public final boolean isFavourite(Wallpaper wallpaperToCheck) {
        if (favourites.size() > 0) {
            for (FavWallpaper wallpaper : favourites) {
                if (wallpaper.getPreviewLink().equals(wallpaperToCheck.getUrls().getRegular())) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public void onBackPressed() {
        // Adjusts the bottom layout's visibility for the current orientation, then stops any
        // slideshow without a message.
        OrientationHelper.toggleVisibility(bottomLayout, getResources().getConfiguration().orientation);
        // Stop the slideshow if it is running
        stopSlideshow(false);
        // Hide the buttons and close the activity
        backButtonCard.setVisibility(View.INVISIBLE);
        likeCard.setVisibility(View.INVISIBLE);
        shareCard.setVisibility(View.INVISIBLE);
        wallpaperCard.setVisibility(View.INVISIBLE);
        downloadCard.setVisibility(View.INVISIBLE);
        optionsButtonCard.setVisibility(View.INVISIBLE);
        super.onBackPressed();
    }

    @Override
    public void onDestroy() {
        // Ends the pending favourite lookup and page callback before the views go away, then stops
        // the slideshow silently.
        if (checkFavouriteDisposable != null && !checkFavouriteDisposable.isDisposed())
            checkFavouriteDisposable.dispose();
        viewPager.unregisterOnPageChangeCallback(pageChangeListener);
        stopSlideshow(false);
        try {
            // Clears this activity's view models; any exception is printed and teardown continues.
            getViewModelStore().clear();
            Log.d(TAG, "onDestroy: viewmodel");
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Reads the same three keys that onSaveInstanceState writes; this runs after onCreate,
        // which has already read the intent extras.
        position = savedInstanceState.getInt("position");
        sourceFragment = savedInstanceState.getString("fragment");
        wallpaperId = savedInstanceState.getString("wallpaper_id");
    }

    @Override
    public void onResume() {
        super.onResume();
        // Shows again the cards that onBackPressed hides.
        backButtonCard.setVisibility(View.VISIBLE);
        likeCard.setVisibility(View.VISIBLE);
        shareCard.setVisibility(View.VISIBLE);
        wallpaperCard.setVisibility(View.VISIBLE);
        downloadCard.setVisibility(View.VISIBLE);
        optionsButtonCard.setVisibility(View.VISIBLE);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the page currently shown, not the starting position from the extras.
        outState.putInt("position", viewPager.getCurrentItem());
        outState.putString("fragment", sourceFragment);
        outState.putString("wallpaper_id", wallpaperId);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        Log.d(TAG, "onWindowFocusChanged: " + hasFocus);
        if (hasFocus) {
            // Fullscreen is applied again each time the window gains focus, for example after a
            // dialog or popup menu closes.
            OrientationHelper.applyFullscreen(getWindow());
        }
    }
}
