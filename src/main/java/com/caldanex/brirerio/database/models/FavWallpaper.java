/*
 * Holds a favourite wallpaper: four image link strings, pixel width and height, an int type, an
 * int id and a Long uniqueId. The constructors set the links, size and type. id and uniqueId are
 * set only through setters, so they read 0 and null until then. Gson writes the link fields under
 * the short keys thumb, preview, large and original rather than under their field names.
 */
package com.caldanex.brirerio.database.models;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class FavWallpaper {
    private int id;

    @SerializedName(value = "width")
    private int width;

    @SerializedName(value = "height")
    private int height;

    @SerializedName(value = "type")
    private int type;

    @SerializedName(value = "unique_id")
    private Long uniqueId;

    @SerializedName(value = "thumb")
    private String thumbLink;

    @SerializedName(value = "preview")
    private String previewLink;

    @SerializedName(value = "large")
    private String largeLink;

    @SerializedName(value = "original")
    private String originalLink;

    /**
     * Takes every value positionally. This class has no no-arg constructor.
     */
    public FavWallpaper(String thumbLink, String previewLink, String largeLink, String originalLink, int width, int height, int type) {
        this.thumbLink = thumbLink;
        this.previewLink = previewLink;
        this.largeLink = largeLink;
        this.originalLink = originalLink;
        this.width = width;
        this.height = height;
        this.type = type;
    }

    /**
     * Bits 1, 2, 4 and 8 replace thumbLink, previewLink, largeLink and originalLink with null,
     * while width, height and type always pass through unchanged. For example, mask 5 nulls
     * thumbLink and largeLink and keeps previewLink and originalLink.
     */
    public FavWallpaper(String thumbLink, String previewLink, String largeLink, String originalLink, int width, int height, int type, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? null : thumbLink, (mask & 2) != 0 ? null : previewLink, (mask & 4) != 0 ? null : largeLink, (mask & 8) != 0 ? null : originalLink, width, height, type);
    }

    public final int getHeight() {
        return this.height;
    }

    public final int getId() {
        return this.id;
    }

    public final String getLargeLink() {
        return this.largeLink;
    }

    public final String getOriginalLink() {
        return this.originalLink;
    }

    public final String getPreviewLink() {
        return this.previewLink;
    }

    public final String getThumbLink() {
        return this.thumbLink;
    }

    public final int getType() {
        return this.type;
    }

    public final Long getUniqueId() {
        return this.uniqueId;
    }

    public final int getWidth() {
        return this.width;
    }

    public final void setHeight(int height) {
        this.height = height;
    }

    public final void setId(int id) {
        this.id = id;
    }

    public final void setLargeLink(String largeLink) {
        this.largeLink = largeLink;
    }

    public final void setOriginalLink(String originalLink) {
        this.originalLink = originalLink;
    }

    public final void setPreviewLink(String previewLink) {
        this.previewLink = previewLink;
    }

    public final void setThumbLink(String thumbLink) {
        this.thumbLink = thumbLink;
    }

    public final void setType(int type) {
        this.type = type;
    }

    public final void setUniqueId(Long uniqueId) {
        this.uniqueId = uniqueId;
    }

    public final void setWidth(int width) {
        this.width = width;
    }
}
