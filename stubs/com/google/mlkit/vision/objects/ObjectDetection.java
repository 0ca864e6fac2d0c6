// Stand-in for ML Kit's com.google.mlkit.vision.objects.ObjectDetection (com.google.mlkit:object-detection,
// whose native detector never runs on the JVM): hands out the object detector stand-in.
package com.google.mlkit.vision.objects;

import com.google.mlkit.vision.objects.defaults.ObjectDetectorOptions;

public class ObjectDetection {
    private ObjectDetection() {
    }

    public static ObjectDetector getClient(ObjectDetectorOptions options) {
        return new ObjectDetector(options);
    }
}
