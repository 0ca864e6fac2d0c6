// Stand-in for ML Kit's com.google.mlkit.vision.segmentation.subject.SubjectSegmentationResult
// (play-services-mlkit-subject-segmentation, not served): the subjects of one image.
package com.google.mlkit.vision.segmentation.subject;

import java.util.List;

public class SubjectSegmentationResult {
    private final List<Subject> subjects;

    SubjectSegmentationResult(List<Subject> subjects) {
        this.subjects = subjects;
    }

    public List<Subject> getSubjects() {
        return subjects;
    }
}
