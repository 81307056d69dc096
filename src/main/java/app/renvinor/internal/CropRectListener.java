/*
 * Callback interface with one method that receives a RectF.
 */
package app.renvinor.internal;

import android.graphics.RectF;

public interface CropRectListener {
    void onRectChanged(RectF invalidRect);
}
