/*
 * Turns each SettingItem into one inflated settings row: getBinding inflates the row and bind
 * fills it, while the diff callback lets the base list adapter tell a moved row from a changed
 * one. Both taps hand the bound item to the listener.
 */
package adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DiffUtil
import androidx.viewbinding.ViewBinding
import app.binding.SettingsItemBinding
import listener.SettingsListener
import model.SettingItem
import ui.adapter.BaseListAdapter

/**
 * The settings rows: title, icon and, on the border row only, a switch showing the stored state.
 * A tap on the row or on its switch goes to the listener.
 */
class SettingsAdapter(private val listener: SettingsListener) :
    BaseListAdapter<SettingItem>(DIFF_CALLBACK) {

    override fun getBinding(parent: ViewGroup, viewType: Int): ViewBinding =
        SettingsItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)

    override fun bind(holder: BindingViewHolder, item: SettingItem, position: Int) {
        // The cast holds only because getBinding always inflates SettingsItemBinding; change both
        // together.
        val binding = holder.binding as SettingsItemBinding
        binding.name.setText(item.titleResId)
        binding.settingsIcon.setImageResource(item.type.iconResId)
        binding.switchSetting.isVisible = item.type.isBorderItem
        // The checked state is set on every bind, even when the switch is hidden, so a recycled
        // row does not keep the previous item's state.
        binding.switchSetting.isChecked = item.checked
        // The lambda keeps the item as it was bound, so the listener sees the checked value from
        // before the tap.
        binding.switchSetting.setOnClickListener { listener.onItemClicked(item) }
        binding.root.setOnClickListener { listener.onItemClicked(item) }
    }

    private companion object {
        val DIFF_CALLBACK = object : DiffUtil.ItemCallback<SettingItem>() {
            // A row's identity is its type alone, so two items of one type in a list count as the
            // same row.
            override fun areItemsTheSame(oldItem: SettingItem, newItem: SettingItem) =
                oldItem.type == newItem.type

            override fun areContentsTheSame(oldItem: SettingItem, newItem: SettingItem) =
                oldItem == newItem
        }
    }
}
