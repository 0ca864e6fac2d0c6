// Stand-in for ML Kit's com.google.mlkit.vision.face.FaceDetector (com.google.mlkit:face-detection, not
// served). No face model runs here: the faces it reports are the image's connected regions that differ
// from its background (border) colour and are at least minFaceSize of the image wide, largest first.
package com.google.mlkit.vision.face;

import android.graphics.PointF;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.mlkit.vision.common.InputImage;
import com.google.mlkit.vision.common.internal.ForegroundRegions;

import java.io.Closeable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class FaceDetector implements Closeable {
    private final FaceDetectorOptions options;
    private boolean closed;

    FaceDetector(FaceDetectorOptions options) {
        this.options = options;
    }

    public Task<List<Face>> process(InputImage image) {
        if (closed) {
            return Tasks.forException(new IllegalStateException("This detector is already closed!"));
        }
        ForegroundRegions analysis = new ForegroundRegions(image.getBitmapInternal());
        List<Face> faces = new ArrayList<>();
        int id = 0;
        for (ForegroundRegions.Region region : analysis.regions(4)) {
            if (region.bounds.width() < options.minFaceSize * image.getWidth()) continue;
            List<FaceContour> contours = Collections.emptyList();
            if (options.contourMode == FaceDetectorOptions.CONTOUR_MODE_ALL) {
                contours = Collections.singletonList(new FaceContour(FaceContour.FACE, new ArrayList<PointF>(region.outline)));
            }
            faces.add(new Face(region.bounds, options.trackingEnabled ? id : null, contours));
            id++;
        }
        return Tasks.forResult(faces);
    }

    @Override
    public void close() {
        closed = true;
    }
}
