package com.caldanex.brirerio.database.models;

import d.f.e.b.b.a;

import i.q.b.e_2;

import java.util.List;

public final class FacesFound {

    private List<? extends a> faces;

    public FacesFound(List<? extends a> faces) {
        e_2.e(faces, "faces");
        this.faces = faces;
    }

    /**
     * Returns the stored list itself under an unchecked cast, so the caller and this object share
     * one list.
     */
    public final List<a> getFaces() {
        return (List<a>) this.faces;
    }

    public final void setFaces(List<? extends a> list) {
        e_2.e(list, "<set-?>");
        this.faces = list;
    }
}
