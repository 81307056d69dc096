package com.steelkiwi.renvinor.util;

/**
 * How a wallpaper is fitted to the screen; {@code o} is the id stored in the database and offered
 * by the crop options dialog (0 to 2 need detections, 3 and 5 are always offered).
 */
public enum CropStyle {
    CENTER_SMART(0),
    CENTER_FACE(1),
    CENTER_OBJECT(2),
    CENTER_CROP(3),
    CUSTOM_CROP(4),
    MANUAL_CROP(5);

    public static final a f = new a();
    public final Integer o;

    CropStyle(int id) {
        this.o = id;
    }

    /** Lookup by id. */
    public static final class a {
        /** The style with this id, or null for an unknown id. */
        public final CropStyle a(int id) {
            for (CropStyle style : values()) {
                if (style.o == id) return style;
            }
            return null;
        }
    }
}
