// Stand-in for ML Kit's com.google.mlkit.vision.segmentation.Segmentation
// (com.google.mlkit:segmentation-selfie, not served): hands out the selfie segmenter stand-in.
package com.google.mlkit.vision.segmentation;

import com.google.mlkit.vision.segmentation.selfie.SelfieSegmenterOptions;

public class Segmentation {
    private Segmentation() {
    }

    public static Segmenter getClient(SelfieSegmenterOptions options) {
        return new Segmenter(options);
    }
}
