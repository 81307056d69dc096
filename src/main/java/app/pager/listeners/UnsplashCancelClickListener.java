package app.pager.listeners;

import android.content.DialogInterface;
import android.util.Log;

import com.caldanex.brirerio.views.activities.pagers.UnsplashPagerActivity;

/**
 * Cancel button for the Unsplash pager's dialogs. It only logs, because the dialog closes itself.
 * Being stateless, one shared instance serves every dialog.
 */
public final class UnsplashCancelClickListener implements DialogInterface.OnClickListener {
    public static final UnsplashCancelClickListener instance = new UnsplashCancelClickListener();

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        Log.d(UnsplashPagerActivity.TAG, "onClick: Cancelled!");
    }
}
