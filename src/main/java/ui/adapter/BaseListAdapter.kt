/*
 * Base ListAdapter whose holders wrap the ViewBinding that the subclass builds in getBinding. The
 * framework bind call casts the holder and goes to an open overload, which passes the item at that
 * position to bind.
 */
package ui.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

abstract class BaseListAdapter<T : Any>(
    diffCallback: DiffUtil.ItemCallback<T>,
) : ListAdapter<T, RecyclerView.ViewHolder>(diffCallback) {

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only returns BindingViewHolder. A holder made
        // anywhere else would throw ClassCastException.
        val bindingHolder = (holder as BindingViewHolder)
        onBindViewHolder(bindingHolder, position)
    }

    open fun onBindViewHolder(holder: BindingViewHolder, position: Int) {
        val item = getItem(position)
        bind(holder, item, position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder {
        val binding = getBinding(parent, viewType)
        return BindingViewHolder(binding)
    }

    abstract fun bind(holder: BindingViewHolder, item: T, position: Int)

    protected abstract fun getBinding(parent: ViewGroup, viewType: Int): ViewBinding

    /**
     * Callers cast binding to the concrete binding type that getBinding returned.
     */
    class BindingViewHolder(val binding: ViewBinding) : RecyclerView.ViewHolder(binding.root)
}
