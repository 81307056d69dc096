/*
 * Dismisses a resolution dialog and either downloads or sets as wallpaper the image from
 * getImageUrl(2, false), mirroring UniversalDialogClickListener, which passes 1.
 */
package app.pager.listeners;

import android.view.View;

import com.caldanex.brirerio.views.activities.pagers.UniversalPagerActivity;

import java.util.Objects;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDialog;

public final class UniversalDialogOptionListener implements View.OnClickListener {
    public final UniversalPagerActivity activity;
    public final AlertDialog dialog;
    public final boolean applyImmediately;

    public UniversalDialogOptionListener(UniversalPagerActivity activity, AlertDialog dialog, boolean applyImmediately) {
        this.activity = activity;
        this.dialog = dialog;
        this.applyImmediately = applyImmediately;
    }

    @Override
    public final void onClick(View v) {
        UniversalPagerActivity activity = this.activity;
        AppCompatDialog dialog = this.dialog;
        boolean applyImmediately = this.applyImmediately;

        Objects.requireNonNull(activity);
        dialog.dismiss();
        // The first argument to getImageUrl, 2 here, is the only thing that sets this option apart
        // from UniversalDialogClickListener.
        String url = activity.getImageUrl(2, false);
        if (applyImmediately)
            activity.downloadImage(url);
        else
            activity.openSetWallpaper(url);
    }
}
