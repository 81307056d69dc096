/*
 * Holds the state of one wallpaper entry: its paths, display name, thumbnail, size, crop settings,
 * detection results and an error string. It links to a Playlist only through the playlistId
 * String. Detection data is kept both as int counts and as FacesFound and ObjectsFound holders,
 * each set on its own. Only processingRequired, width and height start with non-default values;
 * every other field starts null, false or 0.
 */
package com.caldanex.brirerio.database.models;

import android.graphics.PointF;

import com.steelkiwi.renvinor.util.CropStyle;

public final class LocalWallpaper {

    private int id;

    /**
     * Starts true, so a newly built entry reports getProcessingRequired() as true until
     * setProcessingRequired(false) is called.
     */
    private boolean processingRequired = true;

    private String playlistId;

    private String localPath;

    private String error;

    private boolean isOffline;

    /**
     * Width and height start at 9 and 16 and keep those values until setWidth and setHeight
     * overwrite them, so an entry whose size is never set still reports 9 by 16.
     */
    private int width = 9;

    private int height = 16;

    /**
     * facesCount and objectsCount are plain ints updated separately from detectedFaces and
     * detectedObjects. Setting one does not change the other, and nothing here keeps them in step.
     */
    private int facesCount;
    private int objectsCount;

    private CropStyle cropStyle;

    /**
     * Stored by reference, exactly as passed to setSmartCenter.
     */
    private PointF smartCenter;

    private String name;

    private String thumbnail;

    private boolean isManualCrop;

    /**
     * Null until setDetectedFaces is called. Once set, the FacesFound it holds always carries a
     * non-null list.
     */
    private FacesFound detectedFaces;

    private ObjectsFound detectedObjects;

    /**
     * Kept separately from localPath. Both are plain Strings and either may be null.
     */
    private String originalPath;

    /**
     * Has an empty body, so calling it has no effect.
     */
    public static void isManualCrop$annotations() {
    }

    public final CropStyle getCropStyle() {
        return this.cropStyle;
    }

    public final FacesFound getDetectedFaces() {
        return this.detectedFaces;
    }

    public final ObjectsFound getDetectedObjects() {
        return this.detectedObjects;
    }

    public final String getError() {
        return this.error;
    }

    public final int getFacesCount() {
        return this.facesCount;
    }

    public final int getHeight() {
        return this.height;
    }

    public final int getId() {
        return this.id;
    }

    public final String getLocalPath() {
        return this.localPath;
    }

    public final String getName() {
        return this.name;
    }

    public final int getObjectsCount() {
        return this.objectsCount;
    }

    public final String getOriginalPath() {
        return this.originalPath;
    }

    public final String getPlaylistId() {
        return this.playlistId;
    }

    public final boolean getProcessingRequired() {
        return this.processingRequired;
    }

    public final PointF getSmartCenter() {
        return this.smartCenter;
    }

    public final String getThumbnail() {
        return this.thumbnail;
    }

    public final int getWidth() {
        return this.width;
    }

    public final boolean isManualCrop() {
        return this.isManualCrop;
    }

    public final boolean isOffline() {
        return this.isOffline;
    }

    public final void setCropStyle(CropStyle cropStyle) {
        this.cropStyle = cropStyle;
    }

    public final void setDetectedFaces(FacesFound facesFound) {
        this.detectedFaces = facesFound;
    }

    public final void setDetectedObjects(ObjectsFound objectsFound) {
        this.detectedObjects = objectsFound;
    }

    public final void setError(String error) {
        this.error = error;
    }

    public final void setFacesCount(int facesCount) {
        this.facesCount = facesCount;
    }

    public final void setHeight(int height) {
        this.height = height;
    }

    public final void setId(int id) {
        this.id = id;
    }

    public final void setLocalPath(String localPath) {
        this.localPath = localPath;
    }

    public final void setManualCrop(boolean isManualCrop) {
        this.isManualCrop = isManualCrop;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final void setObjectsCount(int objectsCount) {
        this.objectsCount = objectsCount;
    }

    public final void setOffline(boolean isOffline) {
        this.isOffline = isOffline;
    }

    public final void setOriginalPath(String originalPath) {
        this.originalPath = originalPath;
    }

    public final void setPlaylistId(String playlistId) {
        this.playlistId = playlistId;
    }

    public final void setProcessingRequired(boolean processingRequired) {
        this.processingRequired = processingRequired;
    }

    public final void setSmartCenter(PointF pointF) {
        this.smartCenter = pointF;
    }

    public final void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public final void setWidth(int width) {
        this.width = width;
    }
}
