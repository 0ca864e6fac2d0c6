/*
 * Shows a non-cancelable tutorial dialog with before and after images, a description and a pulsing
 * finger icon, all chosen by the StickerCreationType that newInstance stores in the arguments. In
 * onViewCreated, creationType selects the resources and one of three placement methods. Each
 * method positions the finger over the after image and starts fingerAnimator, either at once if
 * layout is current or after the finger's next layout. The animator swaps between pressed and
 * normal finger drawables until onDismiss cancels it. Analytics record a screen event on every
 * resume and an understand event before the button dismisses the dialog.
 */
package com.aldatra.sticker.maker.ai.art.generator.ui.recognition.tutorial

import android.animation.ObjectAnimator
import android.content.DialogInterface
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.View.OnLayoutChangeListener
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import app.analytics.AnalyticsHolder
import analytics.events.MonitoringEvent
import analytics.events.ScreenEvent
import by.kirich1409.viewbindingdelegate.viewBinding
import app.binding.TutorialBinding
import com.aldatra.sticker.maker.ai.art.generator.model.domain.StickerCreationType
import com.sticker.maker.image.creator.ai.picture.generator.R
import app.viewmodel.base.BaseViewModel
import base.BaseDialog

class TutorialDialog : BaseDialog() {

    /**
     * Binds to requireView(), so it can only be used after onCreateView has returned a view. Any
     * earlier access throws.
     */
    val viewBinding by viewBinding { TutorialBinding.bind(it.requireView()) }

    /**
     * Reports dismissAllowed, which starts false and is not changed anywhere in this class.
     */
    override fun isDismissAllowed(): Boolean {
        return dismissAllowed
    }

    /**
     * Read lazily on first use, in onViewCreated or onResume. It throws if there are no arguments
     * or if "type" does not hold a StickerCreationType; newInstance sets both.
     */
    private val creationType by lazy {
        val arguments = requireArguments()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            arguments.getSerializable("type", StickerCreationType::class.java)
        } else {
            arguments.getSerializable("type")
        } as StickerCreationType
    }

    private var dismissAllowed = false
    /**
     * Both drawables load on the first animator update, which needs an attached context.
     */
    private val fingerDrawable by lazy {
        ContextCompat.getDrawable(requireContext(), R.drawable.ic_magic_finger)
    }
    private val pressedFingerDrawable by lazy {
        ContextCompat.getDrawable(requireContext(), R.drawable.ic_magic_finger_pressed)
    }

    /**
     * All three keyframes are alpha 1, so the view's opacity never changes and the animator only
     * acts as a repeating 750 ms clock. For the first 375 ms of each cycle (fraction below 0.5)
     * the pressed finger is shown, then the normal one. A fraction of exactly 1 matches neither
     * branch and leaves the current drawable.
     */
    private val fingerAnimator by lazy {
        ObjectAnimator.ofFloat(viewBinding.tutorialFinger, "alpha", 1f, 1f, 1f).apply {
            duration = 750
            addUpdateListener { valueAnimator ->
                when {
                    valueAnimator.animatedFraction < 0.5f -> {
                        viewBinding.tutorialFinger.setImageDrawable(pressedFingerDrawable)
                    }

                    valueAnimator.animatedFraction >= 0.5f && valueAnimator.animatedFraction < 1f -> {
                        viewBinding.tutorialFinger.setImageDrawable(fingerDrawable)
                    }
                }
            }
            // Repeats until cancelled, which onDismiss does.
            repeatCount = ObjectAnimator.INFINITE
        }
    }

    override fun createViewModel(): BaseViewModel = TODO("Not yet implemented")

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Back presses and outside taps do not close the dialog, so the understand button's
        // dismiss() is the dismissal this class provides.
        isCancelable = false
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.dialog_tutorial, container)
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Without this cancel, the infinite animator would keep running and keep setting drawables
        // on the binding after the dialog closes.
        fingerAnimator.cancel()
    }

    override fun onResume() {
        super.onResume()
        // This fires on every resume, so returning to the dialog records the screen event again.
        AnalyticsHolder.analytic?.track(ScreenEvent.TutorialDialogScreen(creationType).serialize())
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)

        with(viewBinding) {
            // Three named types get their own images, text and finger placement. Every other type
            // falls through to the selfie resources and placement.
            when (creationType) {
                is StickerCreationType.SubjectSegmentation -> {
                    imageBefore.setImageResource(R.drawable.ic_tutorial_theme_before)
                    imageAfter.setImageResource(R.drawable.ic_tutorial_theme_after)
                    descriptionText.text = getString(R.string.main_theme_detection_description)
                    startCenteredFingerAnimation()
                }

                is StickerCreationType.FaceDetection -> {
                    imageBefore.setImageResource(R.drawable.ic_tutorial_faces_before)
                    imageAfter.setImageResource(R.drawable.ic_tutorial_faces_after)
                    descriptionText.text = getString(R.string.fases_detection_description)
                    startCenteredFingerAnimation()
                }

                is StickerCreationType.ObjectsDetection -> {
                    imageBefore.setImageResource(R.drawable.ic_tutorial_objects_before)
                    imageAfter.setImageResource(R.drawable.ic_tutorial_objects_after)
                    descriptionText.text = getString(R.string.objects_detection_description)
                    startObjectsFingerAnimation()
                }

                else -> {
                    imageBefore.setImageResource(R.drawable.ic_tutorial_selfie_before)
                    imageAfter.setImageResource(R.drawable.ic_tutorial_selfie_after)
                    descriptionText.text = getString(R.string.selfie_detection_description)
                    startSelfieFingerAnimation()
                }
            }

            understandButton.setOnClickListener {
                // The event is tracked before dismiss() so it is recorded while the dialog still
                // exists.
                AnalyticsHolder.analytic?.track(MonitoringEvent.TutorialDialogUnderstand(creationType).serialize())
                dismiss()
            }
        }
    }

    /**
     * Places the finger's left edge at the horizontal centre of the after image, shifted right by
     * 10% of its width, and its top edge at 40% of the image height from the top. Example: image
     * at x=100, y=200, size 400x300, finger 60 wide gives x = 100+200-30+40 = 310 and y =
     * 200+300-30-150 = 320.
     */
    private fun startSelfieFingerAnimation() = with(viewBinding) {
        // Widths and positions are only valid once the view is laid out with no pending layout
        // request. Before that they may be zero, so the placement is deferred to the next layout.
        if (tutorialFinger.isLaidOut && !tutorialFinger.isLayoutRequested) {
            val fingerSize = tutorialFinger.width
            val afterMarginStartLeft = imageAfter.x
            val imageAfterTopPosition = imageAfter.y
            val afterImageSize = imageAfter.width
            val afterImageHeight = imageAfter.height
            val afterMarginStartTop = imageAfterTopPosition + afterImageHeight
            val fingerMoveHorizontalDistance = afterImageSize * 0.1f
            val fingerMoveVerticalDistance = afterImageHeight * 0.1f

            tutorialFinger.x =
                afterMarginStartLeft + afterImageSize * 0.5f - fingerSize * 0.5f + fingerMoveHorizontalDistance
            tutorialFinger.y =
                afterMarginStartTop - fingerMoveVerticalDistance - afterImageHeight * 0.5f
            tutorialFinger.visibility = View.VISIBLE
            fingerAnimator.start()
        } else {
            tutorialFinger.addOnLayoutChangeListener(object : OnLayoutChangeListener {
                override fun onLayoutChange(
                    v: View,
                    left: Int,
                    top: Int,
                    right: Int,
                    bottom: Int,
                    oldLeft: Int,
                    oldTop: Int,
                    oldRight: Int,
                    oldBottom: Int
                ) {
                    // The listener removes itself first so placement and start() run once. Calling
                    // start() on later layouts would restart the running animator.
                    tutorialFinger.removeOnLayoutChangeListener(this)
                    val fingerSize = tutorialFinger.width
                    val afterMarginStartLeft = imageAfter.x
                    val imageAfterTopPosition = imageAfter.y
                    val afterImageSize = imageAfter.width
                    val afterImageHeight = imageAfter.height
                    val afterMarginStartTop = imageAfterTopPosition + afterImageHeight
                    val fingerMoveHorizontalDistance = afterImageSize * 0.1f
                    val fingerMoveVerticalDistance = afterImageHeight * 0.1f

                    tutorialFinger.x =
                        afterMarginStartLeft + afterImageSize * 0.5f - fingerSize * 0.5f + fingerMoveHorizontalDistance
                    tutorialFinger.y =
                        afterMarginStartTop - fingerMoveVerticalDistance - afterImageHeight * 0.5f
                    tutorialFinger.visibility = View.VISIBLE
                    fingerAnimator.start()

                }
            })
        }
    }

    /**
     * Shifts the finger left by 10% of the image width from centre and puts its top edge at 75% of
     * the image height. Example: image at x=100, y=200, size 400x300, finger 60 wide gives x =
     * 100+200-30-40 = 230 and y = 200+300-75 = 425.
     */
    private fun startObjectsFingerAnimation() = with(viewBinding) {
        if (tutorialFinger.isLaidOut && !tutorialFinger.isLayoutRequested) {
            val fingerSize = tutorialFinger.width
            val afterMarginStartLeft = imageAfter.x
            val imageAfterTopPosition = imageAfter.y
            val afterImageSize = imageAfter.width
            val afterImageHeight = imageAfter.height
            val afterMarginStartTop = imageAfterTopPosition + afterImageHeight

            val fingerMoveHorizontalDistance = afterImageSize * 0.1f
            val fingerMoveVerticalDistance = afterImageHeight * 0.25f

            tutorialFinger.x =
                afterMarginStartLeft + afterImageSize * 0.5f - fingerSize * 0.5f - fingerMoveHorizontalDistance
            tutorialFinger.y =
                afterMarginStartTop - fingerMoveVerticalDistance
            tutorialFinger.visibility = View.VISIBLE
            fingerAnimator.start()
        } else {
            tutorialFinger.addOnLayoutChangeListener(object : OnLayoutChangeListener {
                override fun onLayoutChange(
                    v: View,
                    left: Int,
                    top: Int,
                    right: Int,
                    bottom: Int,
                    oldLeft: Int,
                    oldTop: Int,
                    oldRight: Int,
                    oldBottom: Int
                ) {
                    // Unregistering here keeps later layout passes from repositioning the finger
                    // and restarting the animation.
                    tutorialFinger.removeOnLayoutChangeListener(this)
                    val fingerSize = tutorialFinger.width
                    val afterMarginStartLeft = imageAfter.x
                    val imageAfterTopPosition = imageAfter.y
                    val afterImageSize = imageAfter.width
                    val afterImageHeight = imageAfter.height
                    val afterMarginStartTop = imageAfterTopPosition + afterImageHeight

                    val fingerMoveHorizontalDistance = afterImageSize * 0.1f
                    val fingerMoveVerticalDistance = afterImageHeight * 0.25f

                    tutorialFinger.x =
                        afterMarginStartLeft + afterImageSize * 0.5f - fingerSize * 0.5f - fingerMoveHorizontalDistance
                    tutorialFinger.y =
                        afterMarginStartTop - fingerMoveVerticalDistance
                    tutorialFinger.visibility = View.VISIBLE
                    fingerAnimator.start()
                }
            })
        }
    }

    /**
     * Centres the finger horizontally over the after image and puts its top edge at the image's
     * vertical midpoint. Example: image at x=100, y=200, size 400x300, finger 60 wide gives x =
     * 270 and y = 350.
     */
    private fun startCenteredFingerAnimation() = with(viewBinding) {
        if (tutorialFinger.isLaidOut && !tutorialFinger.isLayoutRequested) {
            val fingerSize = tutorialFinger.width
            val afterMarginStartLeft = imageAfter.x
            val imageAfterTopPosition = imageAfter.y
            val afterImageSize = imageAfter.width
            val afterImageHeight = imageAfter.height
            tutorialFinger.x =
                afterMarginStartLeft + afterImageSize * 0.5f - fingerSize * 0.5f
            tutorialFinger.y = imageAfterTopPosition + afterImageHeight * 0.5f
            tutorialFinger.visibility = View.VISIBLE
            fingerAnimator.start()
        } else {
            tutorialFinger.addOnLayoutChangeListener(object : OnLayoutChangeListener {
                override fun onLayoutChange(
                    v: View,
                    left: Int,
                    top: Int,
                    right: Int,
                    bottom: Int,
                    oldLeft: Int,
                    oldTop: Int,
                    oldRight: Int,
                    oldBottom: Int
                ) {
                    // The one-shot removal matches the other placement methods, so the finger is
                    // positioned once per dialog view.
                    tutorialFinger.removeOnLayoutChangeListener(this)
                    val fingerSize = tutorialFinger.width
                    val afterMarginStartLeft = imageAfter.x
                    val imageAfterTopPosition = imageAfter.y
                    val afterImageSize = imageAfter.width
                    val afterImageHeight = imageAfter.height
                    tutorialFinger.x =
                        afterMarginStartLeft + afterImageSize * 0.5f - fingerSize * 0.5f
                    tutorialFinger.y = imageAfterTopPosition + afterImageHeight * 0.5f
                    tutorialFinger.visibility = View.VISIBLE
                    fingerAnimator.start()
                }
            })
        }
    }

    companion object {

        /**
         * Puts the type in the arguments Bundle under "type", the key creationType reads. Because
         * the fragment restores its arguments, the type survives recreation, which fields set on a
         * fresh instance would not.
         */
        fun newInstance(stickerCreationType: StickerCreationType): TutorialDialog {
            return TutorialDialog().apply {
                arguments = bundleOf(
                    "type" to stickerCreationType
                )
            }
        }
    }
}
