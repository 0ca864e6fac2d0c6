/*
 * Shows a list of image URIs, loading each one into the image view of an inflated custom sticker
 * item.
 */
package ui.adapter

import android.net.Uri
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.viewbinding.ViewBinding
import app.binding.CustomStickerItemBinding
import com.aldatra.sticker.maker.ai.art.generator.utils.loadUriImage
import ui.adapter.BaseListAdapter

/**
 * URI equality decides both identity and contents, so a changed URI counts as a different item
 * rather than an updated one.
 */
class StickerImageAdapter : BaseListAdapter<Uri>(object : DiffUtil.ItemCallback<Uri>() {
    override fun areItemsTheSame(oldItem: Uri, newItem: Uri): Boolean = oldItem == newItem

    override fun areContentsTheSame(oldItem: Uri, newItem: Uri): Boolean = oldItem == newItem
}
) {
    override fun getBinding(parent: ViewGroup, viewType: Int): ViewBinding {
        return CustomStickerItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    }

    override fun bind(holder: BindingViewHolder, item: Uri, position: Int) {
        (holder.binding as CustomStickerItemBinding).image.loadUriImage(item)
    }
}
