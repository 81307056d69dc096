/*
 * Holds an immutable title, subtitle and icon for display; the no-argument form leaves all three
 * null.
 */
package app.model;

import android.graphics.drawable.Drawable;

public final class DrawableItem {
    public final String title;
    public final String subtitle;
    public final Drawable icon;

    public DrawableItem() {
        this(null, null, null);
    }

    public DrawableItem(String title, String subtitle, Drawable icon) {
        this.title = title;
        this.subtitle = subtitle;
        this.icon = icon;
    }
}
