// Stand-in for ML Kit's com.google.mlkit.vision.face.FaceDetection (com.google.mlkit:face-detection, not
// served): hands out the face detector stand-in.
package com.google.mlkit.vision.face;

public class FaceDetection {
    private FaceDetection() {
    }

    public static FaceDetector getClient(FaceDetectorOptions options) {
        return new FaceDetector(options);
    }
}
