/*
 * Builds or edits a profile that pairs a home-screen wallpaper with a lock-screen wallpaper,
 * previewed in two cards sized to the device's screen ratio. onCreate wires the views, two
 * ViewModels and click listeners; when started with extras it loads the stored profile by "id" and
 * posts it to viewModel.profiles, which ProfileObserver watches. An image picked from storage
 * (request 5) is forwarded to CropActivity (request 2), and the crop result becomes a
 * ProfileWallpaper stored in the slot that selectedTarget names. Each listener receives this
 * activity, which is why its fields and helper methods are public shared state.
 */
package com.caldanex.brirerio.views.activities.profile;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.lifecycle.ViewModelProvider;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.caldanex.brirerio.R;
import com.caldanex.brirerio.database.models.FavWallpaper;
import com.caldanex.brirerio.database.models.Profile;
import com.caldanex.brirerio.database.models.ProfileWallpaper;
import app.prefs.display.ScreenUtils;
import app.wallpaper.viewmodel.FavoritesViewModel;
import app.wallpaper.viewmodel.ProfileViewModel;
import com.caldanex.brirerio.views.activities.fullscreen.CropActivity;
import app.profile.listeners.ApplyWallpaperListener;
import app.profile.listeners.BackPressListener;
import app.profile.listeners.PickFromStorageListener;
import app.profile.listeners.FavouritesObserver;
import app.profile.listeners.ProfileObserver;
import app.profile.listeners.SaveProfileListener;
import app.profile.listeners.SelectHomescreenListener;
import app.profile.listeners.SelectLockscreenListener;
import app.profile.listeners.SettingsUnavailableListener;
import app.profile.listeners.ShowFavouritesListener;
import app.profile.listeners.SwapWallpapersListener;
import com.google.android.material.bottomappbar.BottomAppBar;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.google.android.material.textfield.TextInputLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Screen state lives in viewModel.profiles rather than in the views, so listeners and activity
 * results all read and replace the same LiveData value.
 */
public class CreateProfileActivity extends AppCompatActivity {
    // 0-> home , 1->lock , -1 -> none
    public int selectedTarget = -1;
    public ConstraintLayout parentLayout;
    public Profile profile;
    /**
     * Stays true unless the activity was started with extras; it hides the crop option, delays
     * persisting crop results, and makes a back press delete the in-progress profile.
     */
    public boolean isNewProfile = true;
    public ProfileViewModel viewModel;
    public ImageView lockImageView;
    public ImageView homeImageView;
    public final List<FavWallpaper> favWallpapers = new ArrayList<>();
    public TextView collectionTitleView;
    public RelativeLayout homeOverlay;
    public RelativeLayout lockOverlay;
    public MaterialCardView homeCard;
    public MaterialCardView lockCard;
    public TextView backupStatusView;
    public TextInputLayout nameInputLayout;
    public TextView dateView;
    public TextView timeView;
    public static final String TAG = CreateProfileActivity.class.getSimpleName();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.create_activity_profile);
        lockCard = findViewById(R.id.mcv_lock);
        homeCard = findViewById(R.id.mcv_home);
        MaterialCardView backButton = findViewById(R.id.backButtonId);
        MaterialCardView doneButton = findViewById(R.id.doneButtonId);
        parentLayout = findViewById(R.id.parentConstraint);
        ExtendedFloatingActionButton swapButton = findViewById(R.id.efab_swap);
        BottomAppBar bottomAppBar = findViewById(R.id.bottom_app_bar);
        CardView advancedSettingsCard = findViewById(R.id.cv_advance_settings);
        backupStatusView = findViewById(R.id.tv_backupStatus);
        homeOverlay = findViewById(R.id.home_overlay);
        lockOverlay = findViewById(R.id.lock_overlay);
        collectionTitleView = findViewById(R.id.collectionTitleId);
        timeView = findViewById(R.id.tv_time);
        dateView = findViewById(R.id.tv_date);
        nameInputLayout = findViewById(R.id.textField_name);
        lockImageView = findViewById(R.id.crop_view_lock);
        homeImageView = findViewById(R.id.crop_view_home);
        // A blank Profile; crop results are applied to viewModel.profiles instead, falling back to
        // their own new Profile when that is empty.
        profile = new Profile();

        // ViewModel Initialisations
        FavoritesViewModel wallpaperViewModel =
                new ViewModelProvider(this).get(FavoritesViewModel.class);
        // Both ViewModels are scoped to this activity's ViewModelStore, which onDestroy clears
        // unless the activity is only being recreated.
        viewModel = new ViewModelProvider(this).get(ProfileViewModel.class);

        // Ratio of image view according to device screen
        String dimension =
                String.format(Locale.ROOT, "%d:%d", ScreenUtils.getScreenWidth(getWindowManager()),
                        ScreenUtils.getScreenHeight(getWindowManager()));
        // For a 1080x2400 screen the ratio string is "1080:2400", giving both preview cards the
        // phone's shape; the clone-modify-applyTo sequence is needed because ConstraintSet edits
        // only take effect on applyTo.
        ConstraintSet constraintSet = new ConstraintSet();
        constraintSet.clone(parentLayout);
        constraintSet.setDimensionRatio(homeCard.getId(), dimension);
        constraintSet.setDimensionRatio(lockCard.getId(), dimension);
        constraintSet.applyTo(parentLayout);

        // retrieve profiles if editing
        Bundle extras = getIntent().getExtras();
        // Any extras at all switch to edit mode; getInt returns 0 when "id" is absent, and the DAO
        // lookup runs synchronously on this thread.
        if (extras != null) {
            int profileId = extras.getInt("id");
            Profile savedProfile = viewModel.profileRepository.dao.getProfileById(profileId);
            if (savedProfile != null) {
                // postValue delivers on the main thread later; if no profile matches, nothing is
                // posted but the screen still stays in edit mode.
                viewModel.profiles.postValue(savedProfile);
            }
            isNewProfile = false;
            bottomAppBar.setVisibility(View.VISIBLE);
        }

        // Both observers are bound to this activity's lifecycle, so they stop receiving updates
        // once it is destroyed.
        viewModel.profiles.observe(this, new ProfileObserver(this));

        wallpaperViewModel.favoriteWallpapers().observe(this, new FavouritesObserver(this));

        homeCard.setOnClickListener(new SelectHomescreenListener(CreateProfileActivity.this));

        lockCard.setOnClickListener(new SelectLockscreenListener(CreateProfileActivity.this));

        swapButton.setOnClickListener(new SwapWallpapersListener(CreateProfileActivity.this));

        advancedSettingsCard.setOnClickListener(new SettingsUnavailableListener(CreateProfileActivity.this));

        backButton.setOnClickListener(new BackPressListener(CreateProfileActivity.this));

        doneButton.setOnClickListener(new SaveProfileListener(CreateProfileActivity.this));
    }


    /**
     * Builds the chooser for adding a wallpaper; each card's listener gets both the activity and
     * the dialog it sits in.
     */
    public final void showOptionsDialog() {
        LayoutInflater layoutInflater = getLayoutInflater();
        View view = layoutInflater.inflate(R.layout.item_dialog_update, null);

        FrameLayout storageCard = view.findViewById(R.id.storageCardId);
        FrameLayout favCard = view.findViewById(R.id.favCardId);
        FrameLayout cropCard = view.findViewById(R.id.cropCardId);

        // The crop option appears only when editing an existing profile.
        if (isNewProfile) {
            cropCard.setVisibility(View.GONE);
        }

        MaterialAlertDialogBuilder alertDialog =
                new MaterialAlertDialogBuilder(CreateProfileActivity.this, R.style.MaterialAlertDialogTheme);
        Drawable icon = getResources().getDrawable(R.drawable.wallpaper_icon, null);
        AlertDialog dialog =
                alertDialog.setIcon(icon).setTitle("Select an option to add new wallpapers in your Profile").setView(view).setCancelable(true).create();

        storageCard.setOnClickListener(new PickFromStorageListener(CreateProfileActivity.this, dialog));

        favCard.setOnClickListener(new ShowFavouritesListener(CreateProfileActivity.this, dialog));

        cropCard.setOnClickListener(new ApplyWallpaperListener(CreateProfileActivity.this, dialog));

        dialog.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.d(TAG, "onActivityResult: " + requestCode);
        // Picture chosen from storage
        if (requestCode == 5) {
            if (data == null) {
                showToast(getString(R.string.failed_to_load_pictuus));
                return;
            }
            Uri uri = data.getData();
            if (uri != null) {
                // A persistable read grant keeps the stored URI string readable after this
                // activity ends; the call throws SecurityException if the provider did not offer a
                // persistable grant.
                getApplication().getContentResolver().takePersistableUriPermission(uri, Intent.FLAG_GRANT_READ_URI_PERMISSION);
                String path = String.valueOf(uri);
                // The URI string serves as both the original and thumbnail path, with no cropped
                // path yet and portrait type.
                openCropActivity(path, null, path, true);
            } else {
                showToast(getString(R.string.some_error_happenned));
            }
        }
        // Result of CropActivity
        if (requestCode == 2) {
            if (resultCode == RESULT_OK) {
                String originalPath = data.getStringExtra("original_path");
                String croppedPath = data.getStringExtra("cropped_path");
                String thumbnailPath = data.getStringExtra("thumbnail_path");
                boolean type = data.getBooleanExtra("path_type", true);
                // With path_type true the display path is the cropped file; with false it is the
                // thumbnail, e.g. false, "a.jpg", "c.jpg", "t.jpg" yields display path "t.jpg".
                ProfileWallpaper profileWallpaper = new ProfileWallpaper(type ? croppedPath : thumbnailPath,
                        originalPath, croppedPath, type);
                Profile currentProfile = viewModel.profiles.getValue();
                if (currentProfile == null) {
                    currentProfile = new Profile();
                }
                // Only 0 means home; 1 and the unset -1 both replace the lock-screen wallpaper.
                if (selectedTarget == 0) {
                    ProfileWallpaper homescreen = currentProfile.getHomescreen();
                    // The previous cropped file is deleted before replacement so superseded crops
                    // are not left on storage.
                    if (homescreen != null && homescreen.getCroppedPath() != null) {
                        viewModel.deleteFile(homescreen.getCroppedPath());
                    }
                    currentProfile.setHomescreen(profileWallpaper);
                } else {
                    ProfileWallpaper lockscreen = currentProfile.getLockscreen();
                    if (lockscreen != null && lockscreen.getCroppedPath() != null) {
                        viewModel.deleteFile(lockscreen.getCroppedPath());
                    }
                    currentProfile.setLockscreen(profileWallpaper);
                }
                // Existing profiles are written at once; a new profile is only posted to the
                // LiveData here.
                if (!isNewProfile) {
                    viewModel.profileRepository.insertProfileAsync(currentProfile);
                }
                Log.d(ProfileViewModel.TAG, "setProfile: ");
                // Posting the updated profile notifies ProfileObserver so the previews reflect the
                // new pick.
                viewModel.profiles.postValue(currentProfile);
            }
            // A cancelled crop leaves the current profile untouched and only shows a toast.
            if (resultCode == RESULT_CANCELED) {
                showToast(getString(R.string.action_cancelled));
            }
        }
    }

    @Override
    public void onBackPressed() {
        Log.d(TAG, "onBackPressed: ");
        // Leaving a new profile without saving passes whatever profile is currently held to
        // deleteProfile; editing sessions delete nothing.
        if (isNewProfile) {
            Log.d(TAG, "onBackPressed: deleting unsaved new profile");
            if (viewModel.profiles.getValue() != null) {
                viewModel.deleteProfile(viewModel.profiles.getValue());
            }
        }
        super.onBackPressed();
    }

    public final void showToast(String text) {
        Toast.makeText(this, text, Toast.LENGTH_LONG).show();
    }

    /**
     * Extra keys and request code 2 match what onActivityResult reads back, so renaming either
     * side breaks the round trip.
     */
    public final void openCropActivity(String originPath, String croppedPath, String thumbPath,
                                       boolean isPortrait) {
        Intent cropIntent = new Intent(this, CropActivity.class);
        cropIntent.putExtra("path_type", isPortrait);
        cropIntent.putExtra("original_path", originPath);
        cropIntent.putExtra("thumbnail_path", thumbPath);
        cropIntent.putExtra("cropped_path", croppedPath);
        startActivityForResult(cropIntent, 2);
    }

    public final void loadImage(String url, boolean isHome) {
        // centerCrop fills the card, and thumbnail(0.5f) first shows a half-resolution version
        // while the full image loads.
        RequestOptions requestOptions = new RequestOptions().centerCrop();
        RequestBuilder<Drawable> glideRequest =
                Glide.with(CreateProfileActivity.this).load(url).thumbnail(0.5f).apply(requestOptions);

        // Both callbacks return false, so Glide still handles failure and success on the target
        // itself; the listener only logs.
        glideRequest.listener(new RequestListener<Drawable>() {

            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target
                    , boolean isFirstResource) {
                Log.d(TAG, "onLoadFailed: ", e);
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model,
                                           Target<Drawable> target,
                                           DataSource dataSource,
                                           boolean isFirstResource) {
                Log.d(TAG, "onResourceReady: ");
                return false;
            }
        }).into(isHome ? homeImageView : lockImageView);
    }

    @Override
    public void onDestroy() {
        // Clearing the store runs onCleared on both ViewModels; any exception is printed so
        // super.onDestroy is still reached.
        try {
            // Kept across a configuration change, so the unsaved picks survive a rotation.
            if (!isChangingConfigurations()) getViewModelStore().clear();
            Log.d(TAG, "onDestroy: viewmodel");
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }

}
