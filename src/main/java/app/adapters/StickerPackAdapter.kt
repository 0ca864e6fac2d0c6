/*
 * Shows one RecyclerView list that mixes sticker packs, three banner styles and a cross-promo
 * item. getItemViewType sorts each ListItem into a type, getBinding inflates the matching layout,
 * onCreateViewHolder gives each pack row its own nested StickerAdapter, and bind runs through
 * bindItem to the binder for that type. Clicks go out to the three listener interfaces passed to
 * the constructor. Pack rows are rebound when inProgress or stickerAdded changes, and those two
 * flags drive the progress indicator and the add button.
 */
package app.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DiffUtil
import androidx.viewbinding.ViewBinding
import com.aldatra.sticker.maker.ai.art.generator.model.domain.AssetSticker
import com.aldatra.sticker.maker.ai.art.generator.model.ui.AssetStickerPackSource
import com.aldatra.sticker.maker.ai.art.generator.utils.setRoundedBackground
import com.aldatra.sticker.maker.ai.art.generator.utils.setTintedImage
import com.sticker.maker.image.creator.ai.picture.generator.R
import app.binding.Banner1Binding
import app.binding.Banner2Binding
import app.binding.Banner3Binding
import app.binding.LanviTecBinding
import app.binding.StickerPackItemBinding
import items.ListItem
import app.view.click.setRoundedBackground
import ui.adapter.BaseListAdapter
import ui.adapter.BaseListAdapter.BindingViewHolder
import ui.adapter.submitAdapterItems

class StickerPackAdapter(
    private val assetStickerPackSourcesClickListener: AssetStickerPackSourcesClickListener,
    private val lanviTecClickListener: LanviTecClickListener,
    private val bannerClickListener: BannerClickListener,
) : BaseListAdapter<ListItem>(
    object : DiffUtil.ItemCallback<ListItem>() {
        /**
         * Row identity uses ListItem's equals. Content changes are judged separately below.
         */
        override fun areItemsTheSame(oldItem: ListItem, newItem: ListItem): Boolean {
            return oldItem == newItem
        }

        /*
        loading, added status processing
         */
        override fun areContentsTheSame(oldItem: ListItem, newItem: ListItem): Boolean {
            // Packs compare identifier, inProgress and stickerAdded; every other pair, including a
            // pack against a non-pack, compares bannerType and lanviTecGameViewItem. For example,
            // a pack whose inProgress turns from false to true counts as changed, so its row is
            // rebound to show the indicator and hide the add button.
            return if (oldItem is AssetStickerPackSource && newItem is AssetStickerPackSource) {
                oldItem.identifier == newItem.identifier &&
                    oldItem.inProgress == newItem.inProgress &&
                    oldItem.stickerAdded == newItem.stickerAdded
            } else {
                oldItem.bannerType == newItem.bannerType &&
                    oldItem.lanviTecGameViewItem == newItem.lanviTecGameViewItem
            }
        }
    },
) {
    private fun bindStickerPack(
        binding: StickerPackItemBinding,
        source: AssetStickerPackSource,
    ) = with(binding) {
        val recyclerView = binding.recyclerView
        // Only the first five filenames are previewed: a pack of 30 stickers shows 5, and a pack
        // of 3 shows all 3. Each preview carries the pack's folders and animated flag, so
        // StickerAdapter picks the matching loader.
        val packStickers = source.stickerFilenames.take(5).map {
            AssetSticker(
                stickersFolder = source.stickersFolder,
                folderName = source.assetFolderName,
                stickerFilename = it,
                isAnimated = source.isAnimated,
            )
        }
        // The nested list was given a StickerAdapter once in onCreateViewHolder, and here it only
        // gets new items.
        recyclerView.submitAdapterItems(packStickers)
        // Listeners are set again on every bind and replace those of the holder's previous item,
        // so a click always reports the source that is bound now.
        root.setOnClickListener {
            assetStickerPackSourcesClickListener.onStickerPackClick(source)
        }
        // While the pack is in progress, the add button is hidden and the progress indicator shows
        // in its place.
        btnAdd.isVisible = (!source.inProgress)
        btnAdd.setOnClickListener {
            assetStickerPackSourcesClickListener.onAddStickerPackClick(source)
        }
        // After the pack is added, the button stays visible but can't be pressed. Its icon and
        // tint come from the source.
        btnAdd.isEnabled = !source.stickerAdded
        btnAdd.setTintedImage(
            iconRes = source.actionButtonDrawableResId,
            tintColorRes = source.actionButtonTintColor,
        )
        progressIndicator.isVisible = source.inProgress
        tvAuthor.text = source.author
        tvStickersCount.text = source.stickersCountText
        tvName.text = source.name
        ivAnimated.isVisible = source.isAnimated
    }

    // The root and the buy button both report banner number 1. The background is a rounded
    // gradient, and clipToOutline then clips the children to that rounded outline so nothing draws
    // past the corners.
    private fun bindBanner1(binding: Banner1Binding) {
        binding.root.setOnClickListener {
            bannerClickListener.onBannerClick(1)
        }
        binding.root.setRoundedBackground(
            radiusRes = R.dimen.banner_radius,
            topColorRes = R.color.banner_1_gradient_start,
            endColorRes = R.color.banner_1_gradient_end,
        )
        binding.root.clipToOutline = true

        binding.btnBuy.setOnClickListener {
            bannerClickListener.onBannerClick(1)
        }
    }

    // Same as banner 1, but it reports number 2 and uses the banner 2 gradient colours.
    private fun bindBanner2(binding: Banner2Binding) {
        binding.root.setOnClickListener {
            bannerClickListener.onBannerClick(2)
        }
        binding.root.setRoundedBackground(
            radiusRes = R.dimen.banner_radius,
            topColorRes = R.color.banner_2_gradient_start,
            endColorRes = R.color.banner_2_gradient_end,
        )
        binding.root.clipToOutline = true

        binding.btnBuy.setOnClickListener {
            bannerClickListener.onBannerClick(2)
        }
    }

    // Same as banner 1, but it reports number 3 and uses the banner 3 gradient colours.
    private fun bindBanner3(binding: Banner3Binding) {
        binding.root.setOnClickListener {
            bannerClickListener.onBannerClick(3)
        }
        binding.root.setRoundedBackground(
            radiusRes = R.dimen.banner_radius,
            topColorRes = R.color.banner_3_gradient_start,
            endColorRes = R.color.banner_3_gradient_end,
        )
        binding.root.clipToOutline = true

        binding.btnBuy.setOnClickListener {
            bannerClickListener.onBannerClick(3)
        }
    }

    // Uses the item passed in rather than re-reading it by position, unlike the pack branch of
    // bindItem.
    private fun bindLanviTec(binding: LanviTecBinding, item: ListItem) {
        val lanviTecItem = item.lanviTecGameViewItem
        // getItemViewType routes only items with a non-null lanviTecGameViewItem here. The return just
        // yields a non-null local for the click lambda.
        lanviTecItem ?: return
        binding.root.setOnClickListener {
            lanviTecClickListener.onLanviTecClick(lanviTecItem)
        }
        binding.lanviTecImage.setImageResource(lanviTecItem.imageDrawableResId)
        binding.adText.clipToOutline = true
        binding.adText.setRoundedBackground(R.dimen.cross_promo_banner_radius, R.color.yellow)
    }

    // bindItem works out the view type again from position instead of reading it from the holder.
    override fun bind(holder: BindingViewHolder, item: ListItem, position: Int) {
        bindItem(holder, item, position)
    }

    override fun getBinding(parent: ViewGroup, viewType: Int): ViewBinding {
        val inflater = LayoutInflater.from(parent.context)
        // STICKER_PACK_SOURCE_VIEW_TYPE or any unknown type inflates the pack layout.
        return when (viewType) {
            BANNER_1_ITEM_VIEW_TYPE -> Banner1Binding.inflate(inflater, parent, false)
            BANNER_2_ITEM_VIEW_TYPE -> Banner2Binding.inflate(inflater, parent, false)
            BANNER_3_ITEM_VIEW_TYPE -> Banner3Binding.inflate(inflater, parent, false)
            STICKER_CROSS_PROMO_ITEM_VIEW_TYPE -> LanviTecBinding.inflate(inflater, parent, false)
            else -> StickerPackItemBinding.inflate(inflater, parent, false)
        }
    }

    override fun getItemViewType(position: Int): Int {
        val item = getItem(position)
        // Order matters. Packs are checked first, then lanviTecGameViewItem, then bannerType. Any bannerType
        // other than 1 or 2 shows banner 3.
        return if (item is AssetStickerPackSource) {
            STICKER_PACK_SOURCE_VIEW_TYPE
        } else if (item.lanviTecGameViewItem != null) {
            STICKER_CROSS_PROMO_ITEM_VIEW_TYPE
        } else {
            when (item.bannerType) {
                1 -> BANNER_1_ITEM_VIEW_TYPE
                2 -> BANNER_2_ITEM_VIEW_TYPE
                else -> BANNER_3_ITEM_VIEW_TYPE
            }
        }
    }

    // Each cast depends on the holder having been created for the same view type that
    // getItemViewType returns now. The else branch covers STICKER_CROSS_PROMO_ITEM_VIEW_TYPE.
    fun bindItem(holder: BindingViewHolder, item: ListItem, position: Int) {
        when (getItemViewType(position)) {
            STICKER_PACK_SOURCE_VIEW_TYPE -> bindStickerPack(
                holder.binding as StickerPackItemBinding,
                getItem(position) as AssetStickerPackSource,
            )

            BANNER_1_ITEM_VIEW_TYPE -> bindBanner1(holder.binding as Banner1Binding)
            BANNER_2_ITEM_VIEW_TYPE -> bindBanner2(holder.binding as Banner2Binding)
            BANNER_3_ITEM_VIEW_TYPE -> bindBanner3(holder.binding as Banner3Binding)
            else -> bindLanviTec(holder.binding as LanviTecBinding, item)
        }
    }

    // The nested list is set up once per holder, not on each bind, so a recycled pack row keeps
    // and reuses its StickerAdapter.
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder {
        val holder = super.onCreateViewHolder(parent, viewType)

        if (viewType == STICKER_PACK_SOURCE_VIEW_TYPE) {
            val binding = holder.binding as StickerPackItemBinding
            binding.recyclerView.apply {
                // Layout requests and scrolling of the nested preview list are suppressed, and
                // removing the animator stops change animations on the previews.
                suppressLayout(true)
                itemAnimator = null
                adapter = StickerAdapter()
            }
        }
        return holder
    }

    companion object {
        /**
         * These values are private to this adapter. getItemViewType, getBinding and bindItem must
         * all agree on them.
         */
        private const val STICKER_PACK_SOURCE_VIEW_TYPE = 0
        private const val BANNER_1_ITEM_VIEW_TYPE = 1
        private const val BANNER_2_ITEM_VIEW_TYPE = 2
        private const val BANNER_3_ITEM_VIEW_TYPE = 3
        private const val STICKER_CROSS_PROMO_ITEM_VIEW_TYPE = 4
    }
}
