package com.steelkiwi.renvinor.util;

/** Rotation applied to the loaded bitmap; {@code k} is the angle in degrees. */
public enum BitmapRotation {
    ROTATION_0(0),
    ROTATION_90(90),
    ROTATION_180(180),
    ROTATION_270(270);

    public final int k;

    BitmapRotation(int degrees) {
        this.k = degrees;
    }

    /** The next quarter turn clockwise, 270 going back to 0. */
    public BitmapRotation next() {
        return values()[(ordinal() + 1) % values().length];
    }
}
