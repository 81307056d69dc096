/*
 * Mutable holder pairing a class's simple name with an Android View. Setters can replace either
 * field after construction, and either may be null.
 */
package com.caldanex.brirerio.models.events;

import android.view.View;

public class FilterEvent {

    private String simpleClassName;
    private View view;

    public FilterEvent(String simpleClassName, View view) {
        this.simpleClassName = simpleClassName;
        this.view = view;
    }

    public String getSimpleClassName() {
        return simpleClassName;
    }

    public View getView() {
        return view;
    }

    public void setSimpleClassName(String simpleClassName) {
        this.simpleClassName = simpleClassName;
    }

    public void setView(View view) {
        this.view = view;
    }
}
