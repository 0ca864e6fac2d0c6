/*
 * Runs the cutout screen's save flow and an ad overlay around it, and leaves subclasses to supply
 * the drawing view. onCreate registers observers on the shared view model, then watches IronSource
 * initialization; only a true value creates the AdController held in overlayController. Until then
 * that field is null, and load or show events from the view model are dropped. submitResult reads
 * the launch intent to choose between rewriting an existing sticker, creating a pack and adding to
 * a pack. The view model's matching success event then sets RESULT_OK and finishes the activity.
 */
package com.aldatra.sticker.maker.ai.art.generator.ui.cutout

import adcontroller.AdController
import adcontroller.AdControllerHost
import ads.interstitial.AdConfig
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.view.ViewGroup
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import app.analytics.AnalyticsHolder
import app.extensions.EventObserverAdapter
import app.extensions.LiveDataObserver
import app.util.enableEdgeToEdgeCompat
import com.aldatra.sticker.maker.ai.art.generator.ads.IronSourceInitManager
import com.sticker.maker.image.creator.ai.picture.generator.R
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
abstract class BaseCutOutActivity : Hilt_BaseCutOutActivity(), AdConfig, AdControllerHost {

    companion object {
    }

    /**
     * The viewModels delegate scopes the model to this activity, so the events observed below and
     * the calls from submitResult reach the same instance.
     */
    private val viewModel by viewModels<CutOutViewModel>()

    /**
     * Replaced each time initOverlay runs; the safe calls below turn ad requests made before that
     * into no-ops.
     */
    private var overlayController: AdController? = null

    /** Set once this activity has started an initialization, which a failed attempt does not restart. */
    private var initStarted = false

    /**
     * Hilt sets this during super.onCreate, so it is read only after that call.
     */
    @Inject
    lateinit var ironSourceInitManager: IronSourceInitManager

    override fun interstitialAdUnitId() = getString(R.string.ad_unit_id_interstitial)

    override fun isAutoShowEnabled() = false

    override fun onCreate(savedInstanceState: Bundle?) {
        enableEdgeToEdge()
        // The observers are registered after super.onCreate, which keeps the injected field in
        // place before observeIronSourceInit reads it.
        super.onCreate(savedInstanceState)

        configureObservers()

        enableEdgeToEdgeCompat(
            rootView = findViewById<ViewGroup>(android.R.id.content),
            isLightStatusBars = false
        )
        // Paints the content root so the colour shows behind the system bars that edge-to-edge
        // drawing exposes.
        findViewById<View>(android.R.id.content).setBackgroundColor(ContextCompat.getColor(this, R.color.colorPrimary))

        observeIronSourceInit()
    }

    private fun observeIronSourceInit() {
        // The overlay is built only on a true value; the first false value starts IronSource
        // initialization instead, once per activity, so a failed attempt does not start another.
        ironSourceInitManager.initializedLiveData.observe(this, LiveDataObserver { result ->
            if (result == true) {
                initOverlay()
            } else if (!initStarted) {
                initStarted = true
                ironSourceInitManager.initIronSource()
            }
        })
    }

    private fun initOverlay() {
        // The activity is passed three times, along with the shared analytics instance and three
        // nulls.
        val controller = AdController(
            null,
            this,
            this,
            null,
            this,
            AnalyticsHolder.analytic,
            null
        )
        // The controller receives this activity's lifecycle events from here on.
        lifecycle.addObserver(controller)
        overlayController = controller

        // Only activates a controller that is not active yet, so a second load is not requested.
        if (controller.isActive().not()) {
            controller.activate("")
        }
    }

    /**
     * Activates the controller on resume if it is not active yet; before the overlay exists the
     * controller is null and nothing happens.
     */
    override fun onResume() {
        super.onResume()
        overlayController?.let {
            if (it.isActive().not()) {
                it.activate("")
            }
        }
    }

    private fun configureObservers() {
        // Every handler below acts only when getContentIfNotHandled returns non-null content.
        viewModel.loadAdEvent.observe(this, EventObserverAdapter { uiState ->
            if (uiState?.getContentIfNotHandled() != null) {
                overlayController?.activate("")
            }
        })
        viewModel.showAdEvent.observe(this, EventObserverAdapter { uiState ->
            val message = uiState?.getContentIfNotHandled()
            if (message != null) {
                // The message names the placement the ad is shown for.
                overlayController?.show(message)
            }
        })
        viewModel.showAlternativeAdEvent.observe(this, EventObserverAdapter { uiState ->
            val message = uiState?.getContentIfNotHandled()
            if (message != null) {
                // The controller's one show path falls back to the placements by itself.
                overlayController?.show(message)
            }
        })
        // The error result is set, but the activity is not finished, so the screen stays open.
        viewModel.error.observe(this, EventObserverAdapter { uiState ->
            val throwable = uiState?.getContentIfNotHandled()
            if (throwable != null) {
                // Custom result code telling the caller that the cutout failed
                setResult(ImageCropper.RESULT_ERROR, Intent().apply {
                    putExtra("CUTOUT_EXTRA_RESULT", throwable)
                })
            }
        })

        viewModel.editSuccess.observe(this, EventObserverAdapter { uiState ->
            if (uiState?.getContentIfNotHandled() != null) {
                // Android 13 and later use the typed overload; older versions fall back to the
                // deprecated one.
                val source = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    intent.getParcelableExtra("CUTOUT_EXTRA_SOURCE", Parcelable::class.java)
                } else {
                    @Suppress("DEPRECATION")
                    intent.getParcelableExtra<Parcelable>("CUTOUT_EXTRA_SOURCE")
                }
                // If the extra is missing or is not a Uri, no result is set and the activity stays
                // open.
                val uri = source as? Uri
                if (uri != null) setResultOkAndFinish(Intent().setData(uri))
            }
        })
        // Creating a pack and adding to a pack both finish with RESULT_OK and no data intent.
        viewModel.createSuccess.observe(this, EventObserverAdapter { uiState ->
            if (uiState?.getContentIfNotHandled() != null) {
                setResultOkAndFinish()
            }
        })
        viewModel.addImageSuccess.observe(this, EventObserverAdapter { uiState ->
            if (uiState?.getContentIfNotHandled() != null) {
                setResultOkAndFinish()
            }
        })
    }

    private fun setResultOkAndFinish(data: Intent? = null) {
        // The data intent is attached only when a launch intent exists; otherwise just the code is
        // set.
        if (intent != null) {
            setResult(Activity.RESULT_OK, data)
        } else {
            setResult(Activity.RESULT_OK)
        }
        finish()
    }

    /**
     * Edit mode wins first; if it is off, a null or empty pack identifier creates a new pack, and
     * any other identifier adds to that pack. For example, edit mode false with identifier "abc"
     * calls addImageToStickerPack("abc", bitmap).
     */
    fun submitResult() {
        if (intent.getBooleanExtra("CUTOUT_EXTRA_EDIT_MODE", false)) {
            val source = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                intent.getParcelableExtra("CUTOUT_EXTRA_SOURCE", Parcelable::class.java)
            } else {
                @Suppress("DEPRECATION")
                intent.getParcelableExtra<Parcelable>("CUTOUT_EXTRA_SOURCE")
            }
            // In edit mode the hard cast requires the source extra to be a Uri.
            val uri = source as Uri
            val borderColor = intent.getIntExtra("CUTOUT_EXTRA_BORDER_COLOR", 0)
            // A border colour of 0, which is also the default when the extra is missing, keeps the
            // plain result bitmap. Any other value goes through BitmapBorder.addBorder with the
            // fixed argument 45.
            val bitmap = if (borderColor != 0) BitmapBorder.addBorder(
                getDrawView().getResultBitmap(),
                borderColor,
                45
            ) else getDrawView().getResultBitmap()
            // The outcome comes back through editSuccess, which returns this same Uri as the
            // result data.
            viewModel.rewriteStickerImage(uri, bitmap!!)
        } else {
            val stickerPackIdentifier = intent.getStringExtra("CUTOUT_EXTRA_STICKER_PACK_IDENTIFIER")
            if (stickerPackIdentifier.isNullOrEmpty()) {
                val borderColor = intent.getIntExtra("CUTOUT_EXTRA_BORDER_COLOR", 0)
                val bitmap = if (borderColor != 0) BitmapBorder.addBorder(
                    getDrawView().getResultBitmap(),
                    borderColor,
                    45
                ) else getDrawView().getResultBitmap()
                viewModel.createStickerPack(bitmap!!)
            } else {
                val borderColor = intent.getIntExtra("CUTOUT_EXTRA_BORDER_COLOR", 0)
                val bitmap = if (borderColor != 0) BitmapBorder.addBorder(
                    getDrawView().getResultBitmap(),
                    borderColor,
                    45
                ) else getDrawView().getResultBitmap()
                viewModel.addImageToStickerPack(stickerPackIdentifier, bitmap!!)
            }
        }
    }

    /**
     * Subclasses return the view whose getResultBitmap is saved by submitResult.
     */
    abstract fun getDrawView(): DrawView
}
