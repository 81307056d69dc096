package app.renvinor.internal.config;

import app.renvinor.internal.AspectRatio;
import app.renvinor.internal.OverlayView;
import app.renvinor.internal.shape.CropShape;

/**
 * Settings of the crop overlay: k is the crop ratio, m frees the crop from it (the whole image is
 * taken), and a() applies a change to the overlay.
 */
public class OverlayConfig {
    public AspectRatio k = AspectRatio.UNSPECIFIED;
    public boolean m;
    public final CropShape shape = new CropShape();
    public int minWidth = 100;
    public int minHeight = 100;
    public OverlayView overlay;

    public void a() {
        if (overlay != null) {
            overlay.onLayoutChanged(this);
            overlay.onReset();
            overlay.invalidate();
        }
    }
}
