package com.caldanex.brirerio.background;

import android.app.WallpaperInfo;
import android.app.WallpaperManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.ParcelFileDescriptor;
import android.service.wallpaper.WallpaperService;

import java.io.File;
import java.io.FileOutputStream;
import java.util.HashMap;
import java.util.Map;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * WallpaperManager for the tests that set or read wallpapers. Robolectric's own
 * ShadowWallpaperManager needs android.app.wallpaper.WallpaperDescription, which android-all 15
 * lacks, so this shadow replaces it and keeps the bitmaps set per screen; the app's live wallpaper
 * is the current one while {@link #live} is set.
 */
@Implements(WallpaperManager.class)
public class ShadowWallpaper {
    static final Map<Integer, Bitmap> walls = new HashMap<>();
    public static boolean live;

    @Implementation
    protected WallpaperInfo getWallpaperInfo() throws Exception {
        if (!live) return null;
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(WallpaperService.SERVICE_INTERFACE).setPackage(context.getPackageName());
        return new WallpaperInfo(context, context.getPackageManager().queryIntentServices(intent, PackageManager.GET_META_DATA).get(0));
    }

    @Implementation
    protected int setBitmap(Bitmap bitmap, Rect crop, boolean backup, int which) {
        for (int flag : new int[]{WallpaperManager.FLAG_SYSTEM, WallpaperManager.FLAG_LOCK})
            if ((which & flag) != 0) walls.put(flag, bitmap.copy(Bitmap.Config.ARGB_8888, false));
        return 1;
    }

    @Implementation
    protected void suggestDesiredDimensions(int width, int height) {
    }

    @Implementation
    protected Drawable peekDrawable() {
        Bitmap home = walls.get(WallpaperManager.FLAG_SYSTEM);
        return home == null ? null : new BitmapDrawable(RuntimeEnvironment.getApplication().getResources(), home);
    }

    @Implementation
    protected int getWallpaperId(int which) {
        return walls.containsKey(which) ? which : -1;
    }

    @Implementation
    protected ParcelFileDescriptor getWallpaperFile(int which) throws Exception {
        File file = File.createTempFile("wall", ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            walls.get(which).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Closing a ParcelFileDescriptor here fails (java.io is not opened to Robolectric), so close does nothing.
        return new ParcelFileDescriptor(ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY)) {
            @Override
            public void close() {
            }
        };
    }
}
