/*
 * Holds one playlist record: an int id, a String playlistId, a name, a free-form state string, a
 * Boolean offline flag, and Long created and modified times. It has only the implicit constructor
 * and plain accessors.
 */
package com.caldanex.brirerio.database.models;

public final class Playlist {

    private int id;

    /**
     * Starts as Boolean true rather than null. The setter accepts null, so isOffline() can still
     * return null and must be checked before unboxing.
     */
    private Boolean isOffline = true;

    private String state;
    private String name;

    private String playlistId;

    /**
     * Both times are nullable Longs and stay null until set.
     */
    private Long createdAt;

    private Long modifiedAt;

    public final Long getCreatedAt() {
        return this.createdAt;
    }

    public final int getId() {
        return this.id;
    }

    public final Long getModifiedAt() {
        return this.modifiedAt;
    }

    public final String getName() {
        return this.name;
    }

    public final String getPlaylistId() {
        return this.playlistId;
    }

    public final String getState() {
        return this.state;
    }

    public final Boolean isOffline() {
        return this.isOffline;
    }

    public final void setCreatedAt(Long createdAt) {
        this.createdAt = createdAt;
    }

    public final void setId(int id) {
        this.id = id;
    }

    public final void setModifiedAt(Long modifiedAt) {
        this.modifiedAt = modifiedAt;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final void setOffline(Boolean isOffline) {
        this.isOffline = isOffline;
    }

    public final void setPlaylistId(String playlistId) {
        this.playlistId = playlistId;
    }

    public final void setState(String state) {
        this.state = state;
    }
}
