/*
 * Holds a list of ML Kit DetectedObject results that cannot be null, since the constructor and the
 * setter reject null through a Kotlin intrinsic check.
 */
package com.caldanex.brirerio.database.models;

import com.google.mlkit.vision.objects.DetectedObject;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class ObjectsFound {

    private List<? extends DetectedObject> detectedObjects;

    public ObjectsFound(List<? extends DetectedObject> detectedObjects) {
        Intrinsics.checkNotNullParameter(detectedObjects, "detectedObjects");
        this.detectedObjects = detectedObjects;
    }

    /**
     * The unchecked cast hands back the stored list itself, not a copy, typed as
     * List<DetectedObject>.
     */
    public final List<DetectedObject> getDetectedObjects() {
        return (List<DetectedObject>) this.detectedObjects;
    }

    public final void setDetectedObjects(List<? extends DetectedObject> list) {
        Intrinsics.checkNotNullParameter(list, "<set-?>");
        this.detectedObjects = list;
    }
}
