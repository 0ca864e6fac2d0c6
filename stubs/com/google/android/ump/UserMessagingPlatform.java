// Stand-in for Google's User Messaging Platform (com.google.android.ump:user-messaging-platform), which is not
// served here. A plain consent host: the consent-info update always succeeds, the consent form is never drawn,
// and the user's answer (consent given) comes back through the listeners the app passes.
package com.google.android.ump;

import android.content.Context;

public final class UserMessagingPlatform {

    private UserMessagingPlatform() {
    }

    public interface OnConsentFormLoadSuccessListener {
        void onConsentFormLoadSuccess(ConsentForm consentForm);
    }

    public interface OnConsentFormLoadFailureListener {
        void onConsentFormLoadFailure(FormError formError);
    }

    public static ConsentInformation getConsentInformation(Context context) {
        return new ConsentInformation(context);
    }

    /** A form can be built only after an update has made one available; otherwise the load fails. */
    public static void loadConsentForm(
            Context context,
            OnConsentFormLoadSuccessListener successListener,
            OnConsentFormLoadFailureListener failureListener) {
        ConsentInformation information = new ConsentInformation(context);
        if (information.isConsentFormAvailable()) {
            successListener.onConsentFormLoadSuccess(new ConsentForm(information));
        } else {
            failureListener.onConsentFormLoadFailure(
                    new FormError("No available form can be built."));
        }
    }
}
