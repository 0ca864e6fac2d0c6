/*
 * Adds a sticker pack to WhatsApp or WhatsApp Business and handles what comes back. It also turns
 * a creation-type choice, delivered as a fragment result, into the next screen. addStickerPack and
 * addCustomStickerPack check which apps are installed and where the pack is whitelisted. They then
 * start either a chooser or a package-targeted intent with request code 200. onActivityResult
 * matches that code, logs the outcome and, on success, runs onStickerPackAdded, which bumps a
 * stored counter and may call initHelper or post a success event. The fragment must be hosted by
 * MainActivity, since every launch casts requireActivity() to it, and dataSourceRepository must be
 * assigned before a successful add.
 */
package com.aldatra.sticker.maker.ai.art.generator.ui.common.base

import analytics.events.ActionEvent
import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.annotation.LayoutRes
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.lifecycleScope
import ui.base.BaseFragment
import app.logging.Logger
import com.aldatra.sticker.maker.ai.art.generator.base.activities.showToast
import com.aldatra.sticker.maker.ai.art.generator.data.datastore.DataSourceRepository
import com.aldatra.sticker.maker.ai.art.generator.data.remoteconfig.RemoteConfigFlags
import com.aldatra.sticker.maker.ai.art.generator.model.domain.StickerCreationType
import com.aldatra.sticker.maker.ai.art.generator.model.ui.AssetStickerPackSource
import com.aldatra.sticker.maker.ai.art.generator.model.ui.CustomStickerPack
import com.aldatra.sticker.maker.ai.art.generator.ui.main.MainActivity
import com.aldatra.sticker.maker.ai.art.generator.ui.main.MainActivityViewModel
import com.aldatra.sticker.maker.ai.art.generator.ui.profile.ProfileFragment
import com.aldatra.sticker.maker.ai.art.generator.ui.stickerpack.StickerPackFragment
import com.aldatra.sticker.maker.ai.art.generator.utils.WhatsAppWhitelistUtils.isWhatsAppBusinessInstalled
import com.aldatra.sticker.maker.ai.art.generator.utils.WhatsAppWhitelistUtils.isWhatsAppInstalled
import com.aldatra.sticker.maker.ai.art.generator.utils.WhatsAppWhitelistUtils.isWhitelistedInWhatsApp
import com.aldatra.sticker.maker.ai.art.generator.utils.WhatsAppWhitelistUtils.isWhitelistedInWhatsAppBusiness
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.sticker.maker.image.creator.ai.picture.generator.R
import java.io.IOException
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import app.util.Resource

/**
 * Subclasses pass their layout and must implement setLoadingState, which every failure path calls
 * with false.
 */
abstract class BaseWhatsAppLauncherFragment(
    @LayoutRes layoutResId: Int
) : BaseFragment(layoutResId) {

    /**
     * Always true here; shouldShowError is open, so subclasses can override the result without
     * touching this field.
     */
    private val showErrorOnFailure: Boolean = true

    /**
     * Shared with the activity and its other fragments, so imageUri set elsewhere is visible here
     * and clearing it affects them too.
     */
    private val mainViewModel by activityViewModels<MainActivityViewModel>()

    /**
     * Only read inside onStickerPackAdded; if it is still unassigned when a pack is added
     * successfully, that coroutine throws UninitializedPropertyAccessException.
     */
    lateinit var dataSourceRepository: DataSourceRepository

    private fun handleCreationTypeResult(requestKey: String, bundle: Bundle) {
        // On API 33 and later the typed overload is used. Older versions use the untyped call with
        // a safe cast, so a value of another type yields null rather than a crash.
        val creationType = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            bundle.getSerializable("creation_type_key", StickerCreationType::class.java)
        } else {
            @Suppress("DEPRECATION")
            bundle.getSerializable("creation_type_key") as? StickerCreationType
        }
        // A null or missing creation type launches nothing, but imageUri is still cleared below.
        if (creationType != null) {
            val imageUri = mainViewModel.imageUri
            // An image already picked is reused directly; otherwise the user is sent to pick one
            // first.
            if (imageUri != null) {
                // Traditional goes to cropping with scaleUp false; every other type goes to
                // recognition with the type passed on.
                if (creationType == StickerCreationType.Traditional) {
                    (requireActivity() as MainActivity).openCropScreen(
                        imageUri = imageUri,
                        scaleUp = false
                    )
                } else {
                    (requireActivity() as MainActivity).launchRecognition(
                        imageUri = imageUri,
                        type = creationType
                    )
                }
            } else {
                // A StickerPackFragment uses its own launchPicker instead of the activity's
                // pickImage.
                if (this is StickerPackFragment) {
                    launchPicker(creationType)
                } else {
                    (requireActivity() as MainActivity).pickImage(type = creationType)
                }
            }
        }
        // Runs on every result, so a stale URI is never reused by a later choice.
        mainViewModel.imageUri = null
    }

    @Suppress("DEPRECATION")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 200 is the request code used when asking WhatsApp to add a sticker pack
        if (requestCode == 200) {
            // Only results for request code 200, which both launch helpers use, reach this branch.
            when (resultCode) {
                Activity.RESULT_OK -> {
                    // The profile and sticker-pack screens log the pack-level success event; any
                    // other subclass logs the single-sticker event.
                    if (this is ProfileFragment || this is StickerPackFragment) {
                        logEvent(ActionEvent.AddStickerPackToWhatsAppSuccessEvent.serialize())
                    } else {
                        logEvent(ActionEvent.AddStickerSuccessEvent.serialize())
                    }
                    onStickerPackAdded()
                    setLoadingState(true)
                }
                Activity.RESULT_CANCELED -> {
                    // A cancel with no data logs nothing and only resets loading. With a
                    // validation_error extra it counts as a failure; without that extra it counts
                    // as a user cancel.
                    if (data != null) {
                        val error = data.getStringExtra("validation_error")
                        if (error != null) {
                            logEvent(ActionEvent.AddStickerFailedEvent.serialize())
                            requireActivity().showToast(
                                getString(R.string.error_add_stickerpask),
                                showError = shouldShowError()
                            )
                            // The message is recorded as a non-fatal exception, so the app keeps
                            // running.
                            FirebaseCrashlytics.getInstance().recordException(
                                IOException(
                                    "WhatsAppError: $error"
                                )
                            )
                        } else {
                            logEvent(ActionEvent.AddStickerCanceledEvent.serialize())
                        }
                    }
                    setLoadingState(false)
                }
                else -> {
                    logEvent(ActionEvent.AddStickerUnknownEvent.serialize())
                    setLoadingState(false)
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Registered each time the view is created. The sender must use this request key and put a
        // StickerCreationType under "creation_type_key".
        setFragmentResultListener("sticker_creation_type_dialog_request_key") { requestKey, bundle ->
            handleCreationTypeResult(requestKey, bundle)
        }
    }

    private fun onStickerPackAdded() {
        // Tied to the fragment's lifecycle, so the coroutine is cancelled if the fragment is
        // destroyed first.
        lifecycleScope.launch {
            dataSourceRepository.incrementAddStickerPackEventCounter()
            // Read after the increment call returns, so the count includes this add. For example,
            // the third success gives 3.
            val numberOfSuccessAdding = dataSourceRepository.addStickerPackEventCounterFlow.first()
            val everyStickerPackAdded =
                RemoteConfigFlags.interstitialEveryStickerPackAddedFrequency
            var isTime = false
            // A frequency of zero or less disables the check, which also avoids a modulo by zero.
            // With frequency 4, a count of 8 gives true and a count of 9 gives false.
            if (everyStickerPackAdded > 0) {
                isTime = (numberOfSuccessAdding % everyStickerPackAdded) == 0
            }
            // When the running count is 3, 20 or 40, the user is asked for a review instead of
            // shown an ad, even if the count is also a multiple of the frequency. With frequency 5,
            // count 20 asks for a review and count 10 shows an ad.
            if (numberOfSuccessAdding in successThresholds) {
                initHelper()
            } else if (isTime) {
                Logger.debug("showFullscreenAds numberOfSuccessAdding = $numberOfSuccessAdding")
                viewModel.successEvent
                    .setValue(Resource("AfterAddStickerPack"))
            }
        }
    }

    /**
     * Called with false on every failure, cancel and unknown result, and with true after a
     * successful add.
     */
    abstract fun setLoadingState(isLoading: Boolean)

    /**
     * Used when neither app has the pack whitelisted, so the user picks the target app. The catch
     * covers the case where no activity can handle the chooser intent.
     */
    private fun launchWhatsAppChooser(identifier: String, name: String) {
        val intent = (requireActivity() as MainActivity).createEnableStickerPackIntent(
            identifier,
            name
        )
        try {
            startActivityForResult(
                Intent.createChooser(intent, "Add to WhatsApp"),
                200
            )
        } catch (e: ActivityNotFoundException) {
            requireActivity().showToast(
                getString(R.string.error_add_stickerpask),
                showError = shouldShowError()
            )
        }
    }

    /**
     * setPackage restricts the intent to one app. If that app cannot handle it, the
     * ActivityNotFoundException is turned into the error toast.
     */
    private fun launchWhatsAppPackage(identifier: String, name: String, packageName: String) {
        val intent = (requireActivity() as MainActivity).createEnableStickerPackIntent(
            identifier,
            name
        )
        intent.setPackage(packageName)
        try {
            startActivityForResult(intent, 200)
        } catch (e: ActivityNotFoundException) {
            requireActivity().showToast(
                getString(R.string.error_add_stickerpask),
                showError = shouldShowError()
            )
        }
    }

    /**
     * Passed to every showToast call in this class, so one override controls all of this class's
     * error toasts.
     */
    open fun shouldShowError(): Boolean {
        return showErrorOnFailure
    }

    /**
     * The decision goes by whitelist state. If neither app has the pack whitelisted, a chooser
     * opens. If only one app lacks it, that app's package is targeted. For example, a pack
     * whitelisted in WhatsApp but not in Business launches com.whatsapp.w4b. If both have it, the
     * error toast is shown.
     */
    fun addStickerPack(assetStickerPackSource: AssetStickerPackSource) {
        val packageManager = requireActivity().packageManager
        try {
            // The flow stops only when neither app is installed; if one is installed, it goes on
            // to the whitelist checks.
            if (!isWhatsAppInstalled(packageManager) && !isWhatsAppBusinessInstalled(packageManager)) {
                requireActivity().showToast(
                    getString(R.string.error_add_stickerpask),
                    showError = shouldShowError()
                )
                setLoadingState(false)
                return
            }

            val isWhitelistedInWhatsApp = isWhitelistedInWhatsApp(
                requireContext(),
                assetStickerPackSource.identifier
            )
            val isWhitelistedInWhatsAppBusiness = isWhitelistedInWhatsAppBusiness(
                requireContext(),
                assetStickerPackSource.identifier
            )

            // The branches are tested in order, so the both-missing case must come before the
            // single-app cases or it would never be reached.
            when {
                !isWhitelistedInWhatsApp && !isWhitelistedInWhatsAppBusiness -> {
                    launchWhatsAppChooser(assetStickerPackSource.identifier, assetStickerPackSource.name)
                }
                !isWhitelistedInWhatsApp -> {
                    launchWhatsAppPackage(assetStickerPackSource.identifier, assetStickerPackSource.name, "com.whatsapp")
                }
                !isWhitelistedInWhatsAppBusiness -> {
                    launchWhatsAppPackage(assetStickerPackSource.identifier, assetStickerPackSource.name, "com.whatsapp.w4b")
                }
                else -> {
                    requireActivity().showToast(
                        getString(R.string.error_add_stickerpask),
                        showError = shouldShowError()
                    )
                    setLoadingState(false)
                }
            }
        } catch (e: Exception) {
            requireActivity().showToast(
                getString(R.string.error_add_stickerpask),
                showError = shouldShowError()
            )
            setLoadingState(false)
        }
    }

    /**
     * Same flow as addStickerPack but takes the identifier and name from a CustomStickerPack; a
     * change to one should be made in both.
     */
    fun addCustomStickerPack(customStickerPack: CustomStickerPack) {
        val packageManager = requireActivity().packageManager
        try {
            if (!isWhatsAppInstalled(packageManager) && !isWhatsAppBusinessInstalled(packageManager)) {
                requireActivity().showToast(
                    getString(R.string.error_add_stickerpask),
                    showError = shouldShowError()
                )
                setLoadingState(false)
                return
            }

            val isWhitelistedInWhatsApp = isWhitelistedInWhatsApp(
                requireContext(),
                customStickerPack.identifier
            )
            val isWhitelistedInWhatsAppBusiness = isWhitelistedInWhatsAppBusiness(
                requireContext(),
                customStickerPack.identifier
            )

            when {
                !isWhitelistedInWhatsApp && !isWhitelistedInWhatsAppBusiness -> {
                    launchWhatsAppChooser(customStickerPack.identifier, customStickerPack.name)
                }
                !isWhitelistedInWhatsApp -> {
                    launchWhatsAppPackage(customStickerPack.identifier, customStickerPack.name, "com.whatsapp")
                }
                !isWhitelistedInWhatsAppBusiness -> {
                    launchWhatsAppPackage(customStickerPack.identifier, customStickerPack.name, "com.whatsapp.w4b")
                }
                else -> {
                    requireActivity().showToast(
                        getString(R.string.error_add_stickerpask),
                        showError = shouldShowError()
                    )
                    setLoadingState(false)
                }
            }
        } catch (e: Exception) {
            requireActivity().showToast(
                getString(R.string.error_add_stickerpask),
                showError = shouldShowError()
            )
            setLoadingState(false)
        }
    }

    companion object {
        /**
         * Counts at which onStickerPackAdded calls initHelper instead of checking the interstitial
         * frequency.
         */
        private val successThresholds: List<Int> = listOf(3, 20, 40)
    }
}
