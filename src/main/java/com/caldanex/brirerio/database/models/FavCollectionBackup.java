package com.caldanex.brirerio.database.models;

import com.caldanex.brirerio.models.unsplash.Album;

import d.f.d.z.b_2;

import i.q.b.c_2;

public final class FavCollectionBackup {

    @b_2(value = "album")
    private Album album;
    @b_2(value = "is_unsplash")
    private Boolean isUnsplash;
    @b_2(value = "uuid")
    private String uuid;

    /**
     * Mask 7 sets bits 1, 2 and 4, so this gives isUnsplash TRUE with album and uuid null.
     */
    public FavCollectionBackup() {
        this(null, null, null, 7, null);
    }

    public FavCollectionBackup(Boolean isUnsplash, Album album, String uuid) {
        this.isUnsplash = isUnsplash;
        this.album = album;
        this.uuid = uuid;
    }

    /**
     * Each set mask bit replaces its argument with a default: bit 1 sets isUnsplash to TRUE, bit 2
     * nulls album and bit 4 nulls uuid. marker is never read.
     */
    public FavCollectionBackup(Boolean isUnsplash, Album album, String uuid, int mask, c_2 marker) {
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
