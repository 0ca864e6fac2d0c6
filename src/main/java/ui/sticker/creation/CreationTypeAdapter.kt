/*
 * Shows each StickerCreationType as a text row with a title, a tinted left icon and a click
 * handler that reports the type to the listener. The diff callback treats two items as the same
 * item only when they are equal. A changed item therefore counts as a removal plus an insertion,
 * not an update.
 */
package ui.sticker.creation

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.viewbinding.ViewBinding
import app.binding.CreationTypeBinding
import app.view.click.setLeftDrawableTinted
import com.aldatra.sticker.maker.ai.art.generator.model.domain.StickerCreationType
import ui.adapter.BaseListAdapter
import ui.sticker.listener.CreationTypeClickListener

internal class CreationTypeAdapter(
    private val creationTypeItemClickListeners: CreationTypeClickListener,
) : BaseListAdapter<StickerCreationType>(object : DiffUtil.ItemCallback<StickerCreationType>() {
    /**
     * Both helpers use equals, so areItemsTheSame and areContentsTheSame always agree.
     */
    fun isSameItem(oldItem: StickerCreationType, newItem: StickerCreationType): Boolean =
        oldItem == newItem

    fun hasSameContent(oldItem: StickerCreationType, newItem: StickerCreationType): Boolean =
        oldItem == newItem

    override fun areContentsTheSame(
        oldItem: StickerCreationType,
        newItem: StickerCreationType,
    ): Boolean =
        hasSameContent(oldItem, newItem)

    override fun areItemsTheSame(
        oldItem: StickerCreationType,
        newItem: StickerCreationType,
    ): Boolean =
        isSameItem(oldItem, newItem)
}) {

    fun bindItem(
        holder: BindingViewHolder,
        item: StickerCreationType,
        position: Int,
    ) {
        // This cast relies on getBinding always inflating a CreationTypeBinding.
        with(holder.binding as CreationTypeBinding) {
            // Each bind replaces the row's previous listener, so a recycled row reports the item
            // it shows now.
            text.setOnClickListener {
                onItemClicked(
                    item,
                    it,
                )
            }
            text.text = ContextCompat.getString(text.context, item.titleResId)
            // The tint comes from item.colorResId, resolved through the view's context so it
            // follows the current theme and configuration.
            text.setLeftDrawableTinted(item.iconResId, ContextCompat.getColor(text.context, item.colorResId))
        }
    }

    override fun bind(holder: BindingViewHolder, item: StickerCreationType, position: Int) {
        bindItem(holder, item, position)
    }

    // attachToParent is false because RecyclerView adds the row view itself.
    override fun getBinding(parent: ViewGroup, viewType: Int): ViewBinding =
        CreationTypeBinding.inflate(LayoutInflater.from(parent.context), parent, false)

    private fun onItemClicked(type: StickerCreationType, view: View) {
        creationTypeItemClickListeners.onCreationTypeClick(type)
    }
}
