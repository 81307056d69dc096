/*
 * Holds one public constant: an array of twenty consecutive ascending integer attribute ids. Code
 * that reads values by position depends on this order.
 */
package app.renvinor.internal;

public final class CropViewAttrs {
    public static final int[] attributes = new int[]{
            2130968754,
            2130968755,
            2130968756,
            2130968757,
            2130968758,
            2130968759,
            2130968760,
            2130968761,
            2130968762,
            2130968763,
            2130968764,
            2130968765,
            2130968766,
            2130968767,
            2130968768,
            2130968769,
            2130968770,
            2130968771,
            2130968772,
            2130968773,
    };
}
