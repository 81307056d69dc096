/*
 * Holds a list of ML Kit Face results that cannot be null, since the constructor and the setter
 * both reject null through a Kotlin intrinsic check.
 */
package com.caldanex.brirerio.database.models;

import com.google.mlkit.vision.face.Face;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class FacesFound {

    private List<? extends Face> faces;

    public FacesFound(List<? extends Face> faces) {
        Intrinsics.checkNotNullParameter(faces, "faces");
        this.faces = faces;
    }

    /**
     * The unchecked cast returns the stored list itself, not a copy, typed as List<Face>.
     */
    public final List<Face> getFaces() {
        return (List<Face>) this.faces;
    }

    public final void setFaces(List<? extends Face> list) {
        Intrinsics.checkNotNullParameter(list, "<set-?>");
        this.faces = list;
    }
}
