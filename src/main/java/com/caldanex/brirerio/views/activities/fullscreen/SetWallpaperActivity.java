/*
 * Receives an image URL in the "imageURL" extra and hands it to a RenviNorView whose overlay
 * matches the screen's aspect ratio. Seek bars and cards then adjust the image. The load callbacks
 * track isLoaded and the progress indicator, registering a SetWallpaperProgressListener under the
 * URL and removing it once a bitmap or an error arrives. setWallpaper records the target screen in
 * whichScreen and passes a SaveConfig to the crop view. On crop success, the saved path,
 * whichScreen and a delete flag go to a SetWallpaperWorker enqueued through WorkManager, and the
 * screen closes.
 */
package com.caldanex.brirerio.views.activities.fullscreen;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.util.Pair;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.work.BackoffPolicy;
import androidx.work.Constraints;
import androidx.work.Data;
import androidx.work.ExistingWorkPolicy;
import androidx.work.NetworkType;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import com.caldanex.brirerio.R;
import com.caldanex.brirerio.background.workers.SetWallpaperWorker;
import com.caldanex.brirerio.utils.handlers.glide.ProgressAppGlideModule;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.steelkiwi.renvinor.RenviNorView;

import app.renvinor.internal.AspectRatio;
import app.renvinor.internal.config.OverlayConfig;
import app.renvinor.internal.config.SaveConfig;

import app.prefs.OrientationHelper;
import app.prefs.display.ScreenUtils;
import app.ui.fullscreen.listeners.SetWallpaperRotateListener;
import app.ui.fullscreen.listeners.SetWallpaperBackListener;
import app.ui.fullscreen.listeners.SetWallpaperCropListener;
import app.ui.fullscreen.listeners.SetWallpaperDialogListener;
import app.ui.fullscreen.listeners.SetWallpaperEmptyListener;
import app.ui.fullscreen.listeners.SetWallpaperInsetsListener;
import app.ui.fullscreen.listeners.SetWallpaperProgressListener;
import app.ui.fullscreen.listeners.SetWallpaperQualityListener;
import app.ui.fullscreen.listeners.SetWallpaperResetListener;
import app.ui.fullscreen.listeners.SetWallpaperOptionsToggleListener;
import app.ui.fullscreen.listeners.SetWallpaperSwitchListener;

import java.io.File;
import java.util.Collections;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import net.cachapa.expandablelayout.ExpandableLayout;

public class SetWallpaperActivity extends AppCompatActivity {

    public static final int HOME=0;

    public final String TAG = SetWallpaperActivity.class.getSimpleName();
    public String imageUrl;
    public RenviNorView cropView;
    public AppCompatSeekBar brightnessSeekBar,contrastSeekBar;
    public CircularProgressIndicator progressIndicator;
    public ExpandableLayout optionsLayout;
    public CoordinatorLayout parentLayout;
    public LinearLayout bottomLayout;
    /**
     * Defaults to 2. cropImage overwrites it, and the crop success callback reads it when building
     * the worker input.
     */
    public int whichScreen = 2;
    /**
     * True only after a bitmap arrives; it is false while a load is in progress and after an
     * error.
     */
    public boolean isLoaded = false;
    public WorkManager workManager;

    public final SeekBar.OnSeekBarChangeListener blurListener = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            // Integer division by 4, e.g. progress 99 is passed as 24.
            progress/=4;
            cropView.c(progress);
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {

        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {

        }
    };

    /**
     * This listener and the brightness one both send the same pair: brightness progress minus 200,
     * and contrast progress divided by 10. Moving either bar re-sends both values, e.g. brightness
     * 250 and contrast 15 give 50 and 1.5.
     */
    public final SeekBar.OnSeekBarChangeListener contrastListener = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            cropView.m(brightnessSeekBar.getProgress()-200,(float) progress/10f);
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {

        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {

        }
    };

    public final SeekBar.OnSeekBarChangeListener brightnessListener = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            cropView.m(progress-200,(float)contrastSeekBar.getProgress()/10f);
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {

        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {

        }
    };

    public final RenviNorView.b_2 loadCompleteListener = new RenviNorView.b_2() {
        // On an error, clears isLoaded, drops the progress listener registered under imageUrl,
        // hides the indicator and shows the failed URL in a snackbar.
        @Override
        public void a(Throwable e) {
            isLoaded = false;
            ProgressAppGlideModule.removeProgressListener(imageUrl);
            e.printStackTrace();
            progressIndicator.setVisibility(View.GONE);
            showMessage(getString(R.string.glide_load_failed, imageUrl));
        }

        @Override
        public void b(Bitmap loadedBitmap) {
            isLoaded = true;
            ProgressAppGlideModule.removeProgressListener(imageUrl);
            progressIndicator.setVisibility(View.GONE);
        }

        @Override
        public void c(String url) {
            isLoaded = false;
            SetWallpaperProgressListener listener = new SetWallpaperProgressListener(SetWallpaperActivity.this);
            ProgressAppGlideModule.ProgressRegistry.listeners.put(url,listener);
            progressIndicator.setVisibility(View.VISIBLE);
        }

    };

    public final RenviNorView.a cropCompleteListener = new RenviNorView.a() {
        // A failed crop shows the error and then leaves the screen through onBackPressed.
        @Override
        public void a(Throwable e) {
            Log.d(TAG, "onCropError: ",e);
            Toast.makeText(SetWallpaperActivity.this,e.getLocalizedMessage(),Toast.LENGTH_SHORT).show();
            SetWallpaperActivity.this.onBackPressed();
        }

        @Override
        public void b(String wallpaperPath) {
            Log.d(TAG, "onCropSuccess: "+wallpaperPath);
            // No network is required because the worker's input is a file path.
            Constraints constraints = new Constraints.Builder()
                    .setRequiredNetworkType(NetworkType.NOT_REQUIRED)
                    .build();
            HashMap<String, Object> inputMap = new HashMap<>();
            inputMap.put("wallpaper_url", wallpaperPath);
            inputMap.put("which_screen", whichScreen);
            inputMap.put("delete_required", Boolean.TRUE);
            // The map holds a String, an Integer and a Boolean, all types that Data accepts.
            Data inputData = new Data.Builder().putAll(inputMap).build();
            OneTimeWorkRequest request = new OneTimeWorkRequest.Builder(SetWallpaperWorker.class)
                    .setInputData(inputData)
                    .addTag(wallpaperPath)
                    .setConstraints(constraints)
                    .setBackoffCriteria(BackoffPolicy.LINEAR, 10000L, TimeUnit.MILLISECONDS)
                    .build();
            // Unique per cropped file, replacing any pending work for the same path
            workManager.enqueueUniqueWork(wallpaperPath, ExistingWorkPolicy.REPLACE,
                    Collections.singletonList(request));
            Toast.makeText(SetWallpaperActivity.this, "Setting New Wallpaper!", Toast.LENGTH_SHORT).show();
            // The activity closes right after enqueuing, and WorkManager runs the request on its
            // own schedule.
            SetWallpaperActivity.this.onBackPressed();
        }

    };

    public void setWallpaper(int whichScreen) {
        cropImage(whichScreen);
    }

    /**
     * Uses the external cache directory when external storage is mounted, otherwise internal
     * cache, with quality 100. whichScreen is stored before cropView.d is called, so the success
     * callback sees the new value whether it runs right away or later.
     */
    public final void cropImage(int whichScreen) {
        final File sessionDirectory;
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            sessionDirectory =  getExternalCacheDir();
        } else {
            sessionDirectory = getCacheDir();
        }
        // Output folder and compression quality of the cropped image
        SaveConfig savingParams =  new SaveConfig();
        savingParams.outputFile = sessionDirectory;
        savingParams.quality = 100;
        this.whichScreen=whichScreen;
        cropView.d(savingParams);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_crop);
        Bundle extras = getIntent().getExtras();
        cropView = findViewById(R.id.crop_view);
        progressIndicator = findViewById(R.id.pi_main);
        MaterialCardView flipHCard = findViewById(R.id.cv_flip_h);
        MaterialCardView flipVCard = findViewById(R.id.cv_flip_v);
        MaterialCardView rotateCard = findViewById(R.id.cv_rotation);
        optionsLayout = findViewById(R.id.expandable_layout);
        bottomLayout = findViewById(R.id.bottomLayoutId);
        parentLayout = findViewById(R.id.parentLayoutId);
        ImageView arrowIcon = findViewById(R.id.iv_arrow);
        MaterialCardView backCard = findViewById(R.id.cv_back);
        MaterialCardView setWallpaperCard = findViewById(R.id.cv_set_wallpaper);
        MaterialCardView seekBarCard = findViewById(R.id.mcv_settings);
        MaterialCardView qualityCard = findViewById(R.id.mcv_scrollable);
        SwitchMaterial scrollableSwitch = findViewById(R.id.sm_scrollable);
        SeekBar seekBar = findViewById(R.id.seek_bar_blur);
        brightnessSeekBar = findViewById(R.id.seek_bar_brightness);
        contrastSeekBar = findViewById(R.id.seek_bar_contrast);

        bottomLayout.setOnApplyWindowInsetsListener(new SetWallpaperInsetsListener(this));
        workManager = WorkManager.getInstance(this);

        // The screen size sets the overlay's AspectRatio and is passed to
        // SetWallpaperQualityListener in height, width order.
        final int width = ScreenUtils.getScreenWidth(getWindowManager());
        final int height = ScreenUtils.getScreenHeight(getWindowManager());
        // Match the crop overlay to the screen's aspect ratio
        OverlayConfig overlayConfig = cropView.i_3;
        overlayConfig.k = new AspectRatio(width, height);
        overlayConfig.m = false;
        overlayConfig.a();
        cropView.setLoadCompleteListener(loadCompleteListener);
        cropView.setCropCompleteListener(cropCompleteListener);

        if (extras != null) {
            imageUrl = extras.getString("imageURL");
            Log.d(TAG, "onCreate: -------------------------------------------------------------");
            Log.d(TAG, "onCreate: EXTRA_IMAGE_URL = "+imageUrl);
            Log.d(TAG, "onCreate: -------------------------------------------------------------");

            // The locals shadow the fields. With no extras or a null URL, nothing is handed to
            // cropView and isLoaded stays false.
            RenviNorView cropView = this.cropView;
            String imageUrl = this.imageUrl;
            if (imageUrl != null) {
                cropView.l = new Pair<>(imageUrl, null);
                cropView.p = true;
                cropView.p();
            }
        }

        // Tapping the quality card is routed to the switch. The switch's change listener gets the
        // screen height and width.
        qualityCard.setOnClickListener(new SetWallpaperSwitchListener(scrollableSwitch));
        scrollableSwitch.setOnCheckedChangeListener(new SetWallpaperQualityListener(this,height,width));
        seekBar.setOnSeekBarChangeListener(blurListener);
        contrastSeekBar.setOnSeekBarChangeListener(contrastListener);
        brightnessSeekBar.setOnSeekBarChangeListener(brightnessListener);
        setWallpaperCard.setOnClickListener(new SetWallpaperDialogListener(this));
        seekBarCard.setOnClickListener(new SetWallpaperOptionsToggleListener(this,arrowIcon));
        flipHCard.setOnClickListener(new SetWallpaperResetListener(this));
        flipVCard.setOnClickListener(new SetWallpaperCropListener(this));
        rotateCard.setOnClickListener(new SetWallpaperRotateListener(this));
        backCard.setOnClickListener(new SetWallpaperBackListener(this));

    }

    @SuppressLint("ShowToast")
    public final void showMessage(String message){
        Snackbar snackbar = Snackbar.make(parentLayout,message,Snackbar.LENGTH_SHORT);
        snackbar.setAnchorView(bottomLayout);
        snackbar.setAction(getString(R.string.close),SetWallpaperEmptyListener.INSTANCE);
        snackbar.show();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Fullscreen and the translucent navigation bar colour are reapplied each time the window
        // regains focus.
        if(hasFocus) {
            OrientationHelper.applyFullscreen(this.getWindow());
            this.getWindow().setNavigationBarColor(ContextCompat.getColor(getApplicationContext(),R.color.transparent_dark_80));
        }
    }

}
