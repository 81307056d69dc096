/*
 * An immutable width-to-height pair whose ratio is computed as a float when asked for.
 */
package app.renvinor.internal;

public class AspectRatio {

    public static final AspectRatio UNSPECIFIED = new AspectRatio(-1, -1);

    public final int aspectX;
    public final int aspectY;

    public AspectRatio(int aspectX, int aspectY) {
        this.aspectX = aspectX;
        this.aspectY = aspectY;
    }

    public float getAspectRatio() {
        // Float division, so 16 and 9 give about 1.778; the -1 and -1 of UNSPECIFIED give 1.
        return (float) aspectX / (float) aspectY;
    }
}
