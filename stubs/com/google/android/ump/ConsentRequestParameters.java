// Stand-in for com.google.android.ump.ConsentRequestParameters (Google UMP, not served here): the app builds
// it with no settings, so it carries none.
package com.google.android.ump;

public final class ConsentRequestParameters {

    private ConsentRequestParameters() {
    }

    public static final class Builder {
        public ConsentRequestParameters build() {
            return new ConsentRequestParameters();
        }
    }
}
