/*
 * Pairs one Playlist with a list of LocalWallpaper entries through plain getters and setters. Both
 * fields start null, and nothing here checks that the entries' playlistId values match the
 * playlist.
 */
package com.caldanex.brirerio.database.models;

import java.util.List;

public final class AutoWallpaper {
    private Playlist playlist;
    private List<LocalWallpaper> wallpapers;

    public final Playlist getPlaylist() {
        return this.playlist;
    }

    public final List<LocalWallpaper> getWallpapers() {
        return this.wallpapers;
    }

    public final void setPlaylist(Playlist playlist) {
        this.playlist = playlist;
    }

    public final void setWallpapers(List<LocalWallpaper> list) {
        this.wallpapers = list;
    }
}
