/*
 * Submits a list to the RecyclerView's ListAdapter and can jump to the first row. It throws when
 * no ListAdapter is attached.
 */
package ui.adapter

import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

fun RecyclerView.submitAdapterItems(
    list: List<Any>,
    scrollToTop: Boolean = false,
) {
    val castedAdapter = adapter as? ListAdapter<Any, RecyclerView.ViewHolder>
        ?: throw RuntimeException("you should init adapter as ListAdapter first")

    // The scroll waits for the commit callback, so position 0 is the new list's first row.
    castedAdapter.submitList(list) { scrollToTopIfNeeded(scrollToTop, this) }
}

private fun scrollToTopIfNeeded(scrollToTop: Boolean, recyclerView: RecyclerView) {
    if (scrollToTop) {
        recyclerView.scrollToPosition(0)
    }
}
