// Stand-in for ML Kit's com.google.mlkit.vision.face.FaceDetectorOptions (com.google.mlkit:face-detection,
// not served): the options the face detector stand-in reads. The constants carry ML Kit's values.
package com.google.mlkit.vision.face;

public class FaceDetectorOptions {
    public static final int PERFORMANCE_MODE_FAST = 1;
    public static final int LANDMARK_MODE_NONE = 1;
    public static final int CONTOUR_MODE_NONE = 1;
    public static final int CONTOUR_MODE_ALL = 2;
    public static final int CLASSIFICATION_MODE_NONE = 1;

    final int contourMode;
    final float minFaceSize;
    final boolean trackingEnabled;

    private FaceDetectorOptions(Builder builder) {
        contourMode = builder.contourMode;
        minFaceSize = builder.minFaceSize;
        trackingEnabled = builder.trackingEnabled;
    }

    public static class Builder {
        private int contourMode = CONTOUR_MODE_NONE;
        private float minFaceSize = 0.1f;
        private boolean trackingEnabled;

        /** Speed against accuracy: the stand-in has one way of working, so the mode changes nothing. */
        public Builder setPerformanceMode(int performanceMode) {
            return this;
        }

        /** The stand-in finds no landmarks, whatever the mode. */
        public Builder setLandmarkMode(int landmarkMode) {
            return this;
        }

        /** The stand-in does not classify (smiling, eyes open), whatever the mode. */
        public Builder setClassificationMode(int classificationMode) {
            return this;
        }

        public Builder setContourMode(int contourMode) {
            this.contourMode = contourMode;
            return this;
        }

        /** Smallest face width, as a fraction of the image width. */
        public Builder setMinFaceSize(float minFaceSize) {
            this.minFaceSize = minFaceSize;
            return this;
        }

        public Builder enableTracking() {
            trackingEnabled = true;
            return this;
        }

        public FaceDetectorOptions build() {
            return new FaceDetectorOptions(this);
        }
    }
}
