// Stand-in for com.google.android.ump.ConsentForm (Google UMP, not served here). No form is drawn: showing it
// records the user's consent and reports the dismissal at once through the app's listener, with no error.
package com.google.android.ump;

import android.app.Activity;

public final class ConsentForm {

    public interface OnConsentFormDismissedListener {
        void onConsentFormDismissed(FormError formError);
    }

    private final ConsentInformation information;

    ConsentForm(ConsentInformation information) {
        this.information = information;
    }

    public void show(Activity activity, OnConsentFormDismissedListener dismissedListener) {
        information.recordConsentObtained();
        dismissedListener.onConsentFormDismissed(null);
    }
}
