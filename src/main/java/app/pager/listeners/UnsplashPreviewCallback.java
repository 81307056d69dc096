/*
 * Callback object for PreviewAdapter2 that keeps a reference to the photo pager activity and
 * declares no other behaviour itself.
 */
package app.pager.listeners;

import app.ui.adapter.PreviewAdapter2;

import com.caldanex.brirerio.views.activities.pagers.UnsplashPagerActivity;

public class UnsplashPreviewCallback implements PreviewAdapter2.Callback {
    public final UnsplashPagerActivity activity;

    public UnsplashPreviewCallback(UnsplashPagerActivity activity) {

        this.activity = activity;
    }
}
