// Stand-in for ML Kit's com.google.mlkit.vision.segmentation.subject.SubjectSegmenterOptions
// (play-services-mlkit-subject-segmentation, not served): the options the subject segmenter stand-in reads.
package com.google.mlkit.vision.segmentation.subject;

public class SubjectSegmenterOptions {
    final SubjectResultOptions subjectResultOptions;

    private SubjectSegmenterOptions(Builder builder) {
        subjectResultOptions = builder.subjectResultOptions;
    }

    public static class Builder {
        private SubjectResultOptions subjectResultOptions;

        /** Asks for one result per subject, shaped by the given options. */
        public Builder enableMultipleSubjects(SubjectResultOptions options) {
            subjectResultOptions = options;
            return this;
        }

        public SubjectSegmenterOptions build() {
            return new SubjectSegmenterOptions(this);
        }
    }

    public static class SubjectResultOptions {
        final boolean confidenceMask;

        private SubjectResultOptions(Builder builder) {
            confidenceMask = builder.confidenceMask;
        }

        public static class Builder {
            private boolean confidenceMask;

            public Builder enableConfidenceMask() {
                confidenceMask = true;
                return this;
            }

            public SubjectResultOptions build() {
                return new SubjectResultOptions(this);
            }
        }
    }
}
