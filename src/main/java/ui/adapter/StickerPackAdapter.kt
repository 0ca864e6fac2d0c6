/*
 * Lists sticker packs of two kinds, custom packs and asset pack sources, each with a preview row
 * of up to five stickers, an author, a name, a sticker count and an add button. getItemViewType
 * maps custom packs to view type 0 and every other item to 1. getBinding inflates the matching
 * layout, onCreateViewHolder gives the nested preview list its adapter once per holder, and bind
 * fills the row for each position. Clicks on a row or on its add button go to one of the two
 * listeners passed to the constructor, depending on the pack kind.
 */
package ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DiffUtil
import androidx.viewbinding.ViewBinding
import actions.StickerPackActions
import adapter.AdapterItem
import adapter.AssetStickerClickListener
import app.adapters.StickerAdapter
import app.binding.CustomStickerPackItemBinding
import app.binding.StickerPackItemBinding
import com.aldatra.sticker.maker.ai.art.generator.model.domain.AssetSticker
import com.aldatra.sticker.maker.ai.art.generator.model.ui.AssetStickerPackSource
import com.aldatra.sticker.maker.ai.art.generator.model.ui.CustomStickerPack
import com.aldatra.sticker.maker.ai.art.generator.utils.setTintedImage
import ui.adapter.BaseListAdapter
import ui.adapter.BaseListAdapter.BindingViewHolder
import ui.adapter.submitAdapterItems

class StickerPackAdapter(
    private val customStickerPackClickListener: AssetStickerClickListener,
    private val assetStickerPackSourcesClickListener: StickerPackActions
) : BaseListAdapter<AdapterItem>(object : DiffUtil.ItemCallback<AdapterItem>() {
    override fun areItemsTheSame(oldItem: AdapterItem, newItem: AdapterItem): Boolean = oldItem == newItem

    /**
     * Contents are compared only on identifier, inProgress and stickerAdded, so changes to other
     * fields such as the name or the sticker list do not cause a rebind; a pair of items of
     * different types always counts as changed.
     */
    override fun areContentsTheSame(oldItem: AdapterItem, newItem: AdapterItem): Boolean = when {
        oldItem is AssetStickerPackSource && newItem is AssetStickerPackSource -> {
            oldItem.identifier == newItem.identifier
                    && oldItem.inProgress == newItem.inProgress
                    && oldItem.stickerAdded == newItem.stickerAdded
        }
        oldItem is CustomStickerPack && newItem is CustomStickerPack -> {
            oldItem.identifier == newItem.identifier
                    && oldItem.inProgress == newItem.inProgress
                    && oldItem.stickerAdded == newItem.stickerAdded
        }
        else -> false
    }
}) {

    // Type 0 selects CustomStickerPackItemBinding in getBinding and bindCustomPack in bind; type 1
    // selects the asset pack layout and bindAssetPack.
    override fun getItemViewType(position: Int): Int {
        return when (getItem(position)) {
            is CustomStickerPack -> 0
            else -> 1
        }
    }

    override fun getBinding(parent: ViewGroup, viewType: Int): ViewBinding {
        return when (viewType) {
            0 -> CustomStickerPackItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            else -> StickerPackItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        }
    }

    override fun bind(holder: BindingViewHolder, item: AdapterItem, position: Int) {
        // Both branches read the item again through getItem(position) and cast it to the type that
        // matches the view type.
        return when (getItemViewType(position)) {
            0 -> bindCustomPack((holder.binding as CustomStickerPackItemBinding), getItem(position) as CustomStickerPack)
            else -> bindAssetPack((holder.binding as StickerPackItemBinding), getItem(position) as AssetStickerPackSource)
        }
    }

    // The nested preview adapter is created when the holder is created, not on each bind, so a
    // recycled holder keeps its adapter and bind only submits new items to it.
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder {
        return super.onCreateViewHolder(parent, viewType).also {
            when (viewType) {
                0 -> {
                    it
                        .binding.let { it as CustomStickerPackItemBinding }
                        .recyclerView
                        .apply {
                            // Suppressing layout blocks layout and scroll calls and touch input on
                            // the nested list, and with no item animator its item changes are not
                            // animated.
                            suppressLayout(true)
                            itemAnimator = null
                            adapter = StickerImageAdapter()
                        }
                }
                // Asset rows use StickerAdapter instead, matching the AssetSticker items that
                // bindAssetPack submits.
                1 -> {
                    it.binding
                        .let { it as StickerPackItemBinding }
                        .recyclerView
                        .apply {
                            suppressLayout(true)
                            itemAnimator = null
                            adapter = StickerAdapter()
                        }
                }
                else -> Unit
            }
        }
    }

    private fun bindCustomPack(binding: CustomStickerPackItemBinding, pack: CustomStickerPack) {
        // Only the first five stickers are previewed; take(5) returns the whole list when it is
        // shorter.
        binding.recyclerView
            .submitAdapterItems(pack.stickers.take(5).map { it.uri })
        binding.root.setOnClickListener { customStickerPackClickListener.onStickerPackDetailsClick(pack) }
        binding.tvAuthor.text = pack.author
        binding.tvName.text = pack.visibleName
        binding.tvStickersCount.text = pack.stickersCountText
        binding.btnAdd.apply {
            // The add button and the progress indicator are shown alternately, both driven by
            // inProgress.
            isVisible = !pack.inProgress
            setOnClickListener { customStickerPackClickListener.onAddStickerPackClick(pack) }
            // A pack that is already added keeps its button but with the button disabled.
            isEnabled = !pack.stickerAdded
            setTintedImage(pack.actionButtonDrawableResId, pack.actionButtonTintColor)
        }
        binding.progressIndicator.apply {
            isVisible = pack.inProgress
        }
    }

    private fun bindAssetPack(binding: StickerPackItemBinding, source: AssetStickerPackSource) {

        binding.recyclerView
            .submitAdapterItems(source.stickerFilenames.take(5).map { AssetSticker(source.stickersFolder, source.assetFolderName, it, source.isAnimated) })
        binding.root.setOnClickListener { assetStickerPackSourcesClickListener.onAssetStickerPackDetailsClick(source) }
        binding.btnAdd.apply {
            // As for custom packs, the add button and the progress indicator take opposite
            // visibility from inProgress.
            isVisible = !source.inProgress
            setOnClickListener { assetStickerPackSourcesClickListener.onAddStickerPackClick(source) }
            isEnabled = !source.stickerAdded
            setTintedImage(source.actionButtonDrawableResId, source.actionButtonTintColor)
        }
        binding.progressIndicator.isVisible = source.inProgress
        binding.tvAuthor.text = source.author
        binding.tvStickersCount.text = source.stickersCountText
        binding.tvName.text = source.name
        // The animated badge is visible only for animated sources.
        binding.ivAnimated.isVisible = source.isAnimated
    }
}
