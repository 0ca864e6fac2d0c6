/*
 * Shows the settings list and turns the view model's one-shot events into platform actions.
 * onViewCreated wires things in order: it subscribes to the item list and the event stream,
 * attaches the adapter, then hooks the close button to the view model. Row clicks go through the
 * adapter to the view model. The view model answers either by publishing an event that is observed
 * here, or by changing stored state, which re-emits the list. The consent manager is built lazily
 * around a listener that only supplies the host activity.
 */
package com.aldatra.sticker.maker.ai.art.generator.ui.settings

import adapter.SettingsAdapter
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.viewModels
import by.kirich1409.viewbindingdelegate.viewBinding
import com.aldatra.privacy.adpersonalization.ConsentManager
import com.aldatra.remoteconfig.localdebugconfig.ui.LocalDebugConfigActivity
import app.binding.ListDialogBinding
import com.aldatra.sticker.maker.ai.art.generator.utils.ShareUrls
import com.sticker.maker.image.creator.ai.picture.generator.R
import consent.ConsentFlowListener
import dagger.hilt.android.AndroidEntryPoint
import demo.DemoLauncher
import app.extensions.shareText
import ui.adapter.submitAdapterItems
import screen.ScreenActions
import app.util.IntentHelper

@AndroidEntryPoint
class SettingsFragment : HiltSettingsFragment(R.layout.fragment_settings), ScreenActions {

    val viewBinding by viewBinding(ListDialogBinding::bind)
    /**
     * Lazy, so that consentHost, declared below it, is already initialized when the manager is
     * first built on a Personal data click.
     */
    private val consentManager by lazy { ConsentManager(consentHost) }

    /**
     * The consent form is shown over the host activity; the settings screen has nothing to do at
     * the flow's steps: the personal-data row follows the stored flag on its own.
     */
    private val consentHost = object : ConsentFlowListener {
        override fun getActivity() = requireAppCompatActivity()
        override fun startConsentTrace() = Unit
        override fun startRequestInfoTrace() = Unit
        override fun stopRequestInfoTrace() = Unit
        override fun startLoadFormTrace() = Unit
        override fun stopLoadFormTrace() = Unit
        override fun refreshConsent() = Unit
        override fun onConsentFormDismissed(consented: Boolean) = Unit
    }
    /**
     * Built on first use in setupRecyclerView, with the view model as its only argument.
     */
    private val adapter by lazy { SettingsAdapter(viewModel) }
    override val viewModel: SettingsViewModel by viewModels()

    private fun requestConsent() {
        consentManager.requestConsent(alwaysShowConsent = true)
    }

    private fun observeState() {
        viewModel.settingsAdapterItems.observe(viewLifecycleOwner) { list ->
            viewBinding.recyclerView.submitAdapterItems(list)
        }

        // A null wrapper or null data falls through to the final branch and does nothing.
        viewModel.uiEvents.observe(viewLifecycleOwner) { event ->
            when (val event = event?.data) {
                is SettingsViewModel.UiEvent.OpenUrl -> IntentHelper.openUrl(
                    context = requireActivity(),
                    url = event.url
                )

                SettingsViewModel.UiEvent.Share -> requireContext().shareText(
                    getString(R.string.app_sharing),
                    ShareUrls.buildShareUrl("settings")
                )

                SettingsViewModel.UiEvent.OpenDemo -> DemoLauncher.launch(requireContext())
                SettingsViewModel.UiEvent.OpenLocalConfig -> LocalDebugConfigActivity.launch(requireContext())
                SettingsViewModel.UiEvent.PersonalData -> requestConsent()
                null -> Unit
            }
        }
    }

    /**
     * Throws ClassCastException if the host activity is not an AppCompatActivity; the consent
     * listener hands this activity to the consent form.
     */
    override fun requireAppCompatActivity(): AppCompatActivity =
        requireActivity() as AppCompatActivity

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observeState()
        setupRecyclerView()
        setupCloseButton()
    }

    private fun setupRecyclerView() {
        // With no item animator, toggling a row rebinds it in place instead of playing the default
        // change animation.
        viewBinding.recyclerView.itemAnimator = null
        viewBinding.recyclerView.adapter = adapter
    }

    private fun setupCloseButton() {
        viewBinding.closeButton.setOnClickListener { viewModel.onCloseClicked() }
    }
}
