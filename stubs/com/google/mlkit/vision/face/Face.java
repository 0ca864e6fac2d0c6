// Stand-in for ML Kit's com.google.mlkit.vision.face.Face (com.google.mlkit:face-detection, not served):
// one face the face detector stand-in found.
package com.google.mlkit.vision.face;

import android.graphics.Rect;

import java.util.List;

public class Face {
    private final Rect boundingBox;
    private final Integer trackingId;
    private final List<FaceContour> contours;

    Face(Rect boundingBox, Integer trackingId, List<FaceContour> contours) {
        this.boundingBox = boundingBox;
        this.trackingId = trackingId;
        this.contours = contours;
    }

    public Rect getBoundingBox() {
        return boundingBox;
    }

    /** Null unless tracking was enabled in the options. */
    public Integer getTrackingId() {
        return trackingId;
    }

    /** Empty unless the options asked for CONTOUR_MODE_ALL. */
    public List<FaceContour> getAllContours() {
        return contours;
    }
}
