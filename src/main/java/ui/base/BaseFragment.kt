/*
 * Base fragment that ties a BaseViewModel to its view: onResume forwards to the view model, and
 * onViewCreated subscribes, with the view lifecycle as owner, to navigation commands and to three
 * ad-related events. Each event handler acts only when its Resource carries non-null data, and it
 * casts the host activity to BaseActivity.
 */
package ui.base

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import app.analytics.AnalyticsHolder
import app.review.ReviewHelper
import com.aldatra.analytics.AnalyticsEvent
import com.aldatra.sticker.maker.ai.art.generator.base.activities.BaseActivity
import app.viewmodel.base.BaseViewModel

abstract class BaseFragment : Fragment {

    constructor() : super()

    constructor(layoutId: Int) : super(layoutId)

    /**
     * Subclasses supply the view model; it is read in onResume and onViewCreated, so it must be
     * ready by then.
     */
    abstract val viewModel: BaseViewModel

    protected fun initHelper() {
        // Builds a ReviewHelper on the application and requests a review for the host activity;
        // requireActivity throws if the fragment is not attached.
        ReviewHelper(requireActivity().application).requestReview(requireActivity())
    }

    protected fun logEvent(event: AnalyticsEvent) {
        AnalyticsHolder.analytic?.track(event)
    }

    override fun onResume() {
        super.onResume()
        viewModel.onResume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observeNavigation(viewModel.navigationCommands)
        viewModel.showEvent.observe(viewLifecycleOwner) { res ->
            res?.data?.let {
                // The cast throws ClassCastException unless the fragment is hosted by a
                // BaseActivity, and the same holds in the two handlers below.
                val savedActivity = requireActivity() as BaseActivity
                savedActivity.adController?.show("")
            }
        }
        viewModel.successEvent.observe(viewLifecycleOwner) { res ->
            res?.data?.let {
                (requireActivity() as BaseActivity).apply {
                    // The event data goes to showInterstitialAd before the ad controller is told
                    // the outcome, and the failure handler keeps the same order.
                    showInterstitialAd(it)
                    adController?.onSuccess()
                }
            }
        }
        viewModel.failureEvent.observe(viewLifecycleOwner) { res ->
            res?.data?.let {
                (requireActivity() as BaseActivity).also { activity ->
                    activity.showInterstitialAd(it)
                    activity.adController?.onFailure()
                }
            }
        }
    }
}
