/*
 * Shows a pack's stickers as square image cells: getBinding inflates a cell, bind sizes it to
 * cellSize and loads the sticker's uri, and a tap hands the sticker to the click listener. Setting
 * cellSize rebinds every row so all cells take the new size.
 */
package adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.viewbinding.ViewBinding
import app.binding.CustomStickerItemBinding
import app.listener.StickerClickListener
import com.aldatra.sticker.maker.ai.art.generator.model.ui.CustomSticker
import com.aldatra.sticker.maker.ai.art.generator.utils.loadUriImage
import ui.adapter.BaseListAdapter

/**
 * The sticker grid of a user's pack: one square cell per sticker; a tap opens the sticker.
 */
class StickerPackAdapter(
    private val stickerClickListener: StickerClickListener
) : BaseListAdapter<CustomSticker>(object : DiffUtil.ItemCallback<CustomSticker>() {
    /**
     * Stickers are matched by id, so one whose uri changes keeps its cell and is only rebound.
     */
    override fun areItemsTheSame(oldItem: CustomSticker, newItem: CustomSticker): Boolean = oldItem.id == newItem.id

    override fun areContentsTheSame(oldItem: CustomSticker, newItem: CustomSticker): Boolean = oldItem == newItem
}) {

    /** The side of a cell in pixels, from the grid's width; 0 keeps the layout's own size. */
    var cellSize: Int = 0
        set(value) {
            // An unchanged size returns early, so repeated layout passes do not rebind the whole
            // grid.
            if (field == value) return
            field = value
            // With no items, itemCount is 0 and nothing is rebound.
            notifyItemRangeChanged(0, itemCount)
        }

    override fun getBinding(parent: ViewGroup, viewType: Int): ViewBinding {
        return CustomStickerItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    }

    override fun bind(holder: BindingViewHolder, item: CustomSticker, position: Int) {
        val image = (holder.binding as CustomStickerItemBinding).image
        // At 0 the parameters stay as inflated; a cell already sized keeps that size, as nothing
        // here resets it.
        if (cellSize > 0) {
            // Assigning the parameters back, not only mutating them, requests a new layout of the
            // view.
            image.layoutParams = image.layoutParams.apply {
                width = cellSize
                height = cellSize
            }
        }
        image.loadUriImage(item.uri)
        image.setOnClickListener { stickerClickListener.onStickerClick(item) }
    }
}
