package app.pager.listeners;

import app.adapter.preview.PreviewCallback;

import com.caldanex.brirerio.views.activities.pagers.UnsplashPagerActivity;

/**
 * Ties preview callbacks to one pager activity.
 */
public class UnsplashPreviewCallback implements PreviewCallback {
    public final UnsplashPagerActivity activity;

    public UnsplashPreviewCallback(UnsplashPagerActivity activity) {

        this.activity = activity;
    }
}
