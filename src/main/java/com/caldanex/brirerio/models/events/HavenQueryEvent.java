/*
 * Holds one query string, fixed at construction and returned unchanged.
 */
package com.caldanex.brirerio.models.events;

public class HavenQueryEvent {

    private String mQuery;

    public HavenQueryEvent(String query) {
        mQuery = query;
    }

    public String getQuery() {
        return mQuery;
    }
}
