/*
 * Holds one message string, fixed at construction and returned unchanged by getMessage.
 */
package com.caldanex.brirerio.models.events;

public class HavenSearchEvent {

    private String mMessage;

    public HavenSearchEvent(String message) {
        mMessage = message;
    }

    public String getMessage() {
        return mMessage;
    }
}
