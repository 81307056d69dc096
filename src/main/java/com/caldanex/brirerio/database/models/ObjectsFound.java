package com.caldanex.brirerio.database.models;

import vision.detector.a;

import i.q.b.e_2;

import java.util.List;

public final class ObjectsFound {

    private List<? extends a> detectedObjects;

    public ObjectsFound(List<? extends a> detectedObjects) {
        e_2.e(detectedObjects, "detectedObjects");
        this.detectedObjects = detectedObjects;
    }

    /**
     * Returns the stored list itself under an unchecked cast, so the caller and this object share
     * one list.
     */
    public final List<a> getDetectedObjects() {
        return (List<a>) this.detectedObjects;
    }

    public final void setDetectedObjects(List<? extends a> list) {
        e_2.e(list, "<set-?>");
        this.detectedObjects = list;
    }
}
