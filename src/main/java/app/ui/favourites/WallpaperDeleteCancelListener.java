/*
 * Shared, stateless cancel handler for the wallpaper delete dialog; it only writes a debug log
 * under the wallpapers fragment's tag.
 */
package app.ui.favourites;

import android.content.DialogInterface;
import android.util.Log;

public final class WallpaperDeleteCancelListener implements DialogInterface.OnClickListener {
    public static final WallpaperDeleteCancelListener instance = new WallpaperDeleteCancelListener();

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        Log.d(FavWallpapersFragment.TAG, "onClick: Cancelled Delete!");
    }
}
