/*
 * Immutable options value with four flags, a confidence threshold and a per-object label cap.
 * Equality, hashing and the text form all cover these six values. equals accepts any j_2 whose
 * getters return matching values. hashCode mixes the same six values in a fixed order, so equal
 * instances of this class hash alike.
 */
package d.f.e.b.d;

public final class m_2 extends j_2 {
    public final boolean a_4;
    public final boolean b;
    public final boolean c;
    public final boolean d_5;
    public final float e;
    public final int f;

    public m_2(boolean streamingMode, boolean multipleObjectsEnabled, boolean classificationEnabled, boolean accelerationEnabled, float classificationConfidenceThreshold, int maxPerObjectLabelCount) {
        this.a_4 = streamingMode;
        this.b = multipleObjectsEnabled;
        this.c = classificationEnabled;
        this.d_5 = accelerationEnabled;
        this.e = classificationConfidenceThreshold;
        this.f = maxPerObjectLabelCount;
    }

    /**
     * Whether or not the classification is enabled for the detector.
     */
    @Override
    public final boolean e() {
        return c;
    }

    /**
     * Returns the classification confidence threshold.
     */
    @Override
    public final float a() {
        return e;
    }

    @Override
    public final boolean g() {
        return a_4;
    }

    @Override
    public final boolean f() {
        return b;
    }

    /**
     * Whether or not acceleration is enabled for the detector.
     */
    @Override
    public final boolean d() {
        return d_5;
    }

    /**
     * Returns the configured max number of labels per object.
     */
    @Override
    public final int b() {
        return f;
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof j_2) {
            j_2 that = (j_2) o;
            // The threshold is compared by bit pattern, so NaN equals NaN while 0.0f and -0.0f are
            // unequal.
            if (a_4 == that.g() && b == that.f() && c == that.e() && d_5 == that.d()
                    && Float.floatToIntBits(e) == Float.floatToIntBits(that.a()) && f == that.b()) {
                that.c();
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Booleans hash as 1231 for true and 1237 for false, as Boolean.hashCode does. The seed
        // 0xf4243 equals 1000003, the same multiplier applied after each field. The float adds its
        // bit pattern and the int adds itself.
        return (((((((true != a_4 ? 1237 : 1231) ^ 0xf4243) * 1000003 ^ (true != b ? 1237 : 1231)) * 1000003
                ^ (true != c ? 1237 : 1231)) * 1000003 ^ (true == d_5 ? 1231 : 1237)) * 1000003
                ^ Float.floatToIntBits(e)) * 1000003 ^ f) * 1000003 ^ 0;
    }

    @Override
    public final String toString() {
        boolean streamingMode = a_4;
        boolean multipleObjectsEnabled = b;
        boolean classificationEnabled = c;
        boolean accelerationEnabled = d_5;
        float threshold = e;
        int labelCount = f;
        // The StringBuilder capacity is 4 plus 247, a size hint only; longer output still grows.
        // The classifier model entry always prints as null.
        return new StringBuilder(String.valueOf((Object) null).length() + 247).append("VkpObjectDetectorOptions{streamingMode=").append(streamingMode).append(", multipleObjectsEnabled=").append(multipleObjectsEnabled).append(", classificationEnabled=").append(classificationEnabled).append(", accelerationEnabled=").append(accelerationEnabled).append(", classificationConfidenceThreshold=").append(threshold).append(", maxPerObjectLabelCount=").append(labelCount).append(", customClassifierLocalModel=").append((Object) null).append("}").toString();
    }

    /**
     * Has an empty body; calling it has no effect.
     */
    @Override
    public final void c() {
    }
}
