/*
 * Holds one favourite album entry. Gson maps album, is_unsplash and unique_id to those keys, and
 * the int id has no serialized name. All access is through plain getters and setters.
 */
package com.caldanex.brirerio.database.models;

import com.caldanex.brirerio.models.unsplash.Album;

import com.google.gson.annotations.SerializedName;

public final class FavCollection {

    @SerializedName("album")
    private Album album;

    private int id;

    /**
     * Starts as true when built with the implicit no-arg constructor, so isUnsplash() returns true
     * until setUnsplash stores another value. Because it is a Boolean, it can also be set to null.
     */
    @SerializedName(value = "is_unsplash")
    private Boolean isUnsplash = true;

    @SerializedName(value = "unique_id")
    private Long uniqueId;

    public final Album getAlbum() {
        return this.album;
    }

    public final int getId() {
        return this.id;
    }

    public final Long getUniqueId() {
        return this.uniqueId;
    }

    public final Boolean isUnsplash() {
        return this.isUnsplash;
    }

    public final void setAlbum(Album album) {
        this.album = album;
    }

    public final void setId(int id) {
        this.id = id;
    }

    public final void setUniqueId(Long uniqueId) {
        this.uniqueId = uniqueId;
    }

    public final void setUnsplash(Boolean isUnsplash) {
        this.isUnsplash = isUnsplash;
    }
}
