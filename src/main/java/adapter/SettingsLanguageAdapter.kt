/*
 * Turns each LanguageItem into one language row: getBinding inflates it, bind fills it, and the
 * diff callback keys rows by language so only changed rows are redrawn. A row tap hands the bound
 * item to the listener.
 */
package adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.viewbinding.ViewBinding
import app.binding.LanguageItemBinding
import listener.LanguageClickListener
import model.LanguageItem
import ui.adapter.BaseListAdapter

/**
 * The language rows: the language's own name and a check box on the selected one. A tap on the
 * row picks the language.
 */
class SettingsLanguageAdapter(private val listener: LanguageClickListener) :
    BaseListAdapter<LanguageItem>(DIFF_CALLBACK) {

    override fun getBinding(parent: ViewGroup, viewType: Int): ViewBinding =
        LanguageItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)

    override fun bind(holder: BindingViewHolder, item: LanguageItem, position: Int) {
        val binding = holder.binding as LanguageItemBinding
        binding.name.setText(item.language.nameRes)
        // The row click does not touch the check box; the mark moves only when a list with a new
        // selected item is submitted.
        binding.languageCheckBox.isChecked = item.selected
        binding.root.setOnClickListener { listener.onLanguageSelected(item) }
    }

    private companion object {
        val DIFF_CALLBACK = object : DiffUtil.ItemCallback<LanguageItem>() {
            // Identity is the language and content is the whole item, so moving the selection from
            // language A to B changes two items and rebinds only those two rows.
            override fun areItemsTheSame(oldItem: LanguageItem, newItem: LanguageItem) =
                oldItem.language == newItem.language

            override fun areContentsTheSame(oldItem: LanguageItem, newItem: LanguageItem) =
                oldItem == newItem
        }
    }
}
