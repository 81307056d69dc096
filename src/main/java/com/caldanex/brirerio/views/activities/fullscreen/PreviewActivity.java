/*
 * Shows a zoomable full-screen preview of a bitmap taken from CurrentWallActivity's static adapter
 * list at the position passed in the extras. The bitmap is loaded through Glide with both caches
 * off and a 300 ms cross-fade, and the enter transition is held until the load succeeds, fails, or
 * no bitmap is found. Back, share and download cards are shown and hidden together by
 * toggleActions, which back presses also call when the cards are visible. showMessage reports to
 * the user through a short Snackbar, and onResume reapplies fullscreen mode.
 */
package com.caldanex.brirerio.views.activities.fullscreen;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.ProgressDialog;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;

import app.ui.fullscreen.listeners.PreviewBackListener;
import app.ui.fullscreen.listeners.PreviewEmptyListener;
import app.ui.fullscreen.listeners.PreviewSaveListener;
import app.ui.fullscreen.listeners.PreviewShareListener;
import app.ui.fullscreen.listeners.PreviewZoomListener;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.TransitionOptions;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory;
import com.caldanex.brirerio.R;
import com.caldanex.brirerio.views.activities.navigation_bottom.CurrentWallActivity;
import com.google.android.material.card.MaterialCardView;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import com.google.android.material.snackbar.Snackbar;

import it.sephiroth.android.library.imagezoom.ImageViewTouch;
import it.sephiroth.android.library.imagezoom.ImageViewTouchBase;

import java.util.List;
import app.prefs.OrientationHelper;

public class PreviewActivity extends AppCompatActivity {

    public static final String TAG = PreviewActivity.class.getSimpleName();
    public ImageViewTouch imageView;
    public ProgressBar progressBar;
    public MaterialCardView backCard;
    public MaterialCardView shareCard;
    public MaterialCardView downloadCard;
    public ProgressDialog progressDialog;
    /**
     * Stays null unless onCreate finds a bitmap at the requested position, and a null value sends
     * onCreate down the no-image path.
     */
    public Bitmap currentBitmap = null;

    @Override
    public void onBackPressed() {
        // Visible action cards are animated away first, but super.onBackPressed runs in either
        // case, so normal back handling always follows.
        if (backCard.getVisibility() == View.VISIBLE)
            toggleActions();
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_preview);

        // The enter transition waits for Glide. The ready path, the failed path and the
        // no-bitmap path below restart it.
        postponeEnterTransition();
        Bundle bundle = getIntent().getExtras();

        imageView = findViewById(R.id.wallpaperPreviewID);
        progressBar = findViewById(R.id.progressBarID);
        progressDialog = new ProgressDialog(this);
        backCard = findViewById(R.id.mcv_back);
        downloadCard = findViewById(R.id.mcv_download);
        shareCard = findViewById(R.id.mcv_share);

        //Request options for glide, and their target dimensions
        RequestOptions options = new RequestOptions()
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .override(Integer.MIN_VALUE, Integer.MIN_VALUE);

        if (bundle != null) {
            // -1 marks a missing position; the bitmap is taken from the static adapter only when
            // that adapter exists, the position is present and its list is non-empty.
            int currentPosition = bundle.getInt("position", -1);
            Log.d(TAG, "onCreateView: currentPosition: " + currentPosition);

            if (CurrentWallActivity.wallAdapter != null && currentPosition != -1) {
                List<Bitmap> currentBitmapList = CurrentWallActivity.wallAdapter.bitmaps;
                if (currentBitmapList != null && currentBitmapList.size() > 0) {
                    currentBitmap = currentBitmapList.get(currentPosition);
                }
            }
        }

        //Load Bitmaps
        if (currentBitmap != null) {

            RequestBuilder<Drawable> builder = Glide.with(this)
                    .load(currentBitmap);

            // t is declared as the base TransitionOptions, so the cast is needed to reach
            // crossFade; the fade lasts 300 ms.
            TransitionOptions t = new DrawableTransitionOptions();
            ((DrawableTransitionOptions) t).crossFade(new DrawableCrossFadeFactory.Builder(300).build());

            // The builder returned by transition is kept so the listener and options below are set
            // on it.
            builder = builder.transition(t);

            // The listener and then the options built above are attached before into(imageView)
            // starts the load; those options skip both caches and pass Integer.MIN_VALUE, Glide's
            // Target.SIZE_ORIGINAL, for both sides so the bitmap keeps its own size.
            builder.listener(new RequestListener<Drawable>() {
                @Override
                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target,
                                               DataSource dataSource, boolean isFirstResource) {

                    // Returning false in both callbacks lets Glide go on to update the target
                    // itself; here the image view is also made visible.
                    progressBar.setVisibility(View.GONE);
                    imageView.setVisibility(View.VISIBLE);
                    startPostponedEnterTransition();
                    return false;
                }

                @Override
                public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                    // Failures are reported to Crashlytics, and the image view is left as it was
                    // on this path.
                    FirebaseCrashlytics.getInstance().recordException(e);

                    progressBar.setVisibility(View.GONE);
                    startPostponedEnterTransition();
                    return false;
                }
            }).apply(options)
                    .into(imageView);

        } else {
            // Without a bitmap there is nothing to wait for, so the progress bar goes away and the
            // transition resumes at once.
            progressBar.setVisibility(View.GONE);
            startPostponedEnterTransition();
        }

        int orientation = getResources().getConfiguration().orientation;

        // Landscape fits the image to the width; any other orientation, portrait included, fits it
        // to the height.
        imageView.setDisplayType(orientation == Configuration.ORIENTATION_LANDSCAPE ? ImageViewTouchBase.DisplayType.FIT_WIDTH : ImageViewTouchBase.DisplayType.FIT_HEIGHT);
        // A single tap on the image is handled by a listener that is given this activity.
        imageView.setSingleTapListener(new PreviewZoomListener(this));
        backCard.setOnClickListener(new PreviewBackListener(this));
        shareCard.setOnClickListener(new PreviewShareListener(this));
        downloadCard.setOnClickListener(new PreviewSaveListener(this));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Applied on each resume rather than once, so fullscreen mode is set again every time the
        // screen returns to the foreground.
        OrientationHelper.applyFullscreen(getWindow());
    }


    public void showMessage(String message) {
        showSnackbar(message);
    }

    public final void showSnackbar(String message) {
        Snackbar snackbar = Snackbar
                .make(this
                                .getWindow()
                                .getDecorView()
                                .getRootView(),
                        message,
                        Snackbar.LENGTH_SHORT);

        // The close action uses one shared listener instance; Snackbar dismisses itself when its
        // action is tapped.
        snackbar.setAction(getString(R.string.close), PreviewEmptyListener.INSTANCE);

        snackbar.show();
    }

    public final void toggleActions() {
        // The back card's visibility decides the direction for all three cards; hiding subtracts 1
        // from each scale, from 1 to 0 over 150 ms, and sets INVISIBLE only at the end so the
        // shrink stays in view.
        if (backCard.getVisibility() == View.VISIBLE) {
            backCard.animate().scaleXBy(-1f).scaleYBy(-1f)
                    .setDuration(150)
                    .setListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);
                            backCard.setVisibility(View.INVISIBLE);
                        }
                    });

            shareCard.animate().scaleXBy(-1f).scaleYBy(-1f)
                    .setDuration(150)
                    .setListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);
                            shareCard.setVisibility(View.INVISIBLE);
                        }
                    });

            downloadCard.animate().scaleXBy(-1f).scaleYBy(-1f)
                    .setDuration(150)
                    .setListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);
                            downloadCard.setVisibility(View.INVISIBLE);
                        }
                    });
        } else {
            // Showing adds 1 to each scale, from 0 back to 1, and sets VISIBLE at the start so the
            // growth is seen; the relative steps keep the cards at 0 or 1 only when each toggle
            // starts from one of those values.
            backCard.animate().scaleXBy(1f).scaleYBy(1f)
                    .setDuration(150)
                    .setListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationStart(Animator animation) {
                            super.onAnimationStart(animation);
                            backCard.setVisibility(View.VISIBLE);
                        }
                    });

            shareCard.animate().scaleXBy(1f).scaleYBy(1f)
                    .setDuration(150)
                    .setListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationStart(Animator animation) {
                            super.onAnimationStart(animation);
                            shareCard.setVisibility(View.VISIBLE);
                        }
                    });

            downloadCard.animate().scaleXBy(1f).scaleYBy(1f)
                    .setDuration(150)
                    .setListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationStart(Animator animation) {
                            super.onAnimationStart(animation);
                            downloadCard.setVisibility(View.VISIBLE);
                        }
                    });
        }
    }

}
