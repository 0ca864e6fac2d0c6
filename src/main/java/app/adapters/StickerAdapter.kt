/*
 * Shows a list of AssetSticker items in a RecyclerView, with one StickerItemBinding per row and
 * each sticker's image loaded into it. The diff callback treats two items as the same row by
 * whole-object equality and as unchanged when folder and filename match. bind passes straight to
 * bindSticker, which picks the animated or static loader.
 */
package app.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.viewbinding.ViewBinding
import com.aldatra.sticker.maker.ai.art.generator.model.domain.AssetSticker
import com.aldatra.sticker.maker.ai.art.generator.utils.loadAssetSticker
import com.aldatra.sticker.maker.ai.art.generator.utils.loadAssetStickerGif
import app.binding.StickerItemBinding
import ui.adapter.BaseListAdapter
import ui.adapter.BaseListAdapter.BindingViewHolder

class StickerAdapter : BaseListAdapter<AssetSticker>(
    diffCallback = object : DiffUtil.ItemCallback<AssetSticker>() {
        /**
         * Row identity uses AssetSticker's own equals, so two items are one row only when equals
         * holds for them.
         */
        override fun areItemsTheSame(oldItem: AssetSticker, newItem: AssetSticker): Boolean {
            return oldItem == newItem
        }

        override fun areContentsTheSame(oldItem: AssetSticker, newItem: AssetSticker): Boolean {
            // Only folder and filename are compared. stickersFolder and isAnimated are ignored.
            return oldItem.folderName == newItem.folderName &&
                oldItem.stickerFilename == newItem.stickerFilename
        }
    },
) {
    // position is not used. The cast holds because getBinding only ever inflates
    // StickerItemBinding, so every holder of this adapter carries that binding.
    fun bindSticker(
        holder: BindingViewHolder,
        item: AssetSticker,
        position: Int,
    ) {
        val image = (holder.binding as StickerItemBinding).image
        // Only animated stickers go through the GIF decoder; it leaves static images blank.
        if (item.isAnimated) image.loadAssetStickerGif(item) else image.loadAssetSticker(item)
    }

    override fun bind(holder: BindingViewHolder, item: AssetSticker, position: Int) {
        bindSticker(holder, item, position)
    }

    override fun getBinding(parent: ViewGroup, viewType: Int): ViewBinding {
        // attachToParent is false because RecyclerView attaches the row view itself when it lays
        // the holder out.
        return StickerItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    }
}
