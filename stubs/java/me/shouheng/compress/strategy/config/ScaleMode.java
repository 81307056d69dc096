// Stand-in for me.shouheng.compress (not served by any registry here): the scale modes.
package me.shouheng.compress.strategy.config;

public final class ScaleMode {
    /** Both sides end within the limits. */
    public static final int SCALE_LARGER = 0;
    /** The shorter side ends at its limit, the longer one may exceed its own. */
    public static final int SCALE_SMALLER = 1;
}
