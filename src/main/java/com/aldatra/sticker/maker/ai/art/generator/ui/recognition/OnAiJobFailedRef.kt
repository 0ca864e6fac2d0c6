/*
 * Wraps a bound reference to a StillImageActivityV2 as a one-argument function. The reference is
 * recorded as onAiJobFailed, but invoke passes the message resource id to the activity's
 * showErrorSnackbar.
 */
package com.aldatra.sticker.maker.ai.art.generator.ui.recognition

import kotlin.jvm.internal.FunctionReferenceImpl

internal class OnAiJobFailedRef(activity: StillImageActivityV2): FunctionReferenceImpl(
    1,
    activity,
    StillImageActivityV2::class.java,
    "onAiJobFailed",
    "onAiJobFailed(I)V",
    0
), Function1<Any, Any?> {
    /**
     * Casts the bound receiver, which is the activity given to the constructor, back to its type.
     */
    fun dispatchAiJobFailed(messageRes: Int) {
        (this.`receiver` as StillImageActivityV2).showErrorSnackbar(messageRes)
    }

    /**
     * Non-Number arguments throw ClassCastException; toInt truncates fractions, so 2.7 reaches
     * onAiJobFailed as 2.
     */
    override fun invoke(p1: Any): Any {
        val messageRes: Int = (p1 as Number).toInt()
        dispatchAiJobFailed(messageRes = messageRes)
        return Unit
    }
}
