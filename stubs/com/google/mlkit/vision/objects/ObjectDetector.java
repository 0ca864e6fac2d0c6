// Stand-in for ML Kit's com.google.mlkit.vision.objects.ObjectDetector (com.google.mlkit:object-detection,
// whose native detector never runs on the JVM). The objects it reports are the image's connected regions
// that differ from its background (border) colour, largest first: at most five with multiple objects
// enabled (ML Kit's limit), else only the largest.
package com.google.mlkit.vision.objects;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.mlkit.vision.common.InputImage;
import com.google.mlkit.vision.common.internal.ForegroundRegions;
import com.google.mlkit.vision.objects.defaults.ObjectDetectorOptions;

import java.io.Closeable;
import java.util.ArrayList;
import java.util.List;

public class ObjectDetector implements Closeable {
    private final ObjectDetectorOptions options;
    private boolean closed;

    ObjectDetector(ObjectDetectorOptions options) {
        this.options = options;
    }

    public Task<List<DetectedObject>> process(InputImage image) {
        if (closed) {
            return Tasks.forException(new IllegalStateException("This detector is already closed!"));
        }
        ForegroundRegions analysis = new ForegroundRegions(image.getBitmapInternal());
        // Specks smaller than 1/1000 of the image are not objects.
        int minPixels = Math.max(4, image.getWidth() * image.getHeight() / 1000);
        int limit = options.isMultipleObjectsEnabled() ? 5 : 1;
        List<DetectedObject> objects = new ArrayList<>();
        for (ForegroundRegions.Region region : analysis.regions(minPixels)) {
            if (objects.size() == limit) break;
            Integer trackingId = options.getDetectorMode() == ObjectDetectorOptions.STREAM_MODE ? objects.size() : null;
            objects.add(new DetectedObject(region.bounds, trackingId));
        }
        return Tasks.forResult(objects);
    }

    @Override
    public void close() {
        closed = true;
    }
}
