/*
 * Fetches batches of ten random portrait photos from the Unsplash API and shows the entry at
 * position. Each photo gets a progress-tracked preview, a blurred background that cross-fades in,
 * a photographer line and a capitalized description. After each display, checkFavourite runs a
 * FavoriteCallable on the io scheduler and hands its result to FavoriteResultListener on the main
 * thread. disposable keeps only the latest of these subscriptions, and onDestroy cancels it. Click
 * listeners receive the activity and call back into its public members. showResolutionDialog and
 * getImageUrl read wallpapers.get(position), so they need position to point at an entry that has
 * loaded.
 */
package com.caldanex.brirerio.views.activities.fullscreen;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.lifecycle.ViewModelProvider;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.TransitionOptions;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory;
import com.caldanex.brirerio.R;
import com.caldanex.brirerio.database.models.FavWallpaper;
import com.caldanex.brirerio.models.singleton.BaseSingleton;
import com.caldanex.brirerio.models.unsplash.Wallpaper;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import core.remote.ApiProvider;
import app.prefs.PreferenceStore;
import app.brirerio.image.ImageSaver;
import app.glide.progress.ProgressImageLoader;
import jp.wasabeef.glide.transformations.BlurTransformation;
import app.wallpaper.viewmodel.FavoritesViewModel;
import app.ui.fullscreen.listeners.SetWallpaperClickListener;
import app.ui.fullscreen.listeners.DownloadQualityListener;
import app.ui.fullscreen.listeners.FavoriteCallable;
import app.ui.fullscreen.listeners.FavoriteClickListener;
import app.ui.fullscreen.listeners.FavoriteResultListener;
import app.ui.fullscreen.listeners.OpenLinkListener;
import app.ui.fullscreen.listeners.RandomBackListener;
import app.ui.fullscreen.listeners.RandomErrorConsumer;
import app.ui.fullscreen.listeners.RandomQualityDialogListener;
import app.ui.fullscreen.listeners.RandomQualityListener;
import app.ui.fullscreen.listeners.RandomStoragePermissionListener;
import app.ui.fullscreen.listeners.RandomizeClickListener;
import app.ui.fullscreen.listeners.ShareClickListener;
import app.ui.fullscreen.listeners.WallpaperListObserver;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.disposables.Disposable;


import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import io.reactivex.rxjava3.schedulers.Schedulers;
import app.prefs.views.dialogs.AlertDialogHelper;
import app.prefs.display.ScreenUtils;
import app.prefs.OrientationHelper;

public class RandomActivity extends AppCompatActivity {

    public static final String TAG = RandomActivity.class.getSimpleName();
    /**
     * Holds the pending favourite check so that checkFavourite and onDestroy can cancel it; at
     * most one is kept at a time.
     */
    public Disposable disposable = null;
    /**
     * Each batch from loadWallpapers is appended and nothing here clears the list, so position
     * indexes into every batch loaded so far.
     */
    public final List<Wallpaper> wallpapers = new ArrayList<>();
    public final List<FavWallpaper> favWallpapers = new ArrayList<>();
    public CardView randomCard;
    public RelativeLayout randomLayout;
    public ImageView previewImage;
    public TextView headerText;
    public TextView descriptionText;
    public ImageView backgroundImage;
    public ProgressBar progressBar;
    public TextView loadingText;
    /**
     * Stays -1 until a response arrives for a call made with isStart true. showResolutionDialog
     * returns early while it is -1, but getImageUrl has no such check.
     */
    public int position=-1;
    public PreferenceStore preferences;
    public ProgressDialog progressDialog;
    /**
     * Both are 0 until onCreate reads the screen size. They feed the device-size row of the
     * resolution dialog and the custom-height URL in getImageUrl.
     */
    public int screenHeight=0;
    public int screenWidth=0;
    public ImageView favouriteButton;
    public FavoritesViewModel viewModel;

    /**
     * Loads the regular-size URL into the preview through ProgressImageLoader, which also drives
     * progressBar and loadingText. The small URL, blurred with radius 25 and sampling 3, goes into
     * the background with a 300 ms cross-fade. It then fills the text views and starts the
     * favourite check.
     */
    public final void showWallpaper(Wallpaper wallpaper) {
        final String wallpaperUrl = wallpaper.getUrls().getRegular();
        final RequestOptions options1 = new RequestOptions().centerCrop().diskCacheStrategy(DiskCacheStrategy.ALL).priority(Priority.HIGH);
        new ProgressImageLoader(previewImage, progressBar, loadingText).load(wallpaperUrl, options1);

        // Blurred, cross-faded copy of the small image as the background
        final RequestOptions options = new RequestOptions().centerCrop().transform(new BlurTransformation(25,3)).diskCacheStrategy(DiskCacheStrategy.ALL).priority(Priority.HIGH);
        RequestBuilder<Drawable> drawableRequestBuilder = Glide.with(this).load(wallpaper.getUrls().getSmall())
                .apply(options);
        TransitionOptions transitionOptions = new DrawableTransitionOptions();
        ((DrawableTransitionOptions) transitionOptions).crossFade(new DrawableCrossFadeFactory.Builder(300).build());
        drawableRequestBuilder.transition(transitionOptions)
                .into(backgroundImage);

        // The header is hidden when there is no first name. A null last name is simply left off,
        // e.g. first "A" and last "B" gives "Photo By- A B", and first "A" alone gives "Photo By-
        // A".
        if(wallpaper.getUser().getFirstName()!=null){
            headerText.setVisibility(View.VISIBLE);
            String header =  "Photo By- "+wallpaper.getUser().getFirstName();
            if(wallpaper.getUser().getLastName()!=null)
                header+= " "+wallpaper.getUser().getLastName();
            headerText.setText(header);
        }
        else {
            headerText.setVisibility(View.INVISIBLE);
        }
        if(wallpaper.getAltDescription()!=null){
            descriptionText.setVisibility(View.VISIBLE);
            String description = wallpaper.getAltDescription();
            // Only the first character is uppercased, e.g. "a red door" becomes "A red door". An
            // empty description is skipped here because substring(0, 1) would throw on it.
            if(description!=null && !description.isEmpty()) {
                description = description.substring(0, 1).toUpperCase() + description.substring(1);
            }
            descriptionText.setText(description);
        }
        else {
            descriptionText.setVisibility(View.INVISIBLE);
        }
        checkFavourite(wallpaper);
    }

    /**
     * Disposes any earlier check before subscribing, so a slow result for a previous wallpaper is
     * not delivered after the check for the current one has started.
     */
    public final void checkFavourite(Wallpaper wallpaper){
        Log.d(TAG, "checkFavourite: ");
        if (disposable!=null && !disposable.isDisposed()){
            disposable.dispose();
        }
        FavoriteCallable favoriteCallable = new FavoriteCallable(this,wallpaper);
        disposable = Single.create(favoriteCallable)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(RandomErrorConsumer.INSTANCE)
                .subscribe(new FavoriteResultListener(this));
    }

    /**
     * offer picks the first row: with false it shows a device-sized resolution under the "device"
     * header, and with true it shows a 400-wide one. All three row listeners get the dialog, offer
     * and the selection checkbox.
     */
    public final void showResolutionDialog(boolean offer){
        // Nothing to offer until a wallpaper is shown (position -1 before the first batch).
        if (position == -1) return;
        View dialogView = getLayoutInflater().inflate(R.layout.item_dialog_resolution,null);
        CardView cvLow = dialogView.findViewById(R.id.cv_resolution_0);
        CardView cvMedium = dialogView.findViewById(R.id.cv_resolution_1);
        CardView cvHigh = dialogView.findViewById(R.id.cv_resolution_2);
        TextView tvHeader = dialogView.findViewById(R.id.tv_header_0);
        TextView tvLow = dialogView.findViewById(R.id.tv_res_0);
        TextView tvMedium = dialogView.findViewById(R.id.tv_res_1);
        TextView tvHigh = dialogView.findViewById(R.id.tv_res_2);
        MaterialCheckBox checkBox = dialogView.findViewById(R.id.checkbox_selection);
        checkBox.setVisibility(View.VISIBLE);

        MaterialAlertDialogBuilder bottomSheet = new MaterialAlertDialogBuilder(this,R.style.MaterialAlertDialogTheme);
        Drawable icon = getResources().getDrawable(R.drawable.ic_screen_resolution_24dp,null);
        bottomSheet.setIcon(icon);
        bottomSheet.setTitle("Select Resolution");
        bottomSheet.setView(dialogView);
        bottomSheet.setCancelable(true);
        AlertDialog dialog = bottomSheet.create();
        cvLow.setOnClickListener(new DownloadQualityListener(this,dialog,offer,checkBox));
        cvMedium.setOnClickListener(new RandomQualityListener(this,dialog,offer,checkBox));
        cvHigh.setOnClickListener(new RandomQualityDialogListener(this,dialog,offer,checkBox));

        int imageWidth = wallpapers.get(position).getWidth();
        int imageHeight = wallpapers.get(position).getHeight();
        // Example: a 4000 X 6000 photo gives a ratio of about 0.6667. On a 2400-pixel-high screen
        // the device row reads "1600 X 2400", and the high row shows the photo's own "4000 X
        // 6000".
        float aspectRatio = (float) imageWidth/(float) imageHeight;
        String deviceResolution;
        if(!offer){
            // The header text is only replaced when offer is false; otherwise the layout's own
            // text stays.
            tvHeader.setText(getString(R.string.device));
            int width = (int)(aspectRatio *screenHeight);
            deviceResolution = String.format(Locale.ENGLISH,"%d X %d",width,screenHeight);
        }
        else{
            deviceResolution = String.format(Locale.ENGLISH,"400 X %d",(int)(aspectRatio *400f));
        }

        tvLow.setText(deviceResolution);
        tvMedium.setText(String.format(Locale.ENGLISH,"1080 X %d",(int)(aspectRatio*1080f)));
        tvHigh.setText(String.format(Locale.ENGLISH,"%d X %d",imageWidth,imageHeight));
        dialog.show();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_random);
        progressDialog = new ProgressDialog(RandomActivity.this);
        previewImage = findViewById(R.id.image_previewId);
        backgroundImage = findViewById(R.id.backgroundImageId);
        headerText = findViewById(R.id.headerId);
        descriptionText = findViewById(R.id.descriptionId);
        loadingText = findViewById(R.id.loadingTextId);
        progressBar = findViewById(R.id.mainProgressBarId);
        favouriteButton = findViewById(R.id.iv_favourite);
        MaterialButton exploreButton = findViewById(R.id.btn_explore);
        CardView backCard = findViewById(R.id.cv_back);
        CardView addToFavCard = findViewById(R.id.cv_favourite);
        CardView shareCard = findViewById(R.id.cv_share);
        CardView downloadCard = findViewById(R.id.cv_download);
        CardView setWallpaperCard = findViewById(R.id.cv_set_wallpaper);
        randomCard = findViewById(R.id.randomCard);
        randomLayout = findViewById(R.id.randomLayoutId);

        screenHeight = ScreenUtils.getScreenHeight(getWindowManager());
        screenWidth = ScreenUtils.getScreenWidth(getWindowManager());
        preferences = PreferenceStore.getInstance(RandomActivity.this);
        viewModel = new ViewModelProvider(this)
                .get(FavoritesViewModel.class);
        boolean isPurchased = preferences.getBoolean("isPurchased",false);
        loadWallpapers(true);
        // Registers an observer on the view model's favourites list with this activity as owner,
        // so updates stop once the activity is destroyed.
        viewModel.favoriteWallpapers().observe(this,
                new WallpaperListObserver(this));

        backCard.setOnClickListener(new RandomBackListener(this));
        randomCard.setOnClickListener(new RandomizeClickListener(this,isPurchased));
        exploreButton.setOnClickListener(new OpenLinkListener(this));
        setWallpaperCard.setOnClickListener(new SetWallpaperClickListener(this));
        shareCard.setOnClickListener(new ShareClickListener(this));
        addToFavCard.setOnClickListener(new FavoriteClickListener(this));
        downloadCard.setOnClickListener(new RandomStoragePermissionListener(this));

    }

    /**
     * Asks for 10 portrait photos with the API key from BaseSingleton, and Retrofit delivers the
     * callbacks on the main thread. With isStart true, position resets to 0. With false, position
     * is left as it is and the entry at it is shown, so it must already fall inside the enlarged
     * list.
     */
    public final void loadWallpapers(boolean isStart){
        Call<List<Wallpaper>> call = ApiProvider.unsplashApi().fetchRandomPhotos("portrait",true,10,

                BaseSingleton.getInstance().getUnsplashAPIKey());
        call.enqueue(new Callback<List<Wallpaper>>() {
            @Override
            public void onResponse(Call<List<Wallpaper>> call, Response<List<Wallpaper>> response) {
                // The screen may have closed while the request was in flight.
                if (isDestroyed()) return;
                Log.d(TAG, "onResponse: Call = " + call.request().url());
                // A null body leaves wallpapers and position unchanged and shows the HTTP message
                // in an error dialog.
                if (response.body() != null) {
                    Log.d(TAG, "onResponse: wallpapers Size = " + response.body().size());
                    wallpapers.addAll(response.body());
                    if (isStart)
                        position = 0;
                    showWallpaper(wallpapers.get(position));
                } else {
                    AlertDialogHelper.show(RandomActivity.this, getResources().getDrawable(R.drawable.error_icon,null), "Error!", response.message());
                    Log.d(TAG, "onResponse: wallpapers Size = null");
                }

            }
            @Override
            public void onFailure(Call<List<Wallpaper>> call, Throwable error) {
                Log.d(TAG, "onFailure: ", error);
                // Logging happens before the destroyed check, so failures are recorded even when
                // no dialog can be shown.
                if (isDestroyed()) return;
                AlertDialogHelper.show(RandomActivity.this,
                        getResources().getDrawable(R.drawable.error_icon,null),
                        "Error!",error.getLocalizedMessage());
            }
        });
    }

    /**
     * A null URL only shows a toast. Otherwise the download goes to ImageSaver, built with the
     * application context rather than the activity.
     */
    public final void downloadImage(String url){
        if(url==null){
            Toast.makeText(this, getString(R.string.unable_to_process), Toast.LENGTH_SHORT).show();
            return;
        }
        new ImageSaver(getApplicationContext()).downloadImage(url);
    }

    /**
     * isHeight overrides quality and asks for a custom height equal to the larger screen side,
     * e.g. 1080 X 2400 asks for 2400. Otherwise quality 0 gives the small URL, 2 the full URL, and
     * any other value, 1 included, gives the regular URL.
     */
    public final String getImageUrl(int quality,boolean isHeight){
        if(isHeight)
            return wallpapers.get(position).getUrls().getCustomHeight(Math.max(screenWidth,screenHeight));
        switch (quality){
            case 0:
                return wallpapers.get(position).getUrls().getSmall();
            case 2:
                return wallpapers.get(position).getUrls().getFull();
        }
        return wallpapers.get(position).getUrls().getRegular();
    }

    /**
     * Does a linear scan over favWallpapers. A wallpaper counts as a favourite when a stored
     * preview link equals its regular URL, the same URL showWallpaper previews.
     */
    public final boolean isFavourite(Wallpaper wallpaper){
        if (favWallpapers.size()>0){
            for (FavWallpaper favWallpaper : favWallpapers) {
                if (favWallpaper.getPreviewLink().equals(wallpaper.getUrls().getRegular())) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Stores whichScreen as an int under the wallpaper URL as key, so a repeated URL overwrites
     * the earlier value. Values outside 0 to 3 write nothing.
     */
    public final void savePreference(String wallpaperUrl,int whichScreen){
        String wallpaperKey;
        switch (whichScreen){
            case 0:
                wallpaperKey = wallpaperUrl;
                preferences.putInt(wallpaperKey, 0);
                break;
            case 1:
                wallpaperKey = wallpaperUrl;
                preferences.putInt(wallpaperKey, 1);
                break;
            case 2:
                wallpaperKey = wallpaperUrl;
                preferences.putInt(wallpaperKey, 2);
                break;
            case 3:
                wallpaperKey = wallpaperUrl;
                preferences.putInt(wallpaperKey, 3);
                break;
        }
    }

    public final void openSetWallpaper(String url) {
        Intent intent = new Intent(RandomActivity.this, SetWallpaperActivity.class);
        // "imageURL" is the extra key SetWallpaperActivity reads in onCreate.
        intent.putExtra("imageURL", url);
        startActivity(intent);
    }

    @Override
    public void onDestroy() {
        // Cancels the pending favourite check before the activity is torn down, so its result is
        // not delivered afterwards.
        if (disposable!=null && !disposable.isDisposed()){
            disposable.dispose();
        }
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Fullscreen is reapplied on every resume, not only at creation.
        OrientationHelper.applyFullscreen(this.getWindow());
    }

}
