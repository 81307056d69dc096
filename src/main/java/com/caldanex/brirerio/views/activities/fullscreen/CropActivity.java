/*
 * Crops an image shown in a RenviNorView to the screen's aspect ratio, lets the user tune blur,
 * brightness and contrast with seek bars, and hands the result back to the caller. onCreate reads
 * the image paths and id from the intent extras, configures the crop overlay, attaches the load
 * and crop listeners, then passes the paths to the view. Loading progress is tracked by
 * registering a listener in the ProgressAppGlideModule registry when a load starts and removing it
 * on success or failure. Button cards delegate to listener classes built with this activity, which
 * can read its public fields. On crop success the result intent echoes the input extras with the
 * new cropped path, and the activity finishes with RESULT_OK.
 */
package com.caldanex.brirerio.views.activities.fullscreen;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.util.Pair;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.core.content.ContextCompat;

import app.brirerio.dialog.ProgressDialogHelper;
import app.prefs.display.ScreenUtils;
import app.ui.fullscreen.listeners.CropBackListener;
import app.ui.fullscreen.listeners.CropButtonListener;
import app.ui.fullscreen.listeners.CropInsetsListener;
import app.ui.fullscreen.listeners.CropRotateListener;
import app.ui.fullscreen.listeners.CropProgressListener;
import app.ui.fullscreen.listeners.CropQualityListener;
import app.ui.fullscreen.listeners.CropResetListener;
import app.ui.fullscreen.listeners.CropOptionsToggleListener;
import app.ui.fullscreen.listeners.CropSaveListener;
import app.ui.fullscreen.listeners.CropSwitchListener;

import com.caldanex.brirerio.R;
import com.caldanex.brirerio.utils.handlers.glide.ProgressAppGlideModule;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.android.material.textview.MaterialTextView;
import com.steelkiwi.renvinor.RenviNorView;
import com.steelkiwi.renvinor.util.CropStyle;

import app.renvinor.internal.AspectRatio;
import app.renvinor.internal.config.OverlayConfig;

import java.util.Locale;

import net.cachapa.expandablelayout.ExpandableLayout;

public class CropActivity extends AppCompatActivity {

    public static final int NONE = 0;
    public final String TAG = CropActivity.class.getSimpleName();
    public CircularProgressIndicator progressIndicator;
    public MaterialTextView resolutionText;
    public String originalPath;
    public String thumbnailPath;
    public String croppedPath;
    public RenviNorView cropView;
    public ProgressDialog progressDialog;
    public ExpandableLayout optionsLayout;
    public AppCompatSeekBar contrastSeekBar;
    public AppCompatSeekBar brightnessSeekBar;
    /**
     * Defaults of -1 and true match the fallbacks used when reading the extras, so a missing
     * bundle and a missing key leave the same values.
     */
    public int imageId = -1;
    public boolean isOffline = true;

    public final SeekBar.OnSeekBarChangeListener blurListener = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            // Blur input is quartered with integer division before reaching cropView.c, so
            // progress 50 gives 12 and progress 0 to 3 all give 0.
            int bProgress = progress / 4;
            cropView.c(bProgress);
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {

        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {

        }
    };

    public final SeekBar.OnSeekBarChangeListener contrastListener = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            // Each tone listener re-reads the other seek bar so both values are always sent
            // together: brightness is shifted down by 200 and contrast divided by 10, so
            // brightness 250 with contrast 15 sends 50 and 1.5f.
            cropView.m(brightnessSeekBar.getProgress() - 200, progress / 10f);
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
            // Mirror of the contrast listener; a brightness progress of 200 sends 0, and a
            // contrast progress of 10 sends 1.0f.
            cropView.m(progress - 200, contrastSeekBar.getProgress() / 10f);
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {

        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {

        }
    };

    public final RenviNorView.b_2 loadCompleteListener = new RenviNorView.b_2() {
        @Override
        public void a(final Throwable e) {
            // Failure path: the progress listener under originalPath is removed, the indicator
            // hidden and a toast names the path that failed.
            ProgressAppGlideModule.removeProgressListener(originalPath);
            e.printStackTrace();
            progressIndicator.setVisibility(View.GONE);
            Toast.makeText(CropActivity.this, getString(R.string.glide_load_failed, originalPath), Toast.LENGTH_SHORT).show();
        }

        // Success path: the resolution label is filled from the decoded bitmap, with
        // Locale.ENGLISH keeping the digits ASCII whatever the device language, so a 1080 by 2340
        // bitmap fills the formatter's two numeric slots with 1080 and 2340.
        @Override
        public void b(final Bitmap bmp) {
            //here we'll get the bitmap resolution
            String res = String.format(Locale.ENGLISH, getString(R.string.resolution_formatter), bmp.getWidth(), bmp.getHeight());

            resolutionText.setText(res);

            // The progress indicator is hidden once the load completes.
            ProgressAppGlideModule.removeProgressListener(originalPath);
            progressIndicator.setVisibility(View.GONE);
        }

        @Override
        public void c(final String url) {
            // Load start: a CropProgressListener is stored in the shared registry under the url
            // passed in, and the indicator is shown until the success or failure path hides it.
            CropProgressListener listener = new CropProgressListener(CropActivity.this);
            ProgressAppGlideModule.ProgressRegistry.listeners.put(url, listener);

            progressIndicator.setVisibility(View.VISIBLE);
        }

    };

    public final RenviNorView.a cropCompleteListener = new RenviNorView.a() {
        @Override
        public void a(Throwable e) {
            // A crop error only logs and closes the dialog; no result is set and the activity
            // stays open.
            Log.d(TAG, "onCropError: ", e);
            ProgressDialogHelper.dismiss(progressDialog);
        }

        @Override
        public void b(String path) {
            Log.d(TAG, "onCropSuccess: " + path);
            ProgressDialogHelper.dismiss(progressDialog);

            // The result reuses the keys read in onCreate, carrying back the original and
            // thumbnail paths, path type and id, with cropped_path now holding the path just
            // produced.
            Intent intent = new Intent();
            intent.putExtra("cropped_path", path);
            intent.putExtra("original_path", originalPath);
            intent.putExtra("thumbnail_path", thumbnailPath);
            intent.putExtra("path_type", isOffline);
            intent.putExtra("id", imageId);
            CropActivity.this.setResult(RESULT_OK, intent);
            CropActivity.this.finish();
        }
    };

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Runs whenever the window regains focus, not only once at creation, so the translucent
        // dark bar colour is set again after each focus change.
        if (hasFocus) {
            getWindow().setNavigationBarColor(ContextCompat.getColor(getApplicationContext(), R.color.transparent_dark_80));
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_crop);

        // Extras may be absent; the image is only loaded when the bundle exists, otherwise the
        // fields keep their defaults and no paths are passed to the view.
        Bundle bundle = getIntent().getExtras();

        cropView = findViewById(R.id.crop_view);
        progressDialog = new ProgressDialog(this);
        progressIndicator = findViewById(R.id.pi_main);
        resolutionText = findViewById(R.id.mtv_resolution);

        FrameLayout flipHorizontalCard = findViewById(R.id.cv_flip_h);
        FrameLayout flipVerticalCard = findViewById(R.id.cv_flip_v);
        FrameLayout rotationCard = findViewById(R.id.cv_rotation);
        optionsLayout = findViewById(R.id.expandable_layout);
        LinearLayout bottomLayout = findViewById(R.id.bottomLayoutId);
        ImageView arrowImageView = findViewById(R.id.iv_arrow);
        FrameLayout backCard = findViewById(R.id.cv_back);
        FrameLayout setWallpaperCard = findViewById(R.id.cv_set_wallpaper);
        FrameLayout settingsCard = findViewById(R.id.mcv_settings);
        FrameLayout scrollableCard = findViewById(R.id.mcv_scrollable);
        SwitchMaterial switchMaterial = findViewById(R.id.sm_scrollable);
        AppCompatSeekBar blurSeekBar = findViewById(R.id.seek_bar_blur);
        brightnessSeekBar = findViewById(R.id.seek_bar_brightness);
        contrastSeekBar = findViewById(R.id.seek_bar_contrast);

        // The bottom control bar gets its own insets listener, which is given both this activity
        // and the bar.
        bottomLayout.setOnApplyWindowInsetsListener(new CropInsetsListener(this, bottomLayout));

        //asked crop ratio = screen ratio
        int width = ScreenUtils.getScreenWidth(getWindowManager());
        int height = ScreenUtils.getScreenHeight(getWindowManager());
        // The crop view's overlay config is edited in place: its aspect ratio becomes the screen's
        // width to height, for example 1080 by 2340, then m is cleared and a() is called after
        // both changes.
        OverlayConfig cropConfig = cropView.i_3;
        cropConfig.k = new AspectRatio(width, height);
        cropConfig.m = false;
        cropConfig.a();
        // Both listeners are attached before cropView.k receives the paths further down.
        cropView.setLoadCompleteListener(loadCompleteListener);
        cropView.setCropCompleteListener(cropCompleteListener);

        if (bundle != null) {
            // Each key falls back to null, true or -1 when missing, so an intent carrying only
            // some extras still reaches the load call.
            originalPath = bundle.getString("original_path", null);
            thumbnailPath = bundle.getString("thumbnail_path", null);
            croppedPath = bundle.getString("cropped_path", null);
            isOffline = bundle.getBoolean("path_type", true);
            imageId = bundle.getInt("id", -1);

            Log.d(TAG, "onCreate: -------------------------------------------------------------");
            Log.d(TAG, "onCreate: originalURL = " + originalPath);
            Log.d(TAG, "onCreate: thumbnailURL = " + thumbnailPath);
            Log.d(TAG, "onCreate: croppedURL = " + croppedPath);
            Log.d(TAG, "onCreate: isOffline = " + isOffline);
            Log.d(TAG, "onCreate: -------------------------------------------------------------");

            // The original and cropped paths go to k as one pair together with the manual crop
            // style; croppedPath is null when its extra was not sent.
            cropView.k(new Pair<>(originalPath, croppedPath), CropStyle.MANUAL_CROP);
        }


        scrollableCard.setOnClickListener(new CropSwitchListener(switchMaterial));

        // The quality listener is given the screen height before the width, the reverse of the
        // aspect-ratio order above.
        switchMaterial.setOnCheckedChangeListener(new CropQualityListener(this, height, width));


        // Tapping the settings card runs a listener that is given this activity and the arrow
        // image.
        settingsCard.setOnClickListener(new CropOptionsToggleListener(this, arrowImageView));

        // Blur, contrast and brightness are wired only after the crop view is configured, since
        // each listener writes straight to cropView.
        blurSeekBar.setOnSeekBarChangeListener(blurListener);


        contrastSeekBar.setOnSeekBarChangeListener(contrastListener);

        brightnessSeekBar.setOnSeekBarChangeListener(brightnessListener);


        // The remaining cards each get a listener built with this activity, reaching state such as
        // cropView and progressDialog through its public fields.
        setWallpaperCard.setOnClickListener(new CropSaveListener(this));

        flipHorizontalCard.setOnClickListener(new CropResetListener(this));

        flipVerticalCard.setOnClickListener(new CropButtonListener(this));

        rotationCard.setOnClickListener(new CropRotateListener(this));
        backCard.setOnClickListener(new CropBackListener(this));
    }

}
