/*
 * Base for detector settings: a concrete subclass passes its builder, and the builder's
 * maxDetections and enableClassification are copied into final fields at construction. Later
 * changes to the builder do not reach built options. Equality needs the same runtime class and
 * both values to match.
 */
package vision.detector;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Arrays;
import java.util.Objects;
import java.util.List;
import javax.annotation.concurrent.Immutable;

public abstract class DetectorOptions {
    public final int maxDetections;
    public final boolean enableClassification;

    public DetectorOptions(@NonNull Builder<?> builder) {
        this.maxDetections = builder.maxDetections;
        this.enableClassification = builder.enableClassification;
    }

    @Override
    public int hashCode() {
        // getClass() keeps hashes consistent with equals, which rejects a different subclass. The
        // last two entries are constants and add nothing per instance.
        return Arrays.hashCode(new Object[]{getClass(), Integer.valueOf(this.maxDetections), Boolean.valueOf(this.enableClassification), Boolean.FALSE, null});
    }

    @Override
    public boolean equals(@Nullable Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof DetectorOptions)) {
            return false;
        }
        DetectorOptions detectorOptions = (DetectorOptions) obj;
        return getClass().equals(detectorOptions.getClass()) && detectorOptions.maxDetections == this.maxDetections && detectorOptions.enableClassification == this.enableClassification && Objects.equals(null, null);
    }

    /**
     * Holds the settings for a {@link DetectorOptions}.
     *
     * @param <B>
     *         Type of this builder class.
     */
    public static abstract class Builder<B extends Builder<B>> {
        /**
         * Defaults give one detection with classification off unless a subclass builder sets them.
         */
        public int maxDetections = 1;
        public boolean enableClassification = false;
    }
}
