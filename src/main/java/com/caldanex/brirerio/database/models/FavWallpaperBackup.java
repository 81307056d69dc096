/*
 * Gson-mapped backup form of a favourite wallpaper. It carries the same thumb, preview, large and
 * original links, size and type as FavWallpaper, but is keyed by a String uuid and has no int id.
 * The constructors set every field, and the mask constructor can null out the links and the uuid.
 */
package com.caldanex.brirerio.database.models;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class FavWallpaperBackup {
    @SerializedName(value = "height")
    private int height;

    @SerializedName(value = "width")
    private int width;

    @SerializedName(value = "type")
    private int type;

    /**
     * Stored under the key uuid and filled from the last positional constructor argument.
     */
    @SerializedName(value = "uuid")
    private String uuid;

    @SerializedName(value = "thumb")
    private String thumb;

    @SerializedName(value = "preview")
    private String preview;

    @SerializedName(value = "large")
    private String large;

    @SerializedName(value = "original")
    private String original;

    public FavWallpaperBackup(String thumb, String preview, String large, String original, int width, int height, int type, String uuid) {
        this.thumb = thumb;
        this.preview = preview;
        this.large = large;
        this.original = original;
        this.width = width;
        this.height = height;
        this.type = type;
        this.uuid = uuid;
    }

    /**
     * Bits 1, 2, 4 and 8 null the four links, and bit 128 nulls uuid. Width, height and type
     * always pass through, and bits 16, 32 and 64 change nothing. For example, mask 129 nulls
     * thumb and uuid and keeps preview, large and original.
     */
    public FavWallpaperBackup(String thumb, String preview, String large, String original, int width, int height, int type, String uuid, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? null : thumb, (mask & 2) != 0 ? null : preview, (mask & 4) != 0 ? null : large, (mask & 8) != 0 ? null : original, width, height, type, (mask & 128) != 0 ? null : uuid);
    }

    public final int getHeight() {
        return this.height;
    }

    public final String getLarge() {
        return this.large;
    }

    public final String getOriginal() {
        return this.original;
    }

    public final String getPreview() {
        return this.preview;
    }

    public final String getThumb() {
        return this.thumb;
    }

    public final int getType() {
        return this.type;
    }

    public final String getUuid() {
        return this.uuid;
    }

    public final int getWidth() {
        return this.width;
    }

    public final void setHeight(int height) {
        this.height = height;
    }

    public final void setLarge(String large) {
        this.large = large;
    }

    public final void setOriginal(String original) {
        this.original = original;
    }

    public final void setPreview(String preview) {
        this.preview = preview;
    }

    public final void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public final void setType(int type) {
        this.type = type;
    }

    public final void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public final void setWidth(int width) {
        this.width = width;
    }
}
