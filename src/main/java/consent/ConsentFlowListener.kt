package consent

import androidx.activity.ComponentActivity

/**
 * The host of a consent flow (ConsentManager): the activity the consent form is shown over, the
 * progress of each step and the outcome.
 */
interface ConsentFlowListener {
    fun getActivity(): ComponentActivity

    /** A consent request has started. */
    fun startConsentTrace()

    /** The consent information is being requested. */
    fun startRequestInfoTrace()

    /** The consent information has arrived (or failed). */
    fun stopRequestInfoTrace()

    /** The consent form is being loaded. */
    fun startLoadFormTrace()

    /** The consent form has loaded (or failed to). */
    fun stopLoadFormTrace()

    /** Stored consent has been reset. */
    fun refreshConsent()

    /**
     * The flow has ended; consented is true when it ended without a form, so consent goes
     * straight to the ads SDK.
     */
    fun onConsentFormDismissed(consented: Boolean)
}
