/*
 * Scrolls the profile list to its first item, but only while the fragment is still added.
 */
package com.aldatra.sticker.maker.ai.art.generator.ui.profile

internal class ScrollToTopRunnable(private val fragment: ProfileFragment) : Runnable {
    override fun run() {
        if (fragment.isAdded) {
            fragment.viewBinding.recyclerView.scrollToPosition(0)
        }
    }
}
