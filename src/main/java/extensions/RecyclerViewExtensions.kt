package extensions

import androidx.recyclerview.widget.RecyclerView

/** Whether the list can still scroll down, i.e. its end is not yet on screen. */
fun RecyclerView.canScrollDown(): Boolean = canScrollVertically(1)
