// Stand-in for ML Kit's com.google.mlkit.vision.segmentation.Segmenter (com.google.mlkit:segmentation-selfie,
// not served). No person model runs here: the mask holds, for every pixel of the image, its foreground
// confidence against the image's background (border) colour.
package com.google.mlkit.vision.segmentation;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.mlkit.vision.common.InputImage;
import com.google.mlkit.vision.common.internal.ForegroundRegions;
import com.google.mlkit.vision.segmentation.selfie.SelfieSegmenterOptions;

import java.io.Closeable;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class Segmenter implements Closeable {
    private boolean closed;

    Segmenter(SelfieSegmenterOptions options) {
    }

    public Task<SegmentationMask> process(InputImage image) {
        if (closed) {
            return Tasks.forException(new IllegalStateException("This segmenter is already closed!"));
        }
        ForegroundRegions analysis = new ForegroundRegions(image.getBitmapInternal());
        ByteBuffer buffer = ByteBuffer.allocateDirect(analysis.confidence.length * 4).order(ByteOrder.nativeOrder());
        buffer.asFloatBuffer().put(analysis.confidence);
        return Tasks.forResult(new SegmentationMask(buffer, analysis.width, analysis.height));
    }

    @Override
    public void close() {
        closed = true;
    }
}
