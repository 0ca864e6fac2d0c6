/*
 * Runs the consent flow of the User Messaging Platform (UMP) and records whether personalized ads
 * are available. requestConsent asks UMP for updated consent info, loads and shows the consent
 * form when needed, and ends in onConsentResolved or finishWithoutForm. Those two write the ads
 * flag through PrivacyRepository and notify the listener. The `requesting` flag gates each UMP
 * callback, so results that arrive after cancelConsent, refreshConsent or an earlier resolution
 * are ignored. Trace start and stop calls bracket the info request and the form load.
 */
package com.aldatra.privacy.adpersonalization

import consent.ConsentFlowListener
import android.content.Context
import androidx.lifecycle.lifecycleScope
import app.logging.Logger
import com.aldatra.privacy.PrivacyRepository
import com.google.android.ump.ConsentInformation
import com.google.android.ump.ConsentRequestParameters
import com.google.android.ump.FormError
import com.google.android.ump.UserMessagingPlatform
import com.google.firebase.crashlytics.FirebaseCrashlytics
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import java.io.IOException

class ConsentManager(private val consentInterface: ConsentFlowListener) {
    /**
     * True from requestConsent until a resolution, cancel or refresh; a second requestConsent is
     * ignored while it is set.
     */
    private var requesting = false
    /**
     * Set once the form is about to be shown and reset only by the next requestConsent, so
     * refreshConsent stays blocked for the rest of that request.
     */
    private var formShown = false

    /**
     * Clears requesting first so any pending UMP callback becomes a no-op, then ends with the flag
     * false and the listener told consented = true.
     */
    fun cancelConsent() {
        requesting = false
        consentInterface.stopRequestInfoTrace()
        finishWithoutForm()
    }

    /**
     * Once a form has been shown this does nothing; otherwise it abandons the request, stores
     * false and reports consented = false.
     */
    fun refreshConsent() {
        if (!formShown) {
            requesting = false
            consentInterface.refreshConsent()
            updatePersonalizedAdsAvailability(isAvailable = false)
            consentInterface.onConsentFormDismissed(consented = false)
        }
    }

    /**
     * alwaysShowConsent becomes needStartForm, which forces the form even when consent is already
     * OBTAINED.
     */
    fun requestConsent(alwaysShowConsent: Boolean = false) {
        if (!requesting) {
            requesting = true
            formShown = false
            consentInterface.startConsentTrace()
            val params = ConsentRequestParameters.Builder()
                .build()
            requestConsentInfo(
                params,
                alwaysShowConsent,
            )
        }
    }

    private fun requestConsentInfo(params: ConsentRequestParameters, needStartForm: Boolean) {
        consentInterface.startRequestInfoTrace()
        // Both callbacks stop the info trace only while requesting is still true; after a cancel,
        // cancelConsent has already stopped it.
        val consentInformation = UserMessagingPlatform.getConsentInformation(consentInterface.getActivity())
        consentInformation.requestConsentInfoUpdate(
            consentInterface.getActivity(),
            params,
            {
                // Request was successful - Check isConsentFormAvailable
                if (requesting) {
                    consentInterface.stopRequestInfoTrace()
                    if (consentInformation.isConsentFormAvailable) {
                        // For example, needStartForm false with status OBTAINED skips the form and
                        // resolves at once, while any other status loads the form.
                        if (needStartForm || consentInformation.consentStatus != ConsentInformation.ConsentStatus.OBTAINED) {
                            consentInterface.startLoadFormTrace()
                            loadConsentForm()
                        } else {
                            onConsentResolved()
                        }
                    } else {
                        // No form to offer: the flag is stored as false and the listener is told
                        // consented = true.
                        finishWithoutForm()
                    }
                }
            },
            { formError ->
                // Request failed - Report error
                if (requesting) {
                    consentInterface.stopRequestInfoTrace()
                    reportConsentError(formError)
                }
            },
        )
    }

    private fun loadConsentForm() {
        val activity = consentInterface.getActivity()
        UserMessagingPlatform.loadConsentForm(
            activity,
            { consentForm ->
                // Form loaded successfully - Present form
                if (requesting) {
                    consentInterface.stopLoadFormTrace()
                    formShown = true
                    // The dismiss callback is not gated by requesting, so it resolves even if
                    // cancelConsent ran while the form was open.
                    consentForm.show(consentInterface.getActivity()) { showError ->
                        // Form view dismissed - Report error if there is one
                        if (showError != null) {
                            reportConsentError(showError)
                        } else {
                            onConsentResolved()
                        }
                    }
                }
            },
            { formError ->
                // Form loading failed - Report error
                if (requesting) {
                    consentInterface.stopLoadFormTrace()
                    reportConsentError(formError)
                }
            },
        )
    }

    /**
     * The stored flag follows isConsentFormAvailable, the same default as
     * updatePersonalizedAdsAvailability; the OBTAINED check only logs. The listener always gets
     * consented = false here.
     */
    private fun onConsentResolved() {
        val consentInformation = UserMessagingPlatform.getConsentInformation(consentInterface.getActivity())
        if (consentInformation.consentStatus == ConsentInformation.ConsentStatus.OBTAINED) {
            Logger.debug("ConsentStatus is OBTAINED")
        }
        val isAvailable = consentInformation.isConsentFormAvailable
        updatePersonalizedAdsAvailability(isAvailable)
        requesting = false
        consentInterface.onConsentFormDismissed(consented = false)
    }

    /**
     * A null error skips the Crashlytics report but still resolves the flow; the error message is
     * wrapped in an IOException for recording.
     */
    private fun reportConsentError(formError: FormError?) {
        formError?.let {
            FirebaseCrashlytics.getInstance().recordException(IOException(it.message))
        }
        onConsentResolved()
    }

    private fun finishWithoutForm() {
        updatePersonalizedAdsAvailability(isAvailable = false)
        requesting = false
        consentInterface.onConsentFormDismissed(consented = true)
    }

    /**
     * The write is fire-and-forget in the activity's lifecycleScope, so it is cancelled if the
     * activity is destroyed first. Without an argument the flag follows the stored consent
     * information, as after a resolved request.
     */
    fun updatePersonalizedAdsAvailability(
        isAvailable: Boolean = UserMessagingPlatform.getConsentInformation(consentInterface.getActivity()).isConsentFormAvailable
    ) {
        val activity = consentInterface.getActivity()
        activity.lifecycleScope.launch {
            PrivacyRepository.getInstance(activity)
                .changePersonalizedAdsAvailable(isAvailable)
        }
    }

    companion object {
        /**
         * Reads the value that updatePersonalizedAdsAvailability writes, and needs only a Context,
         * with no ConsentManager instance.
         */
        fun personalizedAdsFlow(context: Context): Flow<Boolean> {
            val prefs = PrivacyRepository.getInstance(context)
            return prefs.isPersonalizedAdsAvailable
        }
    }
}
