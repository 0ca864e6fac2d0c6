// Stand-in for ML Kit's com.google.mlkit.vision.objects.defaults.ObjectDetectorOptions
// (com.google.mlkit:object-detection, whose native detector never runs on the JVM): the options the object
// detector stand-in reads. The constants carry ML Kit's values.
package com.google.mlkit.vision.objects.defaults;

public class ObjectDetectorOptions {
    public static final int STREAM_MODE = 1;
    public static final int SINGLE_IMAGE_MODE = 2;

    private final int detectorMode;
    private final boolean multipleObjects;

    private ObjectDetectorOptions(Builder builder) {
        detectorMode = builder.detectorMode;
        multipleObjects = builder.multipleObjects;
    }

    public int getDetectorMode() {
        return detectorMode;
    }

    public boolean isMultipleObjectsEnabled() {
        return multipleObjects;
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

        /** The stand-in gives no category labels, so classification changes nothing. */
        public Builder enableClassification() {
            return this;
        }

        public ObjectDetectorOptions build() {
            return new ObjectDetectorOptions(this);
        }
    }
}
