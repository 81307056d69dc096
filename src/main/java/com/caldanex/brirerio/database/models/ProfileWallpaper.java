/*
 * Holds one profile wallpaper's thumbnail, original path, cropped path and offline flag. A mask
 * constructor chooses a default for each set bit, and the no-arg constructor uses it to start
 * every field at null or false.
 */
package com.caldanex.brirerio.database.models;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class ProfileWallpaper {
    private String thumbnail;

    private String originalPath;

    private String croppedPath;

    private boolean isOffline;

    public ProfileWallpaper() {
        // Mask 15 sets bits 1, 2, 4 and 8, so all four arguments fall back to defaults: the three
        // paths to null and isOffline to false.
        this(null, null, null, false, 15, null);
    }

    public ProfileWallpaper(String thumbnail, String originalPath, String croppedPath, boolean isOffline) {
        this.thumbnail = thumbnail;
        this.originalPath = originalPath;
        this.croppedPath = croppedPath;
        this.isOffline = isOffline;
    }

    public ProfileWallpaper(String thumbnail, String originalPath, String croppedPath, boolean isOffline, int mask, DefaultConstructorMarker marker) {
        // Each bit replaces one argument in order, and isOffline falls back to false because it is
        // a primitive. For example, mask 4 keeps thumbnail, originalPath and isOffline and nulls
        // only croppedPath.
        this((mask & 1) != 0 ? null : thumbnail, (mask & 2) != 0 ? null : originalPath, (mask & 4) != 0 ? null : croppedPath, (mask & 8) != 0 ? false : isOffline);
    }

    public final String getCroppedPath() {
        return this.croppedPath;
    }

    public final String getOriginalPath() {
        return this.originalPath;
    }

    public final String getThumbnail() {
        return this.thumbnail;
    }

    public final boolean isOffline() {
        return this.isOffline;
    }

    public final void setCroppedPath(String croppedPath) {
        this.croppedPath = croppedPath;
    }

    public final void setOffline(boolean isOffline) {
        this.isOffline = isOffline;
    }

    public final void setOriginalPath(String originalPath) {
        this.originalPath = originalPath;
    }

    public final void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }
}
