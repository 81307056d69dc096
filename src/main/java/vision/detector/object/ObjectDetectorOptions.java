package vision.detector.object;

import vision.detector.DetectorOptions;
import javax.annotation.concurrent.Immutable;

/**
 * Options for an object detector.
 */
public class ObjectDetectorOptions extends DetectorOptions {

    /**
     * Accepts only this class's Builder; the superclass constructor copies its values.
     */
    public ObjectDetectorOptions(Builder builder) {
        super(builder);
    }

    /**
     * Builds an {@link ObjectDetectorOptions}.
     */
    public static class Builder extends DetectorOptions.Builder<Builder> {}

    static {
        // Builds a default instance once when the class loads; the instance is not kept.
        new ObjectDetectorOptions(new Builder());
    }
}
