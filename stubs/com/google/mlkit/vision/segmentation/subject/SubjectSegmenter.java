// Stand-in for ML Kit's com.google.mlkit.vision.segmentation.subject.SubjectSegmenter
// (play-services-mlkit-subject-segmentation, not served). No model runs here: the subjects are the image's
// connected regions (at least 1/100 of the image) that differ from its background (border) colour,
// largest first; a subject's confidence mask holds each pixel's foreground confidence inside the region
// and 0 elsewhere in its box.
package com.google.mlkit.vision.segmentation.subject;

import android.graphics.Rect;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.mlkit.vision.common.InputImage;
import com.google.mlkit.vision.common.internal.ForegroundRegions;

import java.io.Closeable;
import java.nio.FloatBuffer;
import java.util.ArrayList;
import java.util.List;

public class SubjectSegmenter implements Closeable {
    private final SubjectSegmenterOptions options;
    private boolean closed;

    SubjectSegmenter(SubjectSegmenterOptions options) {
        this.options = options;
    }

    public Task<SubjectSegmentationResult> process(InputImage image) {
        if (closed) {
            return Tasks.forException(new IllegalStateException("This segmenter is already closed!"));
        }
        ForegroundRegions analysis = new ForegroundRegions(image.getBitmapInternal());
        int minPixels = Math.max(4, image.getWidth() * image.getHeight() / 100);
        List<Subject> subjects = new ArrayList<>();
        for (ForegroundRegions.Region region : analysis.regions(minPixels)) {
            Rect box = region.bounds;
            FloatBuffer mask = null;
            if (options.subjectResultOptions != null && options.subjectResultOptions.confidenceMask) {
                float[] values = new float[box.width() * box.height()];
                for (int p : region.pixels) {
                    int x = p % analysis.width - box.left;
                    int y = p / analysis.width - box.top;
                    values[y * box.width() + x] = analysis.confidence[p];
                }
                mask = FloatBuffer.wrap(values);
            }
            subjects.add(new Subject(box.left, box.top, box.width(), box.height(), mask));
        }
        return Tasks.forResult(new SubjectSegmentationResult(subjects));
    }

    @Override
    public void close() {
        closed = true;
    }
}
