// Stand-in for me.shouheng.compress (not served by any registry here).
package me.shouheng.compress.strategy;

import me.shouheng.compress.strategy.compress.Compressor;

public final class Strategies {
    public static Compressor compressor() {
        return new Compressor();
    }
}
