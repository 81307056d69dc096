package com.steelkiwi.renvinor.util;

/** Mirror axis applied to the loaded bitmap. */
public enum BitmapFlip {
    FLIP_HORIZONTAL,
    FLIP_VERTICAL
}
