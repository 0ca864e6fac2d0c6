/*
 * Shows each LocalDebugConfigParam as one list row and passes row taps to a
 * LocalDebugConfigItemClickListener. The DiffUtil callback given to BaseListAdapter matches rows
 * by name and compares contents by equality. Each row is inflated from ItemConfigBinding. A row
 * shows either a switch or a text value, depending on the param.
 */
package com.aldatra.remoteconfig.localdebugconfig.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DiffUtil
import androidx.viewbinding.ViewBinding
import com.aldatra.remoteconfig.databinding.ItemConfigBinding
import com.aldatra.remoteconfig.localdebugconfig.model.LocalDebugConfigParam
import com.aldatra.remoteconfig.localdebugconfig.ui.listeners.LocalDebugConfigItemClickListener
import ui.adapter.BaseListAdapter

internal class ConfigAdapter(
    private val localDebugConfigItemClickListener: LocalDebugConfigItemClickListener
) : BaseListAdapter<LocalDebugConfigParam>(
    object : DiffUtil.ItemCallback<LocalDebugConfigParam>() {
        override fun areItemsTheSame(
            oldItem: LocalDebugConfigParam,
            newItem: LocalDebugConfigParam
        ): Boolean {
            // Rows are matched by name alone, so renaming a param shows up as one row removed and
            // another inserted.
            return oldItem.name == newItem.name
        }

        override fun areContentsTheSame(
            oldItem: LocalDebugConfigParam,
            newItem: LocalDebugConfigParam
        ): Boolean {
            // This uses LocalDebugConfigParam equality, so a change to the value or the switch
            // state rebinds the row.
            return oldItem == newItem
        }
    }
) {

    override fun getBinding(parent: ViewGroup, viewType: Int): ViewBinding {
        val view = LayoutInflater.from(parent.context)
        return ItemConfigBinding.inflate(view, parent, false)
    }

    override fun bind(holder: BindingViewHolder, item: LocalDebugConfigParam, position: Int) {
        // The cast holds because getBinding only ever returns ItemConfigBinding.
        val binding = holder.binding as ItemConfigBinding

        // The listener is set again on every bind, so a recycled row reports the item it shows
        // now.
        binding.root.setOnClickListener {
            localDebugConfigItemClickListener.onLocalConfigItemClick(item)
        }

        binding.name.text = item.name
        // The switch and the value text have opposite visibility, so each row shows exactly one of
        // them, even though the text is always filled in.
        binding.switchSetting.isVisible = item.isSwitcherAvailable
        binding.switchSetting.isChecked = item.isSwitcherSelected
        binding.valueText.isVisible = !item.isSwitcherAvailable
        binding.valueText.text = item.value
    }
}
