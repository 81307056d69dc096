/*
 * Opens the current wallpaper's HTML link with an ACTION_VIEW intent, letting the system pick an
 * app that can show it.
 */
package app.ui.fullscreen.listeners;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.caldanex.brirerio.views.activities.fullscreen.RandomActivity;

public final class OpenLinkListener implements View.OnClickListener {
    public final RandomActivity activity;

    public OpenLinkListener(RandomActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // No wallpaper is shown yet.
        if (activity.position == -1) return;
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // The link comes from the wallpaper at position, so the -1 check above must run first or
        // get(-1) would throw.
        intent.setData(Uri.parse(activity.wallpapers.get(activity.position).getLinks().getHtml()));
        activity.startActivity(intent);
    }
}
