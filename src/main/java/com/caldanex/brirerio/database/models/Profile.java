/*
 * Holds a named profile with separate ProfileWallpaper entries for the lock screen and the home
 * screen, an int id, and created and modified times kept as Strings. All fields start null or 0
 * and change only through setters.
 */
package com.caldanex.brirerio.database.models;

public final class Profile {

    private int id;

    private String name;

    /**
     * Stored as Strings, unlike the Long times in Playlist.
     */
    private String createdAt;

    private String modifiedAt;

    /**
     * The lock screen and home screen entries may each be null independently, and the setters
     * store the given ProfileWallpaper by reference.
     */
    private ProfileWallpaper lockscreen;

    private ProfileWallpaper homescreen;

    public final String getCreatedAt() {
        return this.createdAt;
    }

    public final ProfileWallpaper getHomescreen() {
        return this.homescreen;
    }

    public final int getId() {
        return this.id;
    }

    public final ProfileWallpaper getLockscreen() {
        return this.lockscreen;
    }

    public final String getModifiedAt() {
        return this.modifiedAt;
    }

    public final String getName() {
        return this.name;
    }

    public final void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public final void setHomescreen(ProfileWallpaper profileWallpaper) {
        this.homescreen = profileWallpaper;
    }

    public final void setId(int id) {
        this.id = id;
    }

    public final void setLockscreen(ProfileWallpaper profileWallpaper) {
        this.lockscreen = profileWallpaper;
    }

    public final void setModifiedAt(String modifiedAt) {
        this.modifiedAt = modifiedAt;
    }

    public final void setName(String name) {
        this.name = name;
    }
}
