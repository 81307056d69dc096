package app.model;

import android.graphics.PointF;

import com.steelkiwi.renvinor.util.CropStyle;

import i.q.b.e_2;

import java.util.ArrayList;
import java.util.List;

public final class CropConfig {
    public PointF focus;
    public CropStyle cropStyle;
    public List<? extends d.f.e.b.b.a> faces;
    public int faceCount;
    public List<? extends d.f.e.b.c.a> objects;
    public int objectCount;

    // Only the default lists are taken; the passed lists, focus and style are ignored.
    public CropConfig(PointF focus, CropStyle cropStyle, List faces, int faceCount, List objects, int count, int mask) {
        // Bits 4 and 16 choose an empty list over null, and bits 8 and 32 set faceCount and count
        // to 0. Mask 60 sets all four: two empty lists and both counts 0.
        if ((mask & 4) != 0) {
            faces = new ArrayList();
        } else {
            faces = null;
        }
        if ((mask & 8) != 0) {
            faceCount = 0;
        }
        if ((mask & 16) != 0) {
            objects = new ArrayList();
        } else {
            objects = null;
        }
        e_2.e(faces, "faces");
        e_2.e(objects, "detectedObjects");
        if ((mask & 32) != 0) {
            count = 0;
        }
        this.focus = null;
        this.cropStyle = null;
        this.faces = (List<? extends d.f.e.b.b.a>) faces;
        this.faceCount = faceCount;
        this.objects = (List<? extends d.f.e.b.c.a>) objects;
        this.objectCount = count;
    }
}
