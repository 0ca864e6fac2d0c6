// Stand-in for com.google.android.ump.ConsentInformation (Google UMP, not served here). The consent status and
// form availability are kept in the app's SharedPreferences, as the real library keeps them across sessions.
package com.google.android.ump;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

public final class ConsentInformation {

    public static final class ConsentStatus {
        public static final int UNKNOWN = 0;
        public static final int NOT_REQUIRED = 1;
        public static final int REQUIRED = 2;
        public static final int OBTAINED = 3;

        private ConsentStatus() {
        }
    }

    public interface OnConsentInfoUpdateSuccessListener {
        void onConsentInfoUpdateSuccess();
    }

    public interface OnConsentInfoUpdateFailureListener {
        void onConsentInfoUpdateFailure(FormError formError);
    }

    private static final String PREFS = "ump_consent_stand_in";
    private static final String KEY_STATUS = "consent_status";
    private static final String KEY_FORM_AVAILABLE = "form_available";

    private final SharedPreferences prefs;

    ConsentInformation(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /**
     * The update always succeeds: a form becomes available, and a user with no recorded answer yet is
     * marked REQUIRED. An obtained consent stays obtained.
     */
    public void requestConsentInfoUpdate(
            Activity activity,
            ConsentRequestParameters params,
            OnConsentInfoUpdateSuccessListener successListener,
            OnConsentInfoUpdateFailureListener failureListener) {
        SharedPreferences.Editor editor = prefs.edit().putBoolean(KEY_FORM_AVAILABLE, true);
        if (getConsentStatus() != ConsentStatus.OBTAINED) {
            editor.putInt(KEY_STATUS, ConsentStatus.REQUIRED);
        }
        editor.apply();
        successListener.onConsentInfoUpdateSuccess();
    }

    public int getConsentStatus() {
        return prefs.getInt(KEY_STATUS, ConsentStatus.UNKNOWN);
    }

    public boolean isConsentFormAvailable() {
        return prefs.getBoolean(KEY_FORM_AVAILABLE, false);
    }

    void recordConsentObtained() {
        prefs.edit().putInt(KEY_STATUS, ConsentStatus.OBTAINED).apply();
    }
}
