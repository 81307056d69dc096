package app.model;

import i.q.b.e_2;

import java.util.ArrayList;
import java.util.List;

public final class DetectionResult {
    public List<? extends d.f.e.b.b.a> faces;
    public List<? extends d.f.e.b.c.a> objects;

    /**
     * A default result holds two new empty lists, never null.
     */
    public DetectionResult() {
        List<d.f.e.b.b.a> faces = new ArrayList<>();
        List<d.f.e.b.c.a> objects = new ArrayList<>();
        e_2.e(faces, "faces");
        e_2.e(objects, "objects");
        this.faces = faces;
        this.objects = objects;
    }

    /**
     * The lists are kept by reference, so later changes by the caller show here.
     */
    public DetectionResult(List<? extends d.f.e.b.b.a> faces,
                           List<? extends d.f.e.b.c.a> objects) {
        e_2.e(faces, "faces");
        e_2.e(objects, "objects");
        this.faces = faces;
        this.objects = objects;
    }
}
