// Stand-in for ML Kit's com.google.mlkit.vision.objects.DetectedObject (com.google.mlkit:object-detection,
// whose native detector never runs on the JVM): one object the object detector stand-in found.
package com.google.mlkit.vision.objects;

import android.graphics.Rect;

public class DetectedObject {
    private final Rect boundingBox;
    private final Integer trackingId;

    public DetectedObject(Rect boundingBox, Integer trackingId) {
        this.boundingBox = boundingBox;
        this.trackingId = trackingId;
    }

    public Rect getBoundingBox() {
        return boundingBox;
    }

    /** Null in SINGLE_IMAGE_MODE, as in ML Kit. */
    public Integer getTrackingId() {
        return trackingId;
    }
}
