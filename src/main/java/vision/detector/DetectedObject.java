/*
 * Holds one detection result: a bounding box, an optional tracking id and a list of labels, each
 * label with text, confidence and index. Both types compare by value over every field. Their
 * hashCode is built from the same fields, so equal instances hash alike.
 */
package vision.detector;

import android.graphics.Rect;

import androidx.annotation.NonNull;

import java.util.Arrays;
import java.util.List;
import java.util.Objects;
import javax.annotation.concurrent.Immutable;

/**
 * Represents an object that was detected.
 */
public class DetectedObject {
    /**
     * Stored as passed, not copied. Rect is mutable, so changing it after construction changes
     * equals and hashCode.
     */
    public final Rect boundingBox;
    /**
     * The only field that may be null. Objects.equals in equals treats two null ids as equal.
     */
    public final Integer trackingId;
    public final List<Label> labels;

    @Override
    public int hashCode() {
        return Arrays.hashCode(new Object[]{this.boundingBox, this.trackingId, this.labels});
    }

    public DetectedObject(@NonNull Rect boundingBox, Integer trackingId, @NonNull List<Label> labels) {
        this.boundingBox = boundingBox;
        this.trackingId = trackingId;
        this.labels = labels;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof DetectedObject)) {
            return false;
        }
        DetectedObject detectedObject = (DetectedObject) obj;
        // List equality is order-sensitive, so the same labels in a different order make two
        // objects unequal.
        return Objects.equals(this.boundingBox, detectedObject.boundingBox) && Objects.equals(this.trackingId, detectedObject.trackingId) && Objects.equals(this.labels, detectedObject.labels);
    }


    /**
     * Represents a classifying label for a detected object.
     */
    public static class Label {
        public final String text;
        public final float confidence;
        public final int index;

        @Override
        public int hashCode() {
            return Arrays.hashCode(new Object[]{this.text, Float.valueOf(this.confidence), Integer.valueOf(this.index)});
        }

        public Label(@NonNull String text, float confidence, int index) {
            this.text = text;
            this.confidence = confidence;
            this.index = index;
        }

        @Override
        public boolean equals(Object obj) {
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof Label)) {
                return false;
            }
            Label label = (Label) obj;
            // Float.compare rather than == makes two NaN confidences equal and tells 0.0f from
            // -0.0f, which matches the Float.valueOf hash used in hashCode.
            return Objects.equals(this.text, label.text) && Float.compare(this.confidence, label.confidence) == 0 && this.index == label.index;
        }
    }
}
