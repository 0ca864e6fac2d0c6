/*
 * Checks that the review helper requests review info and then runs the callback on success. A
 * failed info request must end quietly, with no launch and no callback. Both tests idle the main
 * looper, where task completion listeners are delivered.
 */
package app.review

import android.app.Activity
import android.app.Application
import android.os.Looper
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.review.testing.FakeReviewManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ReviewHelperTest {
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()

    @Test
    fun askingForAReviewGoesThroughTheReviewManager() {
        var requested = 0

        // FakeReviewManager completes both steps successfully, so the callback runs once the
        // looper drains.
        ReviewHelper(FakeReviewManager(activity)).requestReview(activity) { requested++ }
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(1, requested)
    }

    @Test
    fun aFailedRequestLaunchesNothingAndTheAppGoesOn() {
        var requested = false
        // The info request fails at once. launchReviewFlow throws if it is reached, so the test
        // would crash if the helper tried to launch after the failure.
        val unavailable = object : ReviewManager {
            override fun requestReviewFlow(): Task<ReviewInfo> = Tasks.forException(IllegalStateException("Play Store not found"))
            override fun launchReviewFlow(activity: Activity, reviewInfo: ReviewInfo): Task<Void> = error("no review to launch")
        }

        ReviewHelper(unavailable).requestReview(activity) { requested = true }
        shadowOf(Looper.getMainLooper()).idle()

        // The callback is reached only on success, so it stays false here.
        assertFalse(requested)
    }
}
