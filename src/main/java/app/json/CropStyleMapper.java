package app.json;

import com.steelkiwi.renvinor.util.CropStyle;

public final class CropStyleMapper {

    /**
     * A null style, or one whose o is null, maps to 0.
     */
    public final int toValue(CropStyle cropStyle) {
        Integer boxedInt = cropStyle == null ? null : cropStyle.o;
        if (boxedInt == null) {
            CropStyle defaultVal = CropStyle.CENTER_SMART;
            return 0;
        } else {
            return boxedInt;
        }
    }

    public final CropStyle fromValue(Integer value) {
        CropStyle.a companion = CropStyle.f;
        i.q.b.e_2.c(value);
        return companion.a(value);
    }
}
