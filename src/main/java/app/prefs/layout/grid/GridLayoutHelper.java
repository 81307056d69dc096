package app.prefs.layout.grid;

import android.app.WallpaperInfo;
import android.app.WallpaperManager;
import android.content.Context;
import android.content.res.Configuration;

import java.util.ArrayList;
import java.util.List;

public final class GridLayoutHelper {

    /**
     * The detail layout (profile row, shared info views) is the single-column grid: one column in
     * portrait, which landscape widens to two.
     */
    public static boolean isDetailLayout(int orientation, int columns) {
        return (orientation == Configuration.ORIENTATION_PORTRAIT && columns == 1)
                || (orientation == Configuration.ORIENTATION_LANDSCAPE && columns == 2);
    }

    /**
     * True while this app's live wallpaper service is the current wallpaper.
     */
    public static boolean isWallpaperServiceRunning(Context context) {
        WallpaperInfo info = WallpaperManager.getInstance(context).getWallpaperInfo();
        return info != null && info.getPackageName().equals(context.getPackageName());
    }

    public static boolean isTablet(Context context) {
        return (context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK)
                >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    public static <T> ArrayList<T> copyOf(List<T> list) {
        return new ArrayList<>(list);
    }
}
