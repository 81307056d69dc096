// Stand-in for Google ML Kit object detection (served by no registry here): the options' base and
// the detector modes.
package com.google.mlkit.vision.objects;

public abstract class ObjectDetectorOptionsBase {
    public static final int STREAM_MODE = 1;
    public static final int SINGLE_IMAGE_MODE = 2;
}
