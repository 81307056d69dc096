/*
 * Holds one live wallpaper entry: an int id, a local file path, a CropStyle, counts of faces and
 * objects, and a PointF smart center. It has only the implicit constructor, so every field starts
 * at null or 0 until its setter runs.
 */
package com.caldanex.brirerio.database.models;

import android.graphics.PointF;

import com.steelkiwi.renvinor.util.CropStyle;

public final class LiveWallpaper {
    private int id;

    private CropStyle cropStyle;

    private String localPath;

    private int facesCount;
    private int objectsCount;
    /**
     * Holds the PointF reference passed to setSmartCenter, so changing that PointF later also
     * changes what getSmartCenter returns.
     */
    private PointF smartCenter;

    public final CropStyle getCropStyle() {
        return cropStyle;
    }

    public final int getFacesCount() {
        return facesCount;
    }

    public final int getId() {
        return id;
    }

    public final String getLocalPath() {
        return localPath;
    }

    public final int getObjectsCount() {
        return objectsCount;
    }

    public final PointF getSmartCenter() {
        return smartCenter;
    }

    public final void setCropStyle(CropStyle cropStyle) {
        this.cropStyle = cropStyle;
    }

    public final void setFacesCount(int facesCount) {
        this.facesCount = facesCount;
    }

    public final void setId(int id) {
        this.id = id;
    }

    public final void setLocalPath(String localPath) {
        this.localPath = localPath;
    }

    public final void setObjectsCount(int objectsCount) {
        this.objectsCount = objectsCount;
    }

    public final void setSmartCenter(PointF smartCenter) {
        this.smartCenter = smartCenter;
    }
}
