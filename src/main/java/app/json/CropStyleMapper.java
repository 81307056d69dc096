/*
 * Maps a CropStyle to its integer o value and back. toValue returns 0 for a null style or a null
 * o, while fromValue rejects null through Intrinsics.checkNotNull and then delegates to the
 * companion held in CropStyle.f.
 */
package app.json;

import kotlin.jvm.internal.Intrinsics;

import com.steelkiwi.renvinor.util.CropStyle;

public final class CropStyleMapper {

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
        kotlin.jvm.internal.Intrinsics.checkNotNull(value);
        return companion.a(value);
    }
}
