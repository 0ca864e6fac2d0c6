/*
 * Shows the sticker packs inside a premium pack, one row per AssetStickerPackSource, each row
 * holding a nested strip of stickers. getBinding inflates a row and installs a StickerAdapter on
 * its inner list. bind fills the texts and submits that row's stickers to the inner list each time
 * the row is bound.
 */
package h1

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.viewbinding.ViewBinding
import app.adapters.StickerAdapter
import app.binding.PremiumPackItemBinding
import com.aldatra.sticker.maker.ai.art.generator.model.domain.AssetSticker
import com.aldatra.sticker.maker.ai.art.generator.model.ui.AssetStickerPackSource
import com.aldatra.sticker.maker.ai.art.generator.ui.premium.model.PremiumStickerPack
import ui.adapter.BaseListAdapter
import ui.adapter.BaseListAdapter.BindingViewHolder
import ui.adapter.submitAdapterItems

/**
 * The preview of a premium pack's sticker packs: name, author, count and a strip of the first
 * stickers of each. The rows are not clickable until the pack is bought.
 */
class PremiumPackAdapter(private val premiumStickerPack: PremiumStickerPack) : BaseListAdapter<AssetStickerPackSource>(
    object : DiffUtil.ItemCallback<AssetStickerPackSource>() {
        /**
         * Rows match by identifier, so DiffUtil treats a changed pack with the same identifier as
         * an update in place rather than a new row.
         */
        override fun areItemsTheSame(oldItem: AssetStickerPackSource, newItem: AssetStickerPackSource) =
            oldItem.identifier == newItem.identifier

        override fun areContentsTheSame(oldItem: AssetStickerPackSource, newItem: AssetStickerPackSource) =
            oldItem == newItem
    },
) {
    override fun bind(holder: BindingViewHolder, item: AssetStickerPackSource, position: Int) {
        with(holder.binding as PremiumPackItemBinding) {
            nameText.text = item.name
            authorText.text = item.author
            stickersCountText.text = item.stickersCountText
            // Only the first five filenames become AssetStickers. A pack with three shows three,
            // and an empty list submits nothing. The folders and the animated flag are copied from
            // the pack source into every sticker.
            recyclerView.submitAdapterItems(item.stickerFilenames.take(5).map {
                AssetSticker(item.stickersFolder, item.assetFolderName, it, item.isAnimated)
            })
        }
    }

    override fun getBinding(parent: ViewGroup, viewType: Int): ViewBinding =
        PremiumPackItemBinding.inflate(LayoutInflater.from(parent.context), parent, false).apply {
            // suppressLayout(true) makes the inner strip ignore scroll calls and touch events, so
            // it acts as a static preview inside the row.
            recyclerView.suppressLayout(true)
            // With no item animator, the strip does not animate when its stickers are replaced on
            // rebind.
            recyclerView.itemAnimator = null
            // Installed once, when the row is inflated and before bind submits any stickers.
            recyclerView.adapter = StickerAdapter()
        }
}
