/*
 * Runs a wallpaper crop screen. onCreate binds the views, gives the crop view's overlay an
 * AspectRatio built from the screen's width and height, and observes a LocalWallpaper from the
 * repository by the id in the intent extras. updateCropStyle turns a CropStyle choice into a
 * label, description, icon and card color, then hands image paths to RenviNorView. For the smart,
 * face and object styles it also hands over a focus point from SmartCropper and the detected
 * bounding boxes. Three seek bars send blur, brightness and contrast values to the crop view, and
 * separate listener classes receive the activity and work through its public fields. Two field
 * listeners track image loading and crop results: the load listener drives cropLoaded and the
 * progress indicator, and the crop listener deletes the old crop file and loads the new one, or
 * shows an error and schedules an exit.
 */
package com.caldanex.brirerio.views.activities.auto;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.PointF;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.util.Pair;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;

import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.LiveData;

import app.database.repository.LocalWallpaperRepository;
import app.prefs.FileDeleter;
import app.prefs.OrientationHelper;
import app.brirerio.dialog.ProgressDialogHelper;
import app.prefs.display.ScreenUtils;
import app.background.callbacks.SmartCropper;
import app.listeners.auto.BackPressClickListener;
import app.listeners.auto.CropOptionsClickListener;
import app.listeners.auto.CroppedBitmapTarget;
import app.listeners.auto.EmptyClickListener;
import app.listeners.auto.GlideProgressListener;
import app.listeners.auto.SmartActivityApplyClickListener;
import app.listeners.auto.SmartActivityExitRunnable;
import app.listeners.auto.SmartActivityManualCropClickListener;
import app.listeners.auto.SmartActivityManualCropEditListener;
import app.listeners.auto.SmartCheckChangeListener;
import app.listeners.auto.SmartCropClickListener;
import app.listeners.auto.SmartCropClickListener2;
import app.listeners.auto.SmartCropToggleClickListener;
import app.listeners.auto.SwitchToggleClickListener;
import app.listeners.auto.WallpaperObserver;

import com.caldanex.brirerio.R;
import com.caldanex.brirerio.database.models.FacesFound;
import com.caldanex.brirerio.database.models.LocalWallpaper;
import com.caldanex.brirerio.database.models.ObjectsFound;
import com.caldanex.brirerio.utils.handlers.glide.ProgressAppGlideModule;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.android.material.textview.MaterialTextView;
import com.steelkiwi.renvinor.RenviNorView;
import com.steelkiwi.renvinor.util.CropStyle;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.google.mlkit.vision.face.Face;
import com.google.mlkit.vision.objects.DetectedObject;
import app.renvinor.internal.AspectRatio;
import app.renvinor.internal.ImageSize;
import app.renvinor.internal.SmartParams;
import app.renvinor.internal.config.OverlayConfig;
import app.renvinor.internal.styles.CropStyleLabels;

import kotlin.NoWhenBranchMatchedException;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import net.cachapa.expandablelayout.ExpandableLayout;

public final class SmartActivity extends AppCompatActivity {

    /**
     * Always null: the constant has this activity's type but holds no instance.
     */
    public static final SmartActivity NO_ACTIVITY = null;
    public static final String TAG = SmartActivity.class.getSimpleName();
    public CircularProgressIndicator progressIndicator;
    public ExpandableLayout expandableLayout;
    public LinearLayout bottomLayout;
    public ProgressDialog progressDialog;
    public RenviNorView cropView;
    public MaterialTextView cropStyleText;
    public ImageView cropStyleIcon;
    public MaterialTextView cropDescText;
    public MaterialCardView flipHorizontalCard;
    public MaterialCardView flipVerticalCard;
    public MaterialCardView cropStyleCard;
    public MaterialCardView rotationCard;
    public MaterialCardView settingsCard;
    public LocalWallpaperRepository repository;
    /**
     * Nothing in this class assigns it. Every read here checks for null, then uses a null path or
     * a zero width and height.
     */
    public LocalWallpaper wallpaper;
    /**
     * Starts as null. updateCropStyle is the only method here that assigns it, and its switches
     * treat null as CUSTOM_CROP.
     */
    public CropStyle cropStyle;
    /**
     * Set to true only when the load listener's b receives a bitmap; a and c reset it to false.
     */
    public boolean cropLoaded;

    /**
     * Does nothing when the style equals the current one, including when both are null, so
     * repeated calls do not reload the image. Otherwise it stores the style and then updates each
     * of the four style views that is present. After that it chooses a load path for the crop view
     * from the style and the wallpaper's paths and detections.
     */
    public final void updateCropStyle(final CropStyle style) {
        Log.d(TAG, "updateCropAction: " + style);
        // If no changes, dont proceed
        if (this.cropStyle == style) return;
        // Stored before the switches below run, because they read the field, not the parameter.
        this.cropStyle = style;
        // Setup crop style text
        if (this.cropStyleText != null)
            this.cropStyleText.setText(CropStyleLabels.labels.get(style == null ? null : Integer.valueOf(style.o)));
        // Setup crop desc text
        if (this.cropDescText != null) {
            String desc;
            // A null style takes the CUSTOM_CROP branch here and in each switch below, and any
            // constant not listed throws NoWhenBranchMatchedException.
            switch (cropStyle == null ? CropStyle.CUSTOM_CROP : cropStyle) {
                case CUSTOM_CROP:
                // Manual and custom crop share the description and icon; only the card color
                // further down tells them apart.
                case MANUAL_CROP:
                    desc = getString(R.string.custom_crop_desc);
                    break;
                case CENTER_CROP:
                    desc = getString(R.string.center_crop_desc);
                    break;
                case CENTER_SMART:
                    desc = getString(R.string.smart_point_desc);
                    break;
                case CENTER_FACE:
                case CENTER_OBJECT:
                    desc = getString(R.string.center_point_desc);
                    break;
                default:
                    throw new NoWhenBranchMatchedException();
            }
            this.cropDescText.setText(desc);
        }
        // Setup crop style icon
        if (this.cropStyleIcon != null) {
            Resources resources = getResources();
            @DrawableRes int res;
            switch (cropStyle == null ? CropStyle.CUSTOM_CROP : cropStyle) {
                case CUSTOM_CROP:
                case MANUAL_CROP:
                    res = R.drawable.ic_custom_crop;
                    break;
                case CENTER_CROP:
                    res = R.drawable.ic_center_crop;
                    break;
                case CENTER_SMART:
                    res = R.drawable.ic_smart_center;
                    break;
                case CENTER_FACE:
                    res = R.drawable.ic_face_center;
                    break;
                case CENTER_OBJECT:
                    res = R.drawable.ic_object_center;
                    break;
                default:
                    throw new NoWhenBranchMatchedException();
            }
            this.cropStyleIcon.setImageDrawable(resources.getDrawable(res, null));
        }
        // Setup crop style card
        if (this.cropStyleCard != null) {
            Resources resources = getResources();
            @ColorRes int res;
            switch (cropStyle == null ? CropStyle.CUSTOM_CROP : cropStyle) {
                case CUSTOM_CROP:
                    res = R.color.material_light_buttons;
                    break;
                case CENTER_CROP:
                    res = R.color.google_red;
                    break;
                case CENTER_SMART:
                case CENTER_FACE:
                case CENTER_OBJECT:
                    res = R.color.colorAccent;
                    break;
                case MANUAL_CROP:
                    res = R.color.google_green;
                    break;
                default:
                    throw new NoWhenBranchMatchedException();
            }
            // Ensure API compatibility
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                this.cropStyleCard.setCardBackgroundColor(resources.getColor(res, null));
            else
                this.cropStyleCard.setCardBackgroundColor(resources.getColor(res));
        }
        // Setup crop style
        switch (cropStyle == null ? CropStyle.CUSTOM_CROP : cropStyle) {
            // Manual crop is the only branch that puts the original path first and the local path
            // second in the pair passed to k.
            case MANUAL_CROP: {
                Log.d(TAG, "loadWallpaper: manual");
                RenviNorView renviNorView = this.cropView;
                if (renviNorView == null) return;
                String source = this.wallpaper == null ? null : this.wallpaper.getOriginalPath();
                String result = this.wallpaper == null ? null : this.wallpaper.getLocalPath();
                renviNorView.k(new Pair<>(source, result), Objects.requireNonNull(cropStyle));
                break;
            }
            // Custom and center crop pass the local path with a null second element.
            case CUSTOM_CROP:
            case CENTER_CROP: {
                Log.d(TAG, "loadWallpaper: custom, center");
                RenviNorView renviNorView = this.cropView;
                if (renviNorView == null) return;
                String source = this.wallpaper == null ? null : this.wallpaper.getLocalPath();
                String result = null;
                renviNorView.k(new Pair<>(source, result), Objects.requireNonNull(cropStyle));
                break;
            }
            case CENTER_SMART:
            case CENTER_FACE:
            case CENTER_OBJECT: {
                Log.d(TAG, "loadWallpaper: smart centers");
                // Get detected faces and objects
                FacesFound detectedFaces = this.wallpaper != null
                        ? this.wallpaper.getDetectedFaces() : null;
                ObjectsFound detectedObjects = this.wallpaper != null
                        ? this.wallpaper.getDetectedObjects() : null;
                List<Face> faces = detectedFaces != null
                        ? detectedFaces.getFaces() : null;
                List<DetectedObject> objects = detectedObjects != null
                        ? detectedObjects.getDetectedObjects() : null;
                // Gather rectangles
                final Map<Boolean, Rect> rects = new LinkedHashMap<>();
                boolean noFaces = faces == null || faces.isEmpty();
                if (!noFaces) // Add detected faces rectangles
                    for (Face face : faces)
                        rects.put(true, face.getBoundingBox());
                boolean noObjects = objects == null || objects.isEmpty();
                if (!noObjects) // Add detected objects rectangles
                    for (DetectedObject item : objects)
                        rects.put(false, item.getBoundingBox());
                // The focus point is computed from the full face and object lists, not from the
                // two-entry map, together with the current style.
                final PointF smartCenter = SmartCropper.calculator.computeFocusPoint(faces, objects, this.cropStyle);
                Log.d(TAG, "loadWallpaper: smartCenter = " + smartCenter);
                final RenviNorView renviNorView = this.cropView;
                if (renviNorView == null) return;
                String source = this.wallpaper == null ? null : this.wallpaper.getLocalPath();
                String result = null;
                // Without a wallpaper the image size is 0 by 0.
                int imageWidth = this.wallpaper == null ? 0 : this.wallpaper.getWidth();
                int imageHeight = this.wallpaper == null ? 0 : this.wallpaper.getHeight();
                // Unlike the other branches, this one assigns the crop view's r and l fields
                // directly instead of calling k. A null focus point throws NullPointerException
                // here, before the image path is set.
                renviNorView.r = new SmartParams(new ImageSize(imageWidth, imageHeight),
                        Objects.requireNonNull(smartCenter), Objects.requireNonNull(this.cropStyle), rects);
                renviNorView.l = new Pair<>(source, result);
                // Force load image with custom crop parameters
                renviNorView.p = true;
                renviNorView.p();
                break;
            }
            default:
                return;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_smart);
        // Setup views
        this.cropView = findViewById(R.id.crop_view);
        this.progressIndicator = findViewById(R.id.pi_main);
        final MaterialTextView resolutionText = findViewById(R.id.mtv_resolution);
        this.cropStyleText = findViewById(R.id.mtv_crop_style);
        this.cropDescText = findViewById(R.id.mtv_crop_desc);
        this.cropStyleIcon = findViewById(R.id.iv_crop_style);
        this.flipHorizontalCard = findViewById(R.id.cv_flip_h);
        this.flipVerticalCard = findViewById(R.id.cv_flip_v);
        this.rotationCard = findViewById(R.id.cv_rotation);
        this.settingsCard = findViewById(R.id.mcv_settings);
        this.cropStyleCard = findViewById(R.id.mcv_crop_style);
        this.expandableLayout = findViewById(R.id.expandable_layout);
        this.bottomLayout = findViewById(R.id.bottomLayoutId);
        this.progressDialog = new ProgressDialog(this);

        ImageView arrowIcon = findViewById(R.id.iv_arrow);
        MaterialCardView back = findViewById(R.id.cv_back);
        MaterialCardView setWallpaper = findViewById(R.id.cv_set_wallpaper);
        MaterialCardView scrollableCard = findViewById(R.id.mcv_scrollable);
        SwitchMaterial scrollableSwitch = findViewById(R.id.sm_scrollable);
        AppCompatSeekBar seekBarBlur = findViewById(R.id.seek_bar_blur);
        AppCompatSeekBar seekBarBrightness = findViewById(R.id.seek_bar_brightness);
        AppCompatSeekBar seekBarContrast = findViewById(R.id.seek_bar_contrast);
        CheckBox preview = findViewById(R.id.preview_checkbox);

        // Get screen resolution
        final int imageWidth = ScreenUtils.getScreenWidth(getWindowManager());
        final int imageHeight = ScreenUtils.getScreenHeight(getWindowManager());
        // Setup crop view parameters
        final RenviNorView renviNorView = this.cropView;
        // The same i_3 object is read three times under different names, and each step is skipped
        // when the view or i_3 is null.
        final OverlayConfig ratioController = renviNorView == null ? null : renviNorView.i_3;
        if (ratioController != null)
            ratioController.k = new AspectRatio(imageWidth, imageHeight);
        final OverlayConfig cropController = renviNorView == null ? null : renviNorView.i_3;
        if (cropController != null)
            cropController.m = false;
        if (renviNorView != null) {
            final OverlayConfig resetController = renviNorView.i_3;
            if (resetController != null)
                resetController.a();
        }
        // Setup listeners on crop view
        if (renviNorView != null)
            renviNorView.setLoadCompleteListener(this.loadListener);
        if (renviNorView != null)
            renviNorView.setCropCompleteListener(this.cropListener);
        // Create the wallpaper repository
        this.repository = new LocalWallpaperRepository(this);
        // Get intent variables
        final Bundle extras = getIntent().getExtras();
        boolean noExtras = extras == null || extras.isEmpty();
        if (!noExtras) {
            // -1 is the default that marks a missing id; in that case nothing is observed and the
            // view stays without a wallpaper.
            final int wallpaperId = extras.getInt("wallpaperId", -1);
            if (wallpaperId != -1) {
                // Fetch wallpaper from db
                LiveData<LocalWallpaper> wallpaperLiveData = this.repository == null
                        ? null : this.repository.dao.getLiveById(wallpaperId);
                Objects.requireNonNull(wallpaperLiveData);
                // Observing with the activity as LifecycleOwner means the observer gets values
                // only while the activity is at least started, and it is removed on destroy.
                wallpaperLiveData.observe(this, new WallpaperObserver(this));
            }
        }
        // Apply default color to crop style if custom crop
        if (this.cropStyle == CropStyle.CUSTOM_CROP && this.cropStyleCard != null) {
            Resources resources = getResources();
            // Ensure API compatibility
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                this.cropStyleCard.setCardBackgroundColor(resources.getColor(R.color.material_light_buttons, null));
            else
                this.cropStyleCard.setCardBackgroundColor(resources.getColor(R.color.material_light_buttons));
        }

        // The anonymous seek bar listeners only act in onProgressChanged; touch start and stop are
        // ignored.
        seekBarBlur.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Integer division drops the remainder, so progress 0 to 3 gives blur 0, and
                // progress 50 gives 12.
                int blur = progress / 4;
                RenviNorView renviNorView = SmartActivity.this.cropView;
                if (renviNorView != null)
                    renviNorView.c(blur);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }

        });
        seekBarContrast.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Brightness is centered by subtracting 200: progress 250 gives 50 and progress 0
                // gives -200. Contrast is progress divided by 10, so 15 gives 1.5.
                int brightness = seekBarBrightness.getProgress() - 200;
                float c = progress / 10.0F;
                RenviNorView renviNorView = SmartActivity.this.cropView;
                if (renviNorView != null)
                    renviNorView.m(brightness, c);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }

        });
        seekBarBrightness.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Each of the brightness and contrast listeners reads the other bar's current
                // progress, so m always receives both values together, whichever bar moved.
                int b = progress - 200;
                float contrast = seekBarContrast.getProgress() / 10.0F;
                RenviNorView renviNorView = SmartActivity.this.cropView;
                if (renviNorView != null)
                    renviNorView.m(b, contrast);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }

        });
        // Set on click listeners
        scrollableCard.setOnClickListener(new SwitchToggleClickListener(scrollableSwitch));
        scrollableSwitch.setOnCheckedChangeListener(SmartCheckChangeListener.INSTANCE);
        // The cards kept in fields are null-checked, but back, setWallpaper, the scrollable views
        // and the three seek bars are used directly, so the layout must contain those ids.
        if (this.settingsCard != null)
            this.settingsCard.setOnClickListener(new SmartCropClickListener2(this, arrowIcon));
        setWallpaper.setOnClickListener(new SmartActivityApplyClickListener(this));
        back.setOnClickListener(new BackPressClickListener(this));
        if (this.flipHorizontalCard != null)
            this.flipHorizontalCard.setOnClickListener(new SmartActivityManualCropEditListener(this));
        if (this.flipVerticalCard != null)
            this.flipVerticalCard.setOnClickListener(new SmartActivityManualCropClickListener(this));
        if (this.rotationCard != null)
            this.rotationCard.setOnClickListener(new SmartCropClickListener(this));
        if (this.cropStyleCard != null)
            this.cropStyleCard.setOnClickListener(new CropOptionsClickListener(this));
        if (preview != null)
            preview.setOnClickListener(new SmartCropToggleClickListener(this));
    }

    // Listeners
    public final RenviNorView.b_2 loadListener = new RenviNorView.b_2() {
        // a is the failure path. It clears cropLoaded, drops the Glide progress listener kept
        // under the wallpaper's local path, hides the indicator and shows the failed path in a
        // snackbar.
        @Override
        public void a(Throwable e) {
            cropLoaded = false;
            ProgressAppGlideModule.removeProgressListener(wallpaper == null ? null : wallpaper.getLocalPath());
            // A null Throwable throws here, after the progress listener was removed but before the
            // indicator is hidden.
            Objects.requireNonNull(e);
            e.printStackTrace();
            progressIndicator.setVisibility(View.GONE);
            showSnackbar(getString(R.string.glide_load_failed, wallpaper == null ? null : wallpaper.getLocalPath()));
        }

        @Override
        public void b(Bitmap bitmap) {
            // A successful load marks the crop as loaded, so other code can tell a bitmap is on
            // screen.
            cropLoaded = true;
            ProgressAppGlideModule.removeProgressListener(wallpaper == null ? null : wallpaper.getLocalPath());
            ProgressBar progressBar = progressIndicator;
            Objects.requireNonNull(progressBar);
            progressBar.setVisibility(View.GONE);
        }

        @Override
        public void c(String loadingUri) {
            cropLoaded = false;
            Objects.requireNonNull(loadingUri);
            // The entry is stored under loadingUri, but a and b remove it by the wallpaper's local
            // path, so it is cleared only when those two strings are equal.
            ProgressAppGlideModule.ProgressRegistry.listeners.put(loadingUri, new GlideProgressListener(SmartActivity.this));
            ProgressBar progressBar = progressIndicator;
            Objects.requireNonNull(progressBar);
            progressBar.setVisibility(View.VISIBLE);
        }
    };
    /**
     * Receives crop outcomes. b loads the cropped file into CroppedBitmapTarget, and a reports the
     * error and leaves the screen.
     */
    public final RenviNorView.a cropListener = new RenviNorView.a() {
        @Override
        public void b(String croppedUri) throws IOException {
            Log.d(TAG, "onCropSuccess: " + croppedUri);
            // The dialog is dismissed first, so it closes even if a later step throws.
            ProgressDialogHelper.dismiss(SmartActivity.this.progressDialog);
            Objects.requireNonNull(croppedUri);
            // Delete the old crop
            FileDeleter fileDeleter = new FileDeleter(SmartActivity.this.getApplicationContext());
            // The file at the wallpaper's current local path is deleted before the new result
            // loads; the returned flag is only logged.
            boolean deleted = fileDeleter.delete(SmartActivity.this.wallpaper == null ? null : SmartActivity.this.wallpaper.getLocalPath());
            Log.d(TAG, "applyCropChanges: isDeleted = " + deleted);
            // Load the cropped result
            RequestBuilder<Bitmap> requestBuilder = Glide.with(SmartActivity.this).asBitmap().load(croppedUri).apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.NONE));
            requestBuilder.into(new CroppedBitmapTarget(SmartActivity.this, croppedUri));
        }

        @Override
        public void a(Throwable e) {
            if (e != null) e.printStackTrace();
            // Falls back to the unable_to_process_crop text when the Throwable or its localized
            // message is null.
            String errorMessage = e == null || e.getLocalizedMessage() == null ? getString(R.string.unable_to_process_crop) : e.getLocalizedMessage();
            Objects.requireNonNull(errorMessage);
            // The snackbar is shown first, and the exit runnable is posted to the main looper to
            // run 300 ms later.
            SmartActivity.this.showSnackbar(errorMessage);
            (new Handler(Looper.getMainLooper()))
                    .postDelayed(new SmartActivityExitRunnable(SmartActivity.this), 300L);
        }
    };

    /**
     * Builds a long snackbar on the window's root view, with a close action, and shows it right
     * away.
     */
    @SuppressLint({"ShowToast"})
    public final void showSnackbar(final String string) {
        Snackbar snackbar = Snackbar.make(this.getWindow().getDecorView().getRootView(),
                string, Snackbar.LENGTH_LONG);
        // Anchoring to bottomLayout places the snackbar above the bottom controls instead of over
        // them.
        snackbar.setAnchorView(this.bottomLayout);
        // The action's listener is empty; the snackbar closes itself when its action is tapped.
        snackbar.setAction(this.getString(R.string.close),
                EmptyClickListener.INSTANCE);
        snackbar.show();
    }

    @Override
    public void onWindowFocusChanged(final boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Fullscreen mode and the translucent navigation bar color are set again each time the
        // window regains focus, so they persist after other windows or dialogs have taken focus.
        if (hasFocus) {
            OrientationHelper.applyFullscreen(this.getWindow());
            this.getWindow().setNavigationBarColor(
                    ContextCompat.getColor(this.getApplicationContext(), R.color.transparent_dark_80));
        }
    }
}
