// Stand-in for Google ML Kit object detection (served by no registry here): the default detector's
// options; ObjectDetection reads whether multiple objects are enabled.
package com.google.mlkit.vision.objects.defaults;

import com.google.mlkit.vision.objects.ObjectDetectorOptionsBase;

public class ObjectDetectorOptions extends ObjectDetectorOptionsBase {
    public final int detectorMode;
    public final boolean multipleObjects;

    private ObjectDetectorOptions(Builder builder) {
        detectorMode = builder.detectorMode;
        multipleObjects = builder.multipleObjects;
    }

    public static class Builder {
        private int detectorMode = STREAM_MODE;
        private boolean multipleObjects;

        public Builder setDetectorMode(int detectorMode) {
            this.detectorMode = detectorMode;
            return this;
        }

        public Builder enableMultipleObjects() {
            multipleObjects = true;
            return this;
        }

        public ObjectDetectorOptions build() {
            return new ObjectDetectorOptions(this);
        }
    }
}
