/*
 * Shows a screen that lists local debug config params, with a search field and a force-default
 * button. Both controls call into LocalDebugConfigActivityViewModel, which sends the filtered list
 * back through LiveData. The adapter's click listener is the view model. It answers a tap with a
 * ConfigClickEvent, and the activity turns that event into a dialog matched to the param's type.
 * The dialog checks the entered text and sends the name and value back through
 * onConfigChangeListener to changeConfigValue.
 */
package com.aldatra.remoteconfig.localdebugconfig.ui

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.Toast
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import by.kirich1409.viewbindingdelegate.viewBinding
import com.aldatra.remoteconfig.R
import com.aldatra.remoteconfig.databinding.ActivityLocalConfigBinding
import com.aldatra.remoteconfig.localdebugconfig.model.LocalDebugConfigParam
import com.aldatra.remoteconfig.localdebugconfig.ui.LocalDebugConfigActivityViewModel.ConfigClickEvent
import com.aldatra.remoteconfig.localdebugconfig.ui.listeners.LocalDebugConfigChangeListener
import com.aldatra.remoteconfig.localdebugconfig.util.LocalDebugConfigUtils
import app.util.enableEdgeToEdgePlatform
import ui.adapter.submitAdapterItems

class LocalDebugConfigActivity :
    AppCompatActivity(R.layout.activity_local_config),
    LocalDebugConfigChangeListener {

    /**
     * The view model is scoped to this activity, so it outlives configuration changes.
     */
    private val localConfigActivityViewModel: LocalDebugConfigActivityViewModel by viewModels()

    /**
     * Binds to the view with id container inside the layout passed to the AppCompatActivity
     * constructor.
     */
    private val viewBinding by viewBinding(ActivityLocalConfigBinding::bind, R.id.container)

    /**
     * The adapter is built on first use in configureViews. Row taps go straight to the view model,
     * not to this activity.
     */
    private val configAdapter: ConfigAdapter by lazy {
        ConfigAdapter(localConfigActivityViewModel)
    }

    companion object {
        fun launch(context: Context) {
            context.startActivity(Intent(context, LocalDebugConfigActivity::class.java))
        }
    }

    private fun configureViews() {
        with(viewBinding) {
            recyclerView.apply {
                // Item animations are off, so each new list is shown without change animations.
                itemAnimator = null
                adapter = configAdapter
            }
        }
    }

    private fun configureListeners() {
        with(viewBinding) {
            searchEditText.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
                // Runs after every edit with the field's full text; a null Editable is ignored.
                override fun afterTextChanged(s: Editable?) {
                    s?.let { searchInput ->
                        localConfigActivityViewModel.onSearchTextChanged(searchInput)
                    }
                }
            })

            defaultButton.setOnClickListener {
                localConfigActivityViewModel.onForceDefaultClick()
            }
        }
    }

    private fun configureObservers() {
        with(localConfigActivityViewModel) {
            // Each emission replaces the list shown in the recycler view.
            filteredLocalConfigParams.observe(this@LocalDebugConfigActivity) {
                viewBinding.recyclerView.submitAdapterItems(it)
            }
            // Nothing happens if the response or its data is null.
            configClickEvent.observe(this@LocalDebugConfigActivity) { configClickResponse ->
                configClickResponse?.data?.let(::onConfigItemClick)
            }

        }
    }

    private fun onConfigItemClick(configClickEvent: ConfigClickEvent) {
        // Each of the three event types opens its own dialog, with its own input type and check.
        when (configClickEvent) {
            is ConfigClickEvent.Number -> showNumberChangeDialog(configClickEvent.localConfigItem)
            is ConfigClickEvent.Json -> showJsonChangeDialog(configClickEvent.localConfigItem)
            is ConfigClickEvent.String -> showStringChangeDialog(configClickEvent.localConfigItem)
        }
    }

    private fun showJsonChangeDialog(paramItem: LocalDebugConfigParam) {
        val builder = AlertDialog.Builder(this)
        builder.setTitle("JSON config type")
        val input = EditText(this)
        // This is a multi-line text field about 15 lines tall, for editing JSON.
        input.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_MULTI_LINE
        input.height = input.lineHeight * 15
        input.scrollBarStyle = View.SCROLLBARS_INSIDE_INSET
        input.setText(paramItem.value)
        builder.setView(input)

        // The null listeners are replaced in the OnShowListener below, so the dialog can stay open
        // when the input is invalid.
        builder.setPositiveButton(
            "OK",
            null
        )
        builder.setNegativeButton(
            "Cancel",
            null
        )
        // Back and taps outside do not close the dialog, so it closes only through its buttons.
        builder.setCancelable(false)
        val dialog = builder.create()
        // getButton can only reach the buttons once the dialog is showing, which is why the
        // listeners are attached here.
        dialog.setOnShowListener {
            val button = dialog.getButton(AlertDialog.BUTTON_POSITIVE)
            button.setOnClickListener {
                val inputText = input.text.toString()
                // Empty text is rejected with a toast, and non-empty text must pass isValidJson
                // before it is saved and the dialog closes.
                if (inputText.isNotEmpty()) {
                    if (LocalDebugConfigUtils.isValidJson(inputText)) {
                        onConfigChangeListener(paramItem.name, inputText)
                        dialog.dismiss()
                    } else {
                        Toast.makeText(this, "Invalid JSON!", Toast.LENGTH_SHORT).show()
                    }
                } else {
                    Toast.makeText(this, "You should enter the value!", Toast.LENGTH_SHORT)
                        .show()
                }
            }
            val negativeButton: Button = dialog.getButton(AlertDialog.BUTTON_NEGATIVE)
            negativeButton.setOnClickListener { dialog.dismiss() }
        }
        dialog.show()
    }

    private fun showNumberChangeDialog(paramItem: LocalDebugConfigParam) {
        val builder = AlertDialog.Builder(this)
        builder.setTitle("Number config type")
        val input = EditText(this)
        // The number input class is used without the signed or decimal flags; isValidNumber still
        // checks whatever text ends up in the field.
        input.inputType = InputType.TYPE_CLASS_NUMBER
        input.setText(paramItem.value)
        builder.setView(input)
        builder.setPositiveButton(
            "OK",
            null
        )
        builder.setNegativeButton(
            "Cancel",
            null
        )
        builder.setCancelable(false)
        val dialog = builder.create()
        dialog.setOnShowListener {
            val button = dialog.getButton(AlertDialog.BUTTON_POSITIVE)
            button.setOnClickListener {
                val inputText = input.text.toString()
                if (inputText.isNotEmpty()) {
                    // Only text that passes isValidNumber reaches changeConfigValue; other text
                    // leaves the dialog open with a toast.
                    if (LocalDebugConfigUtils.isValidNumber(inputText)) {
                        onConfigChangeListener(paramItem.name, inputText)
                        dialog.dismiss()
                    } else {
                        Toast.makeText(this, "Enter a valid number!", Toast.LENGTH_SHORT).show()
                    }
                } else {
                    Toast.makeText(this, "You should enter the value!", Toast.LENGTH_SHORT)
                        .show()
                }
            }
            val negativeButton: Button = dialog.getButton(AlertDialog.BUTTON_NEGATIVE)
            negativeButton.setOnClickListener { dialog.dismiss() }
        }
        dialog.show()
    }

    private fun showStringChangeDialog(paramItem: LocalDebugConfigParam) {
        val builder = AlertDialog.Builder(this)
        // String values are checked only for being non-empty before they are saved.
        builder.setTitle("String config type, Please, attend!!!!")
        val input = EditText(this)
        input.inputType = InputType.TYPE_CLASS_TEXT
        input.setText(paramItem.value)
        builder.setView(input)
        builder.setPositiveButton(
            "OK",
            null
        )
        builder.setNegativeButton(
            "Cancel",
            null
        )
        builder.setCancelable(false)
        val dialog = builder.create()
        dialog.setOnShowListener {
            val button: Button = dialog.getButton(AlertDialog.BUTTON_POSITIVE)
            button.setOnClickListener {
                val inputText = input.text.toString()
                if (inputText.isNotEmpty()) {
                    // The text is passed on as typed.
                    onConfigChangeListener(paramItem.name, inputText)
                    dialog.dismiss()
                } else {
                    Toast.makeText(this, "You should enter the value!", Toast.LENGTH_SHORT)
                        .show()
                }
            }
            val negativeButton: Button = dialog.getButton(AlertDialog.BUTTON_NEGATIVE)
            negativeButton.setOnClickListener { dialog.dismiss() }
        }
        dialog.show()
    }

    /**
     * All three dialogs call this on a valid OK, forwarding the param name and the new text.
     */
    override fun onConfigChangeListener(configName: String, configValue: String) {
        localConfigActivityViewModel.changeConfigValue(configName, configValue)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Views are set up first because the observers push items through the recycler view, whose
        // adapter is assigned in configureViews.
        configureViews()
        configureObservers()
        configureListeners()
        // Edge-to-edge is applied only on API level 35 and above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            // The content view is cast to ViewGroup because enableEdgeToEdgePlatform takes a
            // ViewGroup root.
            val rootView = findViewById<View>(android.R.id.content)
            enableEdgeToEdgePlatform(
                rootView = rootView as ViewGroup,
                isLightStatusBars = true,
            )
        }
    }
}
