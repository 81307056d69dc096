/*
 * Holds one search query string with a nullable Long timestamp and an int id that no constructor
 * sets. The no-arg constructor leaves both the timestamp and the query null.
 */
package com.caldanex.brirerio.database.models;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class SearchQuery {

    private int id;
    private String query;

    private Long timeStamp;

    public SearchQuery() {
        // Mask 3 sets bits 1 and 2, which nulls both timeStamp and query.
        this(null, null, 3, null);
    }

    /**
     * The argument order is timestamp first, then query.
     */
    public SearchQuery(Long timeStamp, String query) {
        this.timeStamp = timeStamp;
        this.query = query;
    }

    public SearchQuery(Long timeStamp, String query, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? null : timeStamp, (mask & 2) != 0 ? null : query);
    }

    public final int getId() {
        return this.id;
    }

    public final String getQuery() {
        return this.query;
    }

    public final Long getTimeStamp() {
        return this.timeStamp;
    }

    public final void setId(int id) {
        this.id = id;
    }

    public final void setQuery(String query) {
        this.query = query;
    }

    public final void setTimeStamp(Long timeStamp) {
        this.timeStamp = timeStamp;
    }
}
