/*
 * Holds one stored notification: a channel id, title, body, image URL, a long timestamp and a
 * String-to-String extras map, plus an int id. The constructors fill every field except id, which
 * stays 0 until setId. The no-arg constructor yields an object whose fields are all null or 0.
 */
package com.caldanex.brirerio.database.models;

import kotlin.jvm.internal.DefaultConstructorMarker;

import java.util.Map;

public final class FirebaseNotification {
    private int id;

    private String channelId;
    private String title;
    private String body;
    private String imageUrl;

    private long timeStamp;

    /**
     * The map passed in is stored as given, and getExtras returns that same reference.
     */
    private Map<String, String> extras;

    public FirebaseNotification() {
        // Mask 63 sets bits 1 through 32, so every argument takes its default: null for the four
        // strings and for extras, and 0 for timeStamp.
        this(null, null, null, null, 0, null, 63, null);
    }

    public FirebaseNotification(String channelId, String title, String body, String imageUrl, long timeStamp, Map<String, String> extras) {
        this.channelId = channelId;
        this.title = title;
        this.body = body;
        this.imageUrl = imageUrl;
        this.timeStamp = timeStamp;
        this.extras = extras;
    }

    /**
     * extras arrives here as a raw Map and is handed to the typed constructor without any check of
     * its entry types.
     */
    public FirebaseNotification(String channelId, String title, String body, String imageUrl, long timeStamp, Map extras, int mask, DefaultConstructorMarker marker) {
        // Bit 16 gives timeStamp 0 rather than null, because the field is a primitive long.
        this((mask & 1) != 0 ? null : channelId, (mask & 2) != 0 ? null : title, (mask & 4) != 0 ? null : body, (mask & 8) != 0 ? null : imageUrl, (mask & 16) != 0 ? 0 : timeStamp, (mask & 32) != 0 ? null : extras);
    }

    public final String getBody() {
        return this.body;
    }

    public final String getChannelId() {
        return this.channelId;
    }

    public final Map<String, String> getExtras() {
        return this.extras;
    }

    public final int getId() {
        return this.id;
    }

    public final String getImageUrl() {
        return this.imageUrl;
    }

    public final long getTimeStamp() {
        return this.timeStamp;
    }

    public final String getTitle() {
        return this.title;
    }

    public final void setBody(String body) {
        this.body = body;
    }

    public final void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public final void setExtras(Map<String, String> extras) {
        this.extras = extras;
    }

    public final void setId(int id) {
        this.id = id;
    }

    public final void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public final void setTimeStamp(long timeStamp) {
        this.timeStamp = timeStamp;
    }

    public final void setTitle(String title) {
        this.title = title;
    }
}
