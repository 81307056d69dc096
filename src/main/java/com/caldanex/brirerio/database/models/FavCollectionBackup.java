/*
 * Gson-mapped backup form of a favourite album, keyed by a String uuid instead of a numeric id. A
 * mask constructor fills a default for each set bit, and the no-arg constructor routes through it
 * with all three bits set.
 */
package com.caldanex.brirerio.database.models;

import com.caldanex.brirerio.models.unsplash.Album;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class FavCollectionBackup {

    @SerializedName(value = "album")
    private Album album;
    @SerializedName(value = "is_unsplash")
    private Boolean isUnsplash;
    @SerializedName(value = "uuid")
    private String uuid;

    public FavCollectionBackup() {
        // Mask 7 sets bits 1, 2 and 4, which gives isUnsplash TRUE, album null and uuid null.
        this(null, null, null, 7, null);
    }

    public FavCollectionBackup(Boolean isUnsplash, Album album, String uuid) {
        this.isUnsplash = isUnsplash;
        this.album = album;
        this.uuid = uuid;
    }

    public FavCollectionBackup(Boolean isUnsplash, Album album, String uuid, int mask, DefaultConstructorMarker marker) {
        // Bit 1 substitutes Boolean.TRUE rather than null, unlike the other two bits. The marker
        // argument is never read.
        this((mask & 1) != 0 ? Boolean.TRUE : isUnsplash, (mask & 2) != 0 ? null : album, (mask & 4) != 0 ? null : uuid);
    }

    public final Album getAlbum() {
        return this.album;
    }

    public final String getUuid() {
        return this.uuid;
    }

    public final Boolean isUnsplash() {
        return this.isUnsplash;
    }

    public final void setAlbum(Album album) {
        this.album = album;
    }

    public final void setUnsplash(Boolean isUnsplash) {
        this.isUnsplash = isUnsplash;
    }

    public final void setUuid(String uuid) {
        this.uuid = uuid;
    }
}
