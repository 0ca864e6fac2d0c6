// Stand-in for ML Kit's com.google.mlkit.vision.segmentation.subject.SubjectSegmentation
// (play-services-mlkit-subject-segmentation, not served): hands out the subject segmenter stand-in.
package com.google.mlkit.vision.segmentation.subject;

public class SubjectSegmentation {
    private SubjectSegmentation() {
    }

    public static SubjectSegmenter getClient(SubjectSegmenterOptions options) {
        return new SubjectSegmenter(options);
    }
}
