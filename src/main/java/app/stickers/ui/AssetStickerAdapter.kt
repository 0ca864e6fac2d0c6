/*
 * Lists asset stickers as square images whose side length is set from outside, and reports a
 * tapped sticker to the click listener. Items are diffed by full equality and each row is inflated
 * from its view binding. After the superclass binds a row, the image view is resized to the
 * current size.
 */
package app.stickers.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.DiffUtil
import androidx.viewbinding.ViewBinding
import app.binding.StickerAssetItemBigBinding
import com.aldatra.remoteconfig.R
import com.aldatra.sticker.maker.ai.art.generator.model.domain.AssetSticker
import com.aldatra.sticker.maker.ai.art.generator.utils.loadAssetSticker
import ui.adapter.BaseListAdapter
import ui.adapter.BaseListAdapter.BindingViewHolder

class AssetStickerAdapter(private val assetStickerClickListener: AssetStickerClickListener) :
    BaseListAdapter<AssetSticker>(
        object : DiffUtil.ItemCallback<AssetSticker>(){
            /**
             * Full equality also serves as identity, so a sticker whose fields change is treated
             * as one item removed and a new one inserted.
             */
            override fun areItemsTheSame(
                oldItem: AssetSticker,
                newItem: AssetSticker
            ): Boolean = oldItem == newItem

            override fun areContentsTheSame(
                oldItem: AssetSticker,
                newItem: AssetSticker
            ): Boolean = oldItem == newItem

        }
    ){

    // This stays zero until setImageSize is called, so rows bound before that get zero-sized
    // images.
    private var imageSize: Int = 0

    override fun getBinding(
        parent: ViewGroup,
        viewType: Int
    ): ViewBinding {
        return StickerAssetItemBigBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    }

    override fun bind(
        holder: BindingViewHolder,
        item: AssetSticker,
        position: Int
    ) {
        (holder.binding as StickerAssetItemBigBinding).image.run {
            setOnClickListener { assetStickerClickListener.onClick(item) }
            loadAssetSticker(item)
        }
    }

    override fun onBindViewHolder(holder: BindingViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        holder.itemView.findViewById<ImageView>(R.id.image).apply {
            val layoutParams = layoutParams
            layoutParams.height = imageSize
            layoutParams.width = imageSize
            this.layoutParams = layoutParams
        }
    }

    fun setImageSize(size: Int) {
        imageSize = size
        // Rebinds every row so rows already on screen pick up the new size.
        notifyDataSetChanged()
    }
}
