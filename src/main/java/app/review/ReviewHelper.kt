/*
 * Drives the Play in-app review in two asynchronous steps: requestReview asks the ReviewManager
 * for a ReviewInfo, and only when that task succeeds does it run the optional callback and launch
 * the review flow on the given activity. The launch's completion is only logged.
 */
package app.review

import android.app.Activity
import android.app.Application
import app.logging.Logger
import com.google.android.gms.tasks.Task
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.review.ReviewManagerFactory

class ReviewHelper(private val reviewManager: ReviewManager) {
	constructor(application: Application) : this(ReviewManagerFactory.create(application))

	private fun onLaunchComplete(result: Task<Void?>) {
		Logger.debug("launchReviewFlow complete")
	}

	private fun launchReviewFlow(activity: Activity, reviewInfo: ReviewInfo) {
		reviewManager.launchReviewFlow(activity, reviewInfo).addOnCompleteListener {
			onLaunchComplete(it)
		}
	}

	private fun onRequestComplete(
		onRequested: (() -> Unit)?,
		self: ReviewHelper,
		activity: Activity,
		task: Task<ReviewInfo>
	) {
		Logger.debug("requestReviewFlow complete")

		// A failed request ends here with just the debug log, and neither the callback nor the
		// launch runs.
		if (task.isSuccessful) {
			// The callback fires before the review flow is launched, not after it is shown.
			onRequested?.invoke()

			val reviewInfo = task.result
			self.launchReviewFlow(activity, reviewInfo)
		}
	}

	private fun requestReviewFlow(activity: Activity, onRequested: (() -> Unit)?) {
		reviewManager.requestReviewFlow().addOnCompleteListener { task ->
			onRequestComplete(onRequested, this, activity, task)
		}
	}

	fun requestReview(activity: Activity, onRequested: (() -> Unit)? = null) {
		requestReviewFlow(activity, onRequested)
	}
}
